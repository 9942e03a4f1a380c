/*
 * One click listener class serves several lists and a report screen. The kind field decides how
 * owner and item are cast and what happens. Kinds 0, 2 and 5 restart a task from its row, restyle
 * the row as not completed, and post a DispatchRunnable 300 ms later with the row position and
 * codes 11, 12 or 13. Kinds 1, 3, 4, 6 and 7 open a detail activity with a serialized model,
 * request code 99 and a slide-in animation. Kind 8 marks a project as selected. Any other kind
 * shows a popup menu that lets a report switch between task, project and tag.
 */
package app.calendar.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.PomodoroInfoActivity;
import com.dallevia.task.TaskDetailActivity;

import app.ui.MultiTypeAdapter;
import androidx.core.content.ContextCompat;
import app.listeners.ItemClickDispatcher;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.TaskStatistics;
import app.ui2.DispatchRunnable;
import app.ui2.MultiTypeListAdapter;
import app.ui2.PopupMenuAdapter;
import app.ui2.TaskItem;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.dispatch3.TaskDispatcher;
import app.report2.TaskReportFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its type depends on kind: TaskListAdapter for 0 and 1, MultiTypeListAdapter for 2, 3 and 8,
     * MultiTypeAdapter for 4 to 7, and TaskReportFragment for any other value; a mismatch fails at
     * the cast.
     */
    public final Object owner;
    /**
     * Its type also depends on kind: EventViewHolder2 (0), Task2 (1, 3, 6), EventViewHolder (2),
     * PomodoroRecord (4), DetailViewHolder (5), Subtask (7), Project (8), or the anchor Button
     * (any other value).
     */
    public final Object item;

    public ItemClickListener(Object owner, int kind, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity;
        switch (this.kind) {
            case 0:
                TaskListAdapter taskListAdapter = (TaskListAdapter) this.owner;
                EventViewHolder2 eventViewHolder2 = (EventViewHolder2) this.item;
                // Repeated taps are ignored, so one task is not restarted twice in a row.
                if (!DateScreenUtils.isRepeatedTap()) {
                    int adapterPosition = eventViewHolder2.getAdapterPosition();
                    // A position of -1 (RecyclerView.NO_POSITION) means the holder is no longer
                    // bound to a row, so the tap is dropped.
                    if (adapterPosition != -1) {
                        Task2 task2 = (Task2) ((ListItem) taskListAdapter.items.get(adapterPosition)).value;
                        // The row is restyled directly on this holder rather than by rebinding,
                        // and the task is read from the adapter's items by the holder's current
                        // position.
                        PomodoroHelper.getInstance().restartTask(task2);
                        eventViewHolder2.iconView.setBackgroundResource(R.drawable.complete_btn);
                        // setFlags(0) removes the strike-through but also clears the anti-alias
                        // flag, which is why anti-aliasing is turned back on in the next step.
                        eventViewHolder2.titleView.getPaint().setFlags(0);
                        eventViewHolder2.titleView.getPaint().setAntiAlias(true);
                        eventViewHolder2.titleView.setTextColor(ContextCompat.getColor(taskListAdapter.activity, R.color.textTitle));
                        // A reminder in the past shows the red icon and a future one the gray
                        // icon; with no reminder, the icon's visibility is left as it was.
                        if (task2.reminder != null) {
                            if (task2.reminder.before(new Date())) {
                                eventViewHolder2.startIcon.setVisibility(0);
                                eventViewHolder2.startIcon.setImageResource(R.drawable.reminder_small_red);
                            } else {
                                eventViewHolder2.startIcon.setVisibility(0);
                                eventViewHolder2.startIcon.setImageResource(R.drawable.reminder_small_gray);
                            }
                        }
                        // An overdue deadline turns the tag text red and a future deadline turns
                        // it to the description color. With no deadline, the tag is hidden with
                        // visibility 8 (GONE).
                        if (task2.deadline != null) {
                            if (task2.deadline.before(new Date())) {
                                eventViewHolder2.tagView.setTextColor(ContextCompat.getColor(taskListAdapter.activity, R.color.colorOverDueRed));
                            } else {
                                eventViewHolder2.tagView.setTextColor(ContextCompat.getColor(taskListAdapter.activity, R.color.textDesc));
                            }
                        } else {
                            eventViewHolder2.tagView.setVisibility(8);
                        }
                        // The position captured at tap time is passed to DispatchRunnable code 11,
                        // which runs after 300 ms on the looper of the thread that handled the
                        // click.
                        new Handler().postDelayed(new DispatchRunnable(adapterPosition, 11, this), 300L);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Task2 task22 = (Task2) this.item;
                Bundle bundle = new Bundle();
                // The task travels as a serializable extra under "task". Every detail launch in
                // this class uses request code 99, so results return to the launching activity.
                bundle.putSerializable("task", task22);
                Activity activity2 = ((TaskListAdapter) this.owner).activity;
                Intent intent = new Intent(activity2, TaskDetailActivity.class);
                intent.putExtras(bundle);
                activity2.startActivityForResult(intent, 99);
                if (activity2 != null) {
                    activity2.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
                return;
            case 2:
                MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) this.owner;
                EventViewHolder eventViewHolder = (EventViewHolder) this.item;
                if (!DateScreenUtils.isRepeatedTap()) {
                    // This repeats kind 0 for a MultiTypeListAdapter row, with the holder's views
                    // named differently and the follow-up code 12.
                    int adapterPosition2 = eventViewHolder.getAdapterPosition();
                    if (adapterPosition2 != -1) {
                        Task2 task23 = (Task2) ((ListItem) multiTypeListAdapter.items.get(adapterPosition2)).value;
                        PomodoroHelper.getInstance().restartTask(task23);
                        eventViewHolder.avatarView.setBackgroundResource(R.drawable.complete_btn);
                        eventViewHolder.titleView.getPaint().setFlags(0);
                        eventViewHolder.titleView.getPaint().setAntiAlias(true);
                        eventViewHolder.titleView.setTextColor(ContextCompat.getColor(multiTypeListAdapter.activity, R.color.textTitle));
                        if (task23.reminder != null) {
                            if (task23.reminder.before(new Date())) {
                                eventViewHolder.checkView.setVisibility(0);
                                eventViewHolder.checkView.setImageResource(R.drawable.reminder_small_red);
                            } else {
                                eventViewHolder.checkView.setVisibility(0);
                                eventViewHolder.checkView.setImageResource(R.drawable.reminder_small_gray);
                            }
                        }
                        if (task23.deadline != null) {
                            if (task23.deadline.before(new Date())) {
                                eventViewHolder.noteView.setTextColor(ContextCompat.getColor(multiTypeListAdapter.activity, R.color.colorOverDueRed));
                            } else {
                                eventViewHolder.noteView.setTextColor(ContextCompat.getColor(multiTypeListAdapter.activity, R.color.textDesc));
                            }
                        } else {
                            eventViewHolder.noteView.setVisibility(8);
                        }
                        new Handler().postDelayed(new DispatchRunnable(adapterPosition2, 12, this), 300L);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                Task2 task24 = (Task2) this.item;
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("task", task24);
                Activity activity3 = ((MultiTypeListAdapter) this.owner).activity;
                Intent intent2 = new Intent(activity3, TaskDetailActivity.class);
                intent2.putExtras(bundle2);
                activity3.startActivityForResult(intent2, 99);
                activity3.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            case 4:
                // For MultiTypeAdapter owners, the host activity is stored in the adapter's extra
                // field.
                Activity activity4 = (Activity) ((MultiTypeAdapter) this.owner).extra;
                PomodoroRecord pomodoroRecord = (PomodoroRecord) this.item;
                Intent intent3 = new Intent(activity4, PomodoroInfoActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("pomodoro", pomodoroRecord);
                // The pomodoro screen opens in Edit mode, with dismissDirection passed as 0.
                bundle3.putSerializable("type", InfoActivityMode.Edit);
                int dismissDirection = PomodoroInfoActivity.dismissDirection;
                bundle3.putSerializable("dismissDirection", 0);
                intent3.putExtras(bundle3);
                activity4.startActivityForResult(intent3, 99);
                if (activity4 != null) {
                    activity4.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
                return;
            case 5:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.owner;
                DetailViewHolder detailViewHolder = (DetailViewHolder) this.item;
                if (!DateScreenUtils.isRepeatedTap()) {
                    int adapterPosition3 = detailViewHolder.getAdapterPosition();
                    if (adapterPosition3 != -1) {
                        // This adapter's items are ListItem2 entries, and the task is read from
                        // their task field rather than from a value field.
                        Task2 task25 = ((ListItem2) ((ArrayList) multiTypeAdapter.items).get(adapterPosition3)).task;
                        PomodoroHelper.getInstance().restartTask(task25);
                        // Styling the row as not completed is left to MultiTypeAdapter's static
                        // helper; DispatchRunnable code 13 follows 300 ms later.
                        MultiTypeAdapter.styleCompletedTask(multiTypeAdapter, detailViewHolder);
                        new Handler().postDelayed(new DispatchRunnable(adapterPosition3, 13, this), 300L);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                Task2 task26 = (Task2) this.item;
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("task", task26);
                activity = (Activity) ((MultiTypeAdapter) this.owner).extra;
                Intent intent4 = new Intent(activity, TaskDetailActivity.class);
                intent4.putExtras(bundle4);
                activity.startActivityForResult(intent4, 99);
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
                return;
            case 7:
                activity = (Activity) ((MultiTypeAdapter) this.owner).extra;
                if (!DateScreenUtils.isRapidClick()) {
                    TaskStatistics.getInstance();
                    // A subtask opens the detail screen of its parent task, found by taskUuid.
                    Task2 taskByUuid = TaskStatistics.getTaskByUuid(((Subtask) this.item).taskUuid);
                    Bundle bundle5 = new Bundle();
                    bundle5.putSerializable("task", taskByUuid);
                    Intent intent5 = new Intent(activity, TaskDetailActivity.class);
                    intent5.putExtras(bundle5);
                    activity.startActivityForResult(intent5, 99);
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                MultiTypeListAdapter multiTypeListAdapter2 = (MultiTypeListAdapter) this.owner;
                // The selected project's uuid is stored in auxData and all rows are rebound so the
                // selection shows. TaskDispatcher code 25 then runs 300 ms later on the main
                // looper.
                multiTypeListAdapter2.auxData = ((Project) this.item).uuid;
                multiTypeListAdapter2.notifyDataSetChanged();
                // The main looper is named explicitly here, unlike the other Handlers in this
                // class, which take the current thread's looper.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher(25, this), 300L);
                return;
            default:
                TaskReportFragment taskReportFragment = (TaskReportFragment) this.owner;
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                // The report's display options (task, project, tag) are offered as a hand-built
                // popup list instead of a menu resource.
                PopupWindow popupWindow = new PopupWindow(taskReportFragment.getActivity());
                popupWindow.setElevation(DateScreenUtils.dpToPx(taskReportFragment.getActivity(), 30));
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(taskReportFragment.getActivity(), R.drawable.pop_window_shape));
                // One ItemClickDispatcher, kind 3, holding the popup, serves as both the list's
                // item-click listener and the adapter's listener, so it can dismiss the popup
                // after a choice.
                ItemClickDispatcher itemClickDispatcher = new ItemClickDispatcher(this, 3, popupWindow);
                ListView listView = new ListView(taskReportFragment.getActivity());
                View view2 = new View(taskReportFragment.getActivity());
                view2.setLayoutParams(new AbsListView.LayoutParams(0, DateScreenUtils.dpToPx(taskReportFragment.getActivity(), 8)));
                listView.addFooterView(view2);
                // An 8dp spacer is added as footer and another as header for padding at both ends.
                View view3 = new View(taskReportFragment.getActivity());
                view3.setLayoutParams(new AbsListView.LayoutParams(0, DateScreenUtils.dpToPx(taskReportFragment.getActivity(), 8)));
                // Because a header view is present, the positions given to the item-click listener
                // are one higher than the adapter's item indices.
                listView.addHeaderView(view3);
                listView.setDividerHeight(0);
                listView.setOnItemClickListener(itemClickDispatcher);
                PopupMenuAdapter popupMenuAdapter = new PopupMenuAdapter(2);
                popupMenuAdapter.items = new ArrayList<>(Arrays.asList(taskReportFragment.getActivity().getString(R.string.report_focus_time_show_task), taskReportFragment.getActivity().getString(R.string.report_focus_time_show_project), taskReportFragment.getActivity().getString(R.string.report_focus_time_show_tag)));
                popupMenuAdapter.listener = itemClickDispatcher;
                listView.setAdapter(popupMenuAdapter);
                // The labels are built a second time only so their widths can be measured.
                String[] labels = {taskReportFragment.getActivity().getString(R.string.report_focus_time_show_task), taskReportFragment.getActivity().getString(R.string.report_focus_time_show_project), taskReportFragment.getActivity().getString(R.string.report_focus_time_show_tag)};
                // Size the popup to the widest label
                float maxWidth = 0.0f;
                for (int i = 0; i < 3; i++) {
                    Paint paint = new Paint();
                    paint.setTextSize(DateScreenUtils.dpToPx(taskReportFragment.getActivity(), 16));
                    maxWidth = Math.max(paint.measureText(labels[i]), maxWidth);
                }
                // The width is the widest label measured at 16dp plus 36dp of padding. For
                // example, at density 3 with a widest label of 150 px, the width is 108 + 150 =
                // 258 px.
                popupWindow.setWidth((int) (DateScreenUtils.dpToPx(taskReportFragment.getActivity(), 36) + maxWidth));
                // The height is a fixed 134dp, whatever the label widths.
                popupWindow.setHeight(DateScreenUtils.dpToPx(taskReportFragment.getActivity(), 134));
                popupWindow.setContentView(listView);
                // With a background drawable set, an outside-touchable, focusable popup is
                // dismissed by a tap outside it and takes key input such as back.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // 8388613 is Gravity.END, so the popup drops below the button with its end edge
                // aligned to the button's end edge.
                popupWindow.showAsDropDown((Button) this.item, 0, 0, 8388613);
                return;
        }
    }
}
