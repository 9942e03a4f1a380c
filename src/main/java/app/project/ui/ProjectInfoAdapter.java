/*
 * Adapter for the project-info list, whose rows are ItemType entries: type 0 is the title editor
 * with a colour swatch, 1 a colour-picker grid, 6 and 7 the delete and hide actions, and any other
 * type an empty gap header. The owning ProjectInfoActivity supplies items, project and title. When
 * the title row is bound, the adapter updates the activity's done button. The grid's
 * TaskDetailAdapter is built when its row is created and kept in colorAdapter. project and title
 * must be set before rows of type 0 or 1 are created or bound.
 */
package app.project.ui;


import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseApplication;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectInfoActivity;
import com.dallevia.task.CustomGridLayoutManager;

import app.model.Project;
import app.report.SpacingItemDecoration;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.ui.EmptyHolder;
import app.ui2.EditorActionListener;
import app.ui2.TaskDetailAdapter;
import app.widget.TextWatcherAdapter;

import java.util.ArrayList;

public final class ProjectInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ProjectInfoActivity activity;
    /**
     * Raw list whose elements must all be ItemType, because getItemViewType and onBindViewHolder
     * cast them.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    /**
     * When 0, each bind of the title row schedules a delayed TaskWrapper action on that row.
     */
    public int bindMode;
    public Project project;
    /**
     * Text placed in the title field at each bind; it must be non-null because it is trimmed.
     */
    public String title;

    /**
     * Created in onCreateViewHolder for type 1, so it stays null until that row is first created.
     */
    public TaskDetailAdapter colorAdapter;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((ItemType)items.get(position)).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Project project = this.project;
        ProjectInfoActivity activity = this.activity;
        ItemType item = (ItemType)items.get(position);
        switch (item.type) {
            case 0:
                TitleViewHolder2 titleViewHolder = (TitleViewHolder2)holder;
                XCRoundImageView colorImage = titleViewHolder.colorImage;
                EditText textField = titleViewHolder.titleEdit;
                // The swatch is a 20 dp square drawn in the project colour; project.color is
                // stored without the leading "#".
                colorImage.setImageBitmap(DateScreenUtils.createColorBitmap(
                        DateScreenUtils.dpToPx(activity, 20), DateScreenUtils.dpToPx(activity, 20), "#" + project.color));

                // The old watcher is removed first, because setText below would otherwise fire it,
                // and a recycled holder would end up with a second watcher.
                if (titleViewHolder.titleWatcher != null) {
                    textField.removeTextChangedListener(titleViewHolder.titleWatcher);
                }
                textField.setText(title);
                // Done is enabled only for a title with non-blank text, e.g. "   " disables the
                // button and greys its label.
                boolean isEmpty = title.trim().isEmpty();
                activity.doneButton.setEnabled(!isEmpty);
                if (!isEmpty) {
                    activity.doneButton.setTextColor(ColorCompat.getColor(activity, R.color.textTitle));
                } else {
                    activity.doneButton.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));
                }

                // Projects of type 7005 get a read-only, greyed title field.
                if (project.type == 7005) {
                    textField.setEnabled(false);
                    textField.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));
                }
                // A fresh watcher of kind 7 tied to this adapter is kept in the holder so the next
                // bind can remove it.
                titleViewHolder.titleWatcher = new TextWatcherAdapter(7, this);
                textField.addTextChangedListener(titleViewHolder.titleWatcher);
                if (bindMode == 0) {
                    Handler handler = new Handler();
                    // Runs 200 ms later on the looper of the thread doing the bind.
                    handler.postDelayed(new TaskWrapper(this, 3, titleViewHolder), 200);

                }
                textField.setOnEditorActionListener(new EditorActionListener(this, titleViewHolder, 3));
                break;
            case 1:
                // color item
                break;
            // The two action rows share MenuViewHolder and differ only in colour, text and
            // listener: delete uses mode 0, hide uses mode 1.
            case 6:
                MenuViewHolder menuViewHolder2 = (MenuViewHolder)holder;
                menuViewHolder2.title.setTextColor(ColorCompat.getColor(activity, R.color.colorOverDueRed));
                menuViewHolder2.title.setText(activity.getString(R.string.task_detail_menu_delete));
                menuViewHolder2.container.setOnClickListener(new ProjectMenuClickListener(this, 0));
                break;
            case 7:
                MenuViewHolder menuViewHolder = (MenuViewHolder)holder;
                   menuViewHolder.title.setTextColor(ColorCompat.getColor(activity, R.color.colorHideProjectButtonNormal));
                   menuViewHolder.title.setText(activity.getString(R.string.project_info_hide));
                menuViewHolder.container.setOnClickListener(new ProjectMenuClickListener(this, 1));
                break;
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        ProjectInfoActivity activity = this.activity;
        View view;
        switch (viewType) {
            case 0:
                // add title
                view = LayoutInflater.from(activity).
                        inflate(R.layout.project_info_title_item, parent, false);
                viewHolder = new TitleViewHolder2(view);

                TitleViewHolder2 titleViewHolder = (TitleViewHolder2)viewHolder;
                titleViewHolder.titleEdit = view.findViewById(R.id.new_project_title);
                titleViewHolder.colorImage = view.findViewById(R.id.project_color);
                break;
            case 1:
                // add color recycleView
                view = LayoutInflater.from(activity).
                inflate(R.layout.project_info_colors_item, parent, false);
                viewHolder = new EmptyViewHolder(view);

                RecyclerView colorRecyclerView = view.findViewById(R.id.project_colors_recyclerview);
                // Columns are the screen width in dp divided by 72 with integer division, e.g.
                // both 360 dp and 400 dp give 5.
                colorRecyclerView.setLayoutManager(new CustomGridLayoutManager(DateScreenUtils.screenWidthDp()/72, 1));
                SpacingItemDecoration spaceDecoration = new SpacingItemDecoration(6);
                // The spacing is replaced with 16 dp converted to pixels; unit 1 is
                // TypedValue.COMPLEX_UNIT_DIP.
                spaceDecoration.spacing = (int) TypedValue.applyDimension(1, 16, BaseApplication.context.getResources().getDisplayMetrics());
                colorRecyclerView.addItemDecoration(spaceDecoration);
                // Nested scrolling is off so the grid moves with the outer list instead of
                // scrolling by itself.
                colorRecyclerView.setNestedScrollingEnabled(false);
                // Reads project.color as the preselected colour, so project must be set before
                // this row is created.
                colorAdapter = new TaskDetailAdapter(this.activity, AppState.colorsHex, project.color, colorRecyclerView, this);
                colorRecyclerView.setAdapter(colorAdapter);
                break;
            case 6:
            case 7:
                // delete project / hide project
                view = LayoutInflater.from(activity).
                        inflate(R.layout.action_item, parent, false);
                viewHolder = new MenuViewHolder(view);

                MenuViewHolder menuViewHolder = (MenuViewHolder)viewHolder;
                menuViewHolder.title = view.findViewById(R.id.action_item_title);
                menuViewHolder.container = view.findViewById(R.id.action_item_base_view);
                break;
            default:
                View gap = LayoutInflater.from(activity).
                        inflate(R.layout.header_item, parent, false);
                // Unknown types fall back to a gap header, so the method never returns null.
                viewHolder = new EmptyHolder(gap);
                gap.findViewById(R.id.gap_base_view);
        }
        return viewHolder;
    }
}
