/*
 * Drives two unrelated RecyclerView lists through one adapter, chosen by the kind fixed at
 * construction. With kind 0 it shows a project picker: one row per Project in the list plus a
 * trailing "new project" row, and the row at selectedIndex is highlighted. Any other kind shows
 * the fixed rows of an event info screen: gap rows, task name, start time, pomodoro count,
 * pomodoro length and a delete action, each row an EventInfoClickListener feeds back to the
 * adapter. The untyped Object fields must hold the objects the chosen kind casts them to before
 * the RecyclerView first asks for counts or views, or the casts throw ClassCastException.
 */
package app.ui2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.EventInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.calendar.ui.DetailViewHolder2;
import app.calendar.ui.EventEditMode;
import app.calendar.ui.EventInfoClickListener;
import app.calendar.ui.TitleViewHolder;
import app.ui.callbacks2.ConfirmClickListener;
import app.model.EventRecord;
import app.model.Project;
import app.support.DateScreenUtils;
import app.ui.ClickDispatcher;
import app.ui.EmptyHolder;

public final class ProjectDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // kind 0: selected project index; any other kind: pomodoro count
    public int selectedIndex;
    // 0: project picker list; any other value: event info rows
    public final int kind;

    // kind 0: the hosting Activity; any other kind: the EventRecord is read from here
    public Object eventRecord;

    // kind 0: ArrayList of projects; any other kind: the EventInfoActivity
    public Object dataOrActivity;

    // kind 0: the hosting Activity; any other kind: the EventEditMode
    public Object contextOrMode;

    /**
     * Only the kind is set here; the data fields are public and are filled in by the caller
     * afterwards.
     */
    public ProjectDetailAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * For kind 0, three projects give 4 rows, the extra one being the "new project" row. Otherwise
     * Add mode gives 5 rows (positions 0 to 4) so the delete row at position 6 never appears, and
     * Edit mode gives 7.
     */
    @Override
    public int getItemCount() {
        return switch (kind) {
            case 0 -> ((ArrayList<Project>) dataOrActivity).size() + 1;
            default -> ((EventEditMode) contextOrMode) == EventEditMode.Add ? 5 : 7;
        };
    }

    /**
     * For kind 0, with three projects, positions 0 to 2 are type 0 and position 3 is type 1.
     * Otherwise the view type is the position itself, so each row gets its own holder kind and is
     * never recycled into another position's slot.
     */
    @Override
    public int getItemViewType(int position) {
        return switch (kind) {
            case 0 -> position == ((ArrayList<Project>) dataOrActivity).size() ? 1 : 0;
            default -> position;
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0 -> {
                ArrayList<Project> data = (ArrayList<Project>) dataOrActivity;
                Activity context = (Activity) contextOrMode;

                View view;

                // The holder class follows the view type, so project rows land here and the
                // trailing row goes to the TagViewHolder branch.
                if (holder instanceof ProjectViewHolder2) {
                    ProjectViewHolder2 holder2 = (ProjectViewHolder2) holder;
                    ImageView selectedFlagView = holder2.selectedFlag;
                    View baseView = holder2.baseView;
                    XCRoundImageView projectColorImage = holder2.colorImage;

                    holder2.nameText.setText(data.get(position).getName());

                    // Rows of this type show the project image; all others show a 13dp square
                    // bitmap filled with the project's color, with '#' put in front of the stored
                    // color value.
                    if (data.get(position).type == 7005) {
                        holder2.projectImage.setVisibility(View.VISIBLE);
                        holder2.colorImage.setVisibility(View.INVISIBLE);
                    } else {
                        view = holder2.projectImage;

                        view.setVisibility(View.INVISIBLE);
                        projectColorImage.setVisibility(View.VISIBLE);

                        projectColorImage.setImageBitmap(DateScreenUtils.createColorBitmap(DateScreenUtils.dpToPx(context, 13), DateScreenUtils.dpToPx(context, 13), "#" + data.get(position).color));
                    }

                    // The listener is handed the row position and the adapter itself, so the click
                    // handler can act on this row through the adapter.
                    baseView.setOnClickListener(new ClickDispatcher(position, 5, this));

                    // Only the row whose position equals selectedIndex gets the selected
                    // background and flag. All other rows are reset to the plain state, which
                    // matters because recycled holders keep the look of their last row.
                    if (position == selectedIndex) {
                        baseView.setBackgroundColor(ContextCompat.getColor(context, R.color.bgTableItemSelected));
                        selectedFlagView.setVisibility(View.VISIBLE);
                    } else {
                        baseView.setBackgroundColor(ContextCompat.getColor(context, R.color.bgMain));
                        selectedFlagView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    TagViewHolder holder2 = (TagViewHolder) holder;

                    holder2.titleText.setText(context.getString(R.string.project_new_project));
                    // The "new project" row passes the adapter to a ConfirmClickListener instead
                    // of a position.
                    holder2.baseView.setOnClickListener(new ConfirmClickListener(26, this));
                }
            }
            default -> {
                EventRecord record = (EventRecord) eventRecord;
                EventInfoActivity context = (EventInfoActivity) dataOrActivity;

                // Positions 0 and 5 are gap rows with nothing to bind.
                if (position == 0 || position == 5) {
                    return;
                }

                if (position == 1) {
                    DetailViewHolder2 itemHolder = (DetailViewHolder2) holder;
                    TextView itemTitleTextView = itemHolder.titleText;
                    ImageView clearImageView = itemHolder.clearImage;

                    itemTitleTextView.setText(context.getString(R.string.completed_project_task_name));

                    // A chosen task shows its name and the clear button in place of the flag.
                    // Without one, the row shows the "no value" text and the flag.
                    if (context.selectedTask != null) {
                        itemHolder.valueText.setText(context.selectedTask.name);
                        itemHolder.flagImage.setVisibility(View.INVISIBLE);
                        itemHolder.clearImage.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.valueText.setText(R.string.task_detail_no_value);
                        itemHolder.flagImage.setVisibility(View.VISIBLE);
                        itemHolder.clearImage.setVisibility(View.INVISIBLE);
                    }

                    // Code 0 is attached to the clear button and code 1 to the whole row, so the
                    // two clicks can be told apart.
                    clearImageView.setOnClickListener(new EventInfoClickListener(this, 0));
                    itemHolder.baseView.setOnClickListener(new EventInfoClickListener(this, 1));
                }

                if (position == 2) {
                    DetailViewHolder2 itemHolder = (DetailViewHolder2) holder;
                    TextView itemTitleTextView = itemHolder.titleText;
                    ImageView flagImageView = itemHolder.flagImage;
                    ImageView clearImageView = itemHolder.clearImage;

                    itemTitleTextView.setText(context.getString(R.string.completed_project_start_time));

                    flagImageView.setVisibility(View.VISIBLE);
                    clearImageView.setVisibility(View.INVISIBLE);

                    // start time = end date minus the duration in seconds
                    HashMap dateStringMap = DateScreenUtils.buildDueMap(context, record.endDate.getTime() - record.progress * 1000L);
                    itemHolder.valueText.setText((String) dateStringMap.get("dateString"));

                    itemHolder.baseView.setOnClickListener(new EventInfoClickListener(this, 2));
                }

                if (position == 3) {
                    DetailViewHolder2 itemHolder = (DetailViewHolder2) holder;
                    TextView itemTitleTextView = itemHolder.titleText;
                    TextView itemValueTextView = itemHolder.valueText;
                    ImageView flagImageView = itemHolder.flagImage;
                    ImageView clearImageView = itemHolder.clearImage;

                    itemTitleTextView.setText(context.getString(R.string.task_detail_pomodoro_num));

                    flagImageView.setVisibility(View.VISIBLE);
                    clearImageView.setVisibility(View.INVISIBLE);

                    // In this kind selectedIndex holds the pomodoro count, so a value of 4 reads
                    // "4" followed by the pomodoro label.
                    itemValueTextView.setText(selectedIndex + " " + context.getString(R.string.pomodoro));

                    itemHolder.baseView.setOnClickListener(new EventInfoClickListener(this, 3));

                    // In Edit mode the count row is hidden and also given a 0 by 0 size, so it
                    // takes no space in the list.
                    if ((EventEditMode) contextOrMode == EventEditMode.Edit) {
                        itemHolder.itemView.setVisibility(View.GONE);
                        itemHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                    }
                }

                if (position == 4) {
                    DetailViewHolder2 itemHolder = (DetailViewHolder2) holder;
                    TextView itemTitleTextView = itemHolder.titleText;
                    TextView itemValueTextView = itemHolder.valueText;
                    ImageView flagImageView = itemHolder.flagImage;
                    ImageView clearImageView = itemHolder.clearImage;
                    ConstraintLayout baseView = itemHolder.baseView;

                    itemTitleTextView.setText(context.getString(R.string.settings_pomodoro_length));

                    flagImageView.setVisibility(View.GONE);
                    clearImageView.setVisibility(View.INVISIBLE);

                    // Minutes come from integer division. Without a task, progress 1530 s shows 25
                    // minutes, with the remainder dropped. With a task, its pomodoro duration in
                    // seconds is used the same way.
                    if (context.selectedTask == null) {
                        itemValueTextView.setText(record.progress / 60 + " " + context.getString(R.string.minutes));
                    } else {
                        itemValueTextView.setText(context.selectedTask.getPomodoroDuration().intValue() / 60 + " " + context.getString(R.string.minutes));
                    }

                    // The flag is GONE in this row, so the value text's end is tied to the
                    // parent's end with a 20dp margin. The constraints are copied from the base
                    // view, changed, then applied back.
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(baseView);

                    constraintSet.connect(itemValueTextView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                            DateScreenUtils.dpToPx(context, 20));

                    constraintSet.applyTo(baseView);
                }

                // Position 6 exists only when getItemCount returns 7, which is Edit mode.
                if (position == 6) {
                    TitleViewHolder itemHolder = (TitleViewHolder) holder;
                    TextView actionTitleTextView = itemHolder.titleText;

                    actionTitleTextView.setText(context.getString(R.string.task_detail_menu_delete));
                    itemHolder.baseView.setOnClickListener(new EventInfoClickListener(this, 4));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return switch (kind) {
            case 0 -> {
                Activity context = (Activity) contextOrMode;
                RecyclerView.ViewHolder result;
                View view;
                // Type 0 inflates a full project row and caches all five child views on the
                // holder. Any other type inflates the single-title "new project" row.
                if (viewType == 0) {
                    view = LayoutInflater.from(context).inflate(R.layout.dialog_project_item, parent, false);
                    ProjectViewHolder2 projectViewHolder2 = new ProjectViewHolder2(view);
                    projectViewHolder2.nameText = view.findViewById(R.id.project_name);
                    projectViewHolder2.selectedFlag = view.findViewById(R.id.selected_flag);
                    projectViewHolder2.baseView = view.findViewById(R.id.project_item_base_view);
                    projectViewHolder2.colorImage = view.findViewById(R.id.project_color_image);
                    projectViewHolder2.projectImage = view.findViewById(R.id.project_image);
                    result = projectViewHolder2;
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.dialog_add_project_item, parent, false);
                    final TagViewHolder holder = new TagViewHolder(view);
                    holder.titleText = view.findViewById(R.id.title);
                    holder.baseView = view.findViewById(R.id.add_tag_item_base_view);
                    result = holder;
                }
                yield result;
            }
            default -> {
                EventInfoActivity eventInfoActivity = (EventInfoActivity) dataOrActivity;
                RecyclerView.ViewHolder result;
                // Types 0 and 5 are the gap rows and get an EmptyHolder. Type 6 is the delete
                // action row. Types 1 to 4 share the info-row layout, so the DetailViewHolder2
                // casts in onBindViewHolder match.
                if (viewType == 0 || viewType == 5) {
                    View view = LayoutInflater.from(eventInfoActivity).inflate(R.layout.header_item, parent, false);
                    view.findViewById(R.id.gap_base_view);
                    result = new EmptyHolder(view);
                } else if (viewType == 6) {
                    View view = LayoutInflater.from(eventInfoActivity).inflate(R.layout.action_item, parent, false);
                    TitleViewHolder holder = new TitleViewHolder(view);
                    holder.titleText = view.findViewById(R.id.action_item_title);
                    holder.baseView = view.findViewById(R.id.action_item_base_view);
                    result = holder;
                } else {
                    View view = LayoutInflater.from(eventInfoActivity).inflate(R.layout.pomodoro_info_item, parent, false);
                    DetailViewHolder2 holder = new DetailViewHolder2(view);
                    holder.titleText = view.findViewById(R.id.pomodoro_info_item_title);
                    holder.valueText = view.findViewById(R.id.pomodoro_info_item_value);
                    holder.baseView = view.findViewById(R.id.pomodoro_info_item_base_view);
                    holder.clearImage = view.findViewById(R.id.pomodoro_info_item_clear);
                    holder.flagImage = view.findViewById(R.id.pomodoro_info_item_flag);
                    result = holder;
                }
                yield result;
            }
        };
    }
}
