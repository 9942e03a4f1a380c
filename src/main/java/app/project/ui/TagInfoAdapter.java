/*
 * RecyclerView adapter for the tag info screen of a TagInfoActivity. Each entry of items is an
 * ItemType whose type field is the view type: 1 is a colour picker grid, 3 the tag's title row, 6
 * a delete action, and any other value a plain header gap. The colour grid is fully built in
 * onCreateViewHolder. Binding fills the title row from project and enables the activity's save
 * button only for a non-empty name. activity, project and items must be set before the adapter is
 * attached, since creation and binding read all three.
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

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.project.TagInfoActivity;
import com.dallevia.task.CustomGridLayoutManager;

import app.ui2.TaskDetailAdapter;
import app.ui2.EditorActionListener;
import app.ui2.ActionClickListener;
import app.ui.EmptyHolder;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.report.SpacingItemDecoration;
import app.widget.TextWatcherAdapter;
import app.model.Project;

import java.util.ArrayList;

public final class TagInfoAdapter
        extends RecyclerView.Adapter {
    /**
     * A list of ItemType objects: its size is the item count, and each entry's type field picks
     * the layout.
     */
    public ArrayList items;

    public TagInfoActivity activity;

    /**
     * The tag being edited. Its color is passed to the colour grid's adapter and, with a '#'
     * prefixed, tints the title icon. Its name fills the title.
     */
    public Project project;

    /**
     * When this is 0, the first bind of the title row posts a delayed TaskWrapper, and
     * focusRequested then stops later binds from posting it again.
     */
    public int focusIndex;
    public boolean focusRequested;

    public int getItemCount() {
        ArrayList items = this.items;
        items.size();
        return items.size();
    }

    public int getItemViewType(int position) {
        ArrayList items = this.items;
        ItemType itemType = (ItemType) items.get(position);
        int viewType = itemType.type;
        return viewType;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        TagInfoActivity activity = this.activity;

        LayoutInflater inflater;
        View view;
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 1:

                inflater = LayoutInflater.from(activity);
                view = inflater.inflate(R.layout.project_info_colors_item, parent, false);
                final ColorsViewHolder2 colorsViewHolder = new ColorsViewHolder2(view);

                RecyclerView colorRecyclerView = ((RecyclerView) view.findViewById(R.id.project_colors_recyclerview));

                // Columns fit the screen width at 72 dp each, rounded down: a 360 dp screen gives
                // 5 columns, and a 400 dp screen also gives 5.
                int count = DateScreenUtils.screenWidthDp() / 72;
                CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(
                        count,
                        1
                );

                colorRecyclerView.setLayoutManager(
                        gridLayoutManager
                );

                SpacingItemDecoration itemDecoration = new SpacingItemDecoration(7);

                // applyDimension with unit 1, TypedValue.COMPLEX_UNIT_DIP, turns 16 dp into
                // pixels. At density 2 that is 32 px, which replaces the decoration's spacing.
                itemDecoration.spacing = (int) TypedValue.applyDimension(1, 16, BaseApplication.context.getResources().getDisplayMetrics());

                colorRecyclerView.addItemDecoration(itemDecoration);

                // Nested scrolling is turned off so the grid does not scroll on its own inside the
                // outer list.
                colorRecyclerView.setNestedScrollingEnabled(false);

                // The grid's adapter gets the activity, the colour list from AppState.colorsHex,
                // the project's current colour, the grid itself and this adapter.
                TaskDetailAdapter colorAdapter =
                        new TaskDetailAdapter(
                                this.activity,
                                AppState.colorsHex,
                                this.project.color,
                                colorRecyclerView,
                                this);
                colorRecyclerView.setAdapter(colorAdapter);
                return colorsViewHolder;
            // The title row's EditText and ImageView are looked up once here and kept on the
            // holder for binding.
            case 3:
                inflater = LayoutInflater.from(activity);
                View titleView = inflater.inflate(R.layout.tag_info_title_item, parent, false);
                final TagTitleViewHolder titleViewHolder = new TagTitleViewHolder(titleView);
                titleViewHolder.titleEdit = (EditText) titleView.findViewById(R.id.tag_title);
                titleViewHolder.colorImage = (ImageView) titleView.findViewById(R.id.tag_color);
                return titleViewHolder;
            // The delete row reuses the generic action_item layout through ActionViewHolder2.
            case 6:
                inflater = LayoutInflater.from(activity);
                View deleteView = inflater.inflate(R.layout.action_item, parent, false);
                viewHolder = new ActionViewHolder2(deleteView);

                ((ActionViewHolder2) viewHolder).titleText = (TextView) deleteView.findViewById(R.id.action_item_title);
                ((ActionViewHolder2) viewHolder).baseView = (View) deleteView.findViewById(R.id.action_item_base_view);
                break;
            // Any other view type becomes an EmptyHolder over the header_item gap layout.
            default:
                View inflate = LayoutInflater.from(activity).inflate(R.layout.header_item, parent, false);
                viewHolder = new EmptyHolder(inflate);
                View baseView = inflate.findViewById(R.id.gap_base_view);
        }
        return viewHolder;
    }

    /**
     * Binds by the entry's type. Type 1 needs nothing here, because its grid was set up when the
     * holder was created.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagInfoActivity activity = this.activity;

        Project project = this.project;

        ArrayList items = this.items;
        ItemType itemType = (ItemType) items.get(position);
        int type = itemType.type;

        switch (type) {
            case 3:
                TagTitleViewHolder titleViewHolder = (TagTitleViewHolder) holder;


                // The project_tag drawable is decoded on every bind and tinted with "#" plus
                // project.color. color must therefore be stored without its own '#', so that the
                // tint string starts with exactly one.
                Bitmap placeHolderBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.project_tag);

                ImageView imageView = titleViewHolder.colorImage;
                EditText titleEdit = titleViewHolder.titleEdit;

                PomodoroHelper.getInstance().getClass();
                final Bitmap tintedBitmap = PomodoroHelper.tintBitmap("#" + project.color, placeHolderBitmap);

                imageView.setImageBitmap(tintedBitmap);


                titleEdit.setText(project.getName());
                // The cursor is placed after the last character of the name.
                titleEdit.setSelection(project.getName().length());

                // An empty name disables the save button and greys its text with textDesc, while
                // any other name enables it with textTitle.
                boolean enable = !project.getName().equals("");

                activity.saveButton.setEnabled(enable);


                if (enable) {
                    activity.saveButton.setTextColor(ColorCompat.getColor(activity, R.color.textTitle));
                } else {
                    activity.saveButton.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));
                }

                // Text changes go to a TextWatcherAdapter built with 8 and this adapter.
                titleEdit.addTextChangedListener(new TextWatcherAdapter(8, this));

                // Focus the title once, shortly after the first bind
                if (focusIndex == 0) {
                    if (!focusRequested) {
                        Handler handler = new Handler();
                        // After 200 ms, the handler runs a TaskWrapper built with this adapter, 6
                        // and the holder. new Handler() posts to the looper of the thread doing
                        // the bind.
                        handler.postDelayed(new TaskWrapper(TagInfoAdapter.this, 6, titleViewHolder), 200);

                    }
                }

                // The keyboard action key is handled by an EditorActionListener holding this
                // adapter and the holder.
                titleEdit.setOnEditorActionListener(new EditorActionListener(this, titleViewHolder, 4));

                // focusRequested is set after the first bind whatever focusIndex is, so the
                // delayed task is posted at most once per adapter.
                if(!focusRequested){
                    focusRequested=true;
                }

                break;

            case 6:

                ActionViewHolder2 deleteViewHolder = (ActionViewHolder2) holder;
                deleteViewHolder.titleText.setText(activity.getString(R.string.task_detail_menu_delete));
                // Tapping the delete row runs an ActionClickListener built with 23 and this
                // adapter.
                deleteViewHolder.baseView.setOnClickListener(new ActionClickListener(23, this));
                break;
            case 1:
                ColorsViewHolder2 colorsViewHolder = (ColorsViewHolder2) holder;
                break;
        }
    }
}
