/*
 * Adapter for the folder-info screen. Each entry's type in items selects both the layout built in
 * onCreateViewHolder and the binding in onBindViewHolder: 1 is a colour grid, 3 is a title editor,
 * 4 is a nested project list, 6 is a delete action, and any other value is a header row. The
 * adapter shares activity and folder with its rows and listeners, and the autoFocused flag limits
 * the delayed title focus to the first title bind.
 */
package app.project.ui;


import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.project.FolderInfoActivity;
import com.dallevia.project.ProjectInfoActivity;
import com.dallevia.task.CustomGridLayoutManager;

import app.ui2.ActionClickListener;
import app.ui2.EditorActionListener;
import app.ui2.TaskDetailAdapter;
import app.report.SpacingItemDecoration;
import app.model.Project;
import app.newtask.DispatchRunnable;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.ui.EmptyHolder;
import app.widget.TextWatcherAdapter;

import java.util.ArrayList;

public final class FolderInfoAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set before the adapter is attached, because both the item count and the view types
     * are read from it.
     */
    public ArrayList<ItemType> items;
    /**
     * FolderInfoClickListener saves every project in this list, with sync cleared, when the folder
     * is saved.
     */
    public ArrayList<Project> extraItems;
    /**
     * Assigned by ProjectListViewHolder to the adapter of the nested project list.
     */
    public TaskDetailAdapter colorAdapter;

    public FolderInfoActivity activity;
    public Project folder;

    /**
     * Set true after the first title bind so that later rebinds do not post the delayed title task
     * again.
     */
    public boolean autoFocused;
    /**
     * The delayed title task is posted only when this is 0.
     */
    public int selectedIndex;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        final FolderInfoActivity activity = this.activity;

        switch (viewType) {
            case 1: {
                v = LayoutInflater.from(activity)
                        .inflate(R.layout.project_info_colors_item, parent, false);

                ColorsViewHolder holder = new ColorsViewHolder(v);
                RecyclerView recyclerView = holder.itemView.findViewById(R.id.project_colors_recyclerview);

                // Column count is the screen width value divided by 72 with integer truncation;
                // for example, 360 or 400 both give 5 columns.
                int width = DateScreenUtils.screenWidthDp();
                CustomGridLayoutManager glm = new CustomGridLayoutManager(width / 72, 1);
                recyclerView.setLayoutManager(glm);
                SpacingItemDecoration s = new SpacingItemDecoration(5);
                // Replaces the decoration's initial spacing with 16 dp converted to pixels, which
                // is 32 px at a density of 2.
                s.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        BaseApplication.context.getResources().getDisplayMetrics());
                recyclerView.addItemDecoration(s);

                // Turning off nested scrolling lets the outer list handle scrolling instead of the
                // inner colour grid.
                recyclerView.setNestedScrollingEnabled(false);
                // The palette adapter is given the folder's current colour, a hex string without
                // '#', along with the grid and this adapter.
                recyclerView.setAdapter(new TaskDetailAdapter(this.activity,

                        AppState.colorsHex, this.folder.color, recyclerView, this));

                return holder;
            }

            case 3: {
                v = LayoutInflater.from(activity)
                        .inflate(R.layout.project_folder_info_title_item, parent, false);

                TitleViewHolder holder = new TitleViewHolder(v);

                // Views are looked up once here so that binding only has to fill them in.
                holder.titleInput = v.findViewById(R.id.new_project_title);
                holder.colorIcon = v.findViewById(R.id.project_color);

                return holder;
            }

            case 6: {
                v = LayoutInflater.from(activity)
                        .inflate(R.layout.action_item, parent, false);

                ActionViewHolder holder = new ActionViewHolder(v);
                holder.label = v.findViewById(R.id.action_item_title);
                holder.container = v.findViewById(R.id.action_item_base_view);

                return holder;
            }

            case 4: {
                v = LayoutInflater.from(activity)
                        .inflate(R.layout.project_folder_list, parent, false);
                // The holder's constructor runs the database query and wires up the nested list,
                // so this row is fully built at creation and needs no binding.
                return new ProjectListViewHolder(this, v);
            }

            default: {
                v = LayoutInflater.from(activity)
                        .inflate(R.layout.header_item, parent, false);
                EmptyHolder holder = new EmptyHolder(v);
                v.findViewById(R.id.gap_base_view);
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FolderInfoActivity activity = this.activity;
        final Project folder = this.folder;

        // The type here is the same value getItemViewType returned for this position, so each cast
        // below matches the holder created for it.
        switch (items.get(position).type) {
            case 1:
                // The colour grid was fully configured at creation, so there is nothing to bind.
                ColorsViewHolder colorsHolder = (ColorsViewHolder) holder;
                break;

            case 3:
                TitleViewHolder titleHolder = (TitleViewHolder) holder;
                Bitmap bitmap = BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.project_folder);
                ImageView colorIcon = titleHolder.colorIcon;
                EditText titleInput = titleHolder.titleInput;

                // The folder icon is tinted with '#' added in front of the stored colour; for
                // example, "FF5722" becomes "#FF5722".
                Bitmap b = PomodoroHelper.getInstance()
                        .tintBitmap("#" + folder.color, bitmap);
                colorIcon.setImageBitmap(b);

                titleInput.setText(folder.getName());
                // Puts the cursor at the end of the existing name.
                titleInput.setSelection(folder.getName().length());

                boolean empty = folder.getName()
                        .equals("");
                // Save is enabled only for a non-empty name, and the button text colour shows that
                // state.
                activity.saveButton.setEnabled(!empty);
                TextView btnSave = activity.saveButton;
                if (!empty)
                    btnSave.setTextColor(ColorCompat.getColor(activity, R.color.textTitle));
                else
                    btnSave.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));

                titleInput.addTextChangedListener(new TextWatcherAdapter(6, this));
                int createMode = ProjectInfoActivity.MODE_CREATE;
                // Focus handling is deferred by 200 ms and happens only for selectedIndex 0 on the
                // first bind.
                if (this.selectedIndex == 0 && !this.autoFocused) {
                    Handler handler = new Handler();
                    handler.postDelayed(new DispatchRunnable(this, 25, titleHolder), 200L);
                }
                titleInput.setOnEditorActionListener(
                    new EditorActionListener(this, titleHolder, 2));
                if (!this.autoFocused) {
                    this.autoFocused = true;
                }
                break;

            case 6:
                ActionViewHolder actionHolder = (ActionViewHolder) holder;
                actionHolder.label.setText(
                        activity.getString(R.string.task_detail_menu_delete));
                // Tapping the delete row is handled by a shared action listener, identified by the
                // number passed here, acting on this adapter.
                actionHolder.container.setOnClickListener(new ActionClickListener(21, this));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).type;
    }
}
