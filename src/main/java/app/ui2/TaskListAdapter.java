/*
 * Feeds a RecyclerView from a flat list of TaskItem rows, where each row's priority field doubles
 * as its view type, so getItemViewType, onCreateViewHolder and onBindViewHolder all switch on the
 * same integer. onCreateViewHolder inflates a layout per type and wires its views into a holder.
 * onBindViewHolder then fills that holder from the item at the position, covering open task rows
 * (default), completed task rows (4), subtask rows (10), header rows (2, 3, 9), the new-task input
 * row (5), the completed-tasks toggle (1), gap rows (6, 8) and a summary row (7) whose figures
 * come from runnables handed to an executor. The items list, the selectedIds set and the
 * selectionMode flag are shared with the owning TaskActivity. Selection methods edit selectedIds
 * by task uuid and report the count, the batch-action flag and the select-all state back to the
 * activity after each change.
 */
package app.ui2;



import compat.DrawableUtils;
import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.UserSession;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.ui.ItemClickListener2;
import app.ui.EmptyHolder;
import app.ui.ItemClickListener;
import app.ui.ViewClickHandler;

import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.task.EditTextPreIme;
import com.dallevia.task.FocusTimeTextView;
import com.dallevia.task.PomodoroNumberView;
import com.dallevia.task.TaskActivity;


import listener.FocusChangeHandler;

import app.model.Project;
import app.model.Subtask;
import app.model.Task2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The raw ArrayList and HashSet are unparameterised, so every element is cast where it is read,
 * and a wrong element type fails only at that cast.
 */
public final class TaskListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owning screen. It supplies the Context for layouts, strings, colours and drawables, and
     * holds currentProject, whose type and viewMode steer the deadline, timer and summary
     * decisions. It also owns showCompletedTasks and the callbacks this adapter invokes.
     */
    public TaskActivity activity;
    /**
     * When true, task rows draw check buttons and backgrounds from selectedIds, and the new-task
     * row, subtask controls and open-row play button are disabled. Nothing here rebinds rows when
     * it changes, so whoever flips it must also notify the adapter.
     */
    public boolean selectionMode;
    public RecyclerView recyclerView;
    /**
     * Assigned only while a type 5 row is bound, together with newTaskEditText, so both stay null
     * until that row has been bound once and afterwards point at the most recently bound input
     * row.
     */
    public EditTaskViewHolder newTaskHolder;
    /**
     * Each element is cast to TaskItem wherever it is read, and its priority field is the view
     * type; list indices are the adapter positions used in notify calls and passed to click
     * handlers.
     */
    public ArrayList items;
    /**
     * Holds the task uuids of selected rows rather than positions. toggleSelection edits it, while
     * areAllTasksSelected and the task-row binding read it.
     */
    public HashSet selectedIds;
    public EditTextPreIme newTaskEditText;

    /**
     * For every type 0 row whose task uuid equals the session's current task id, schedules a
     * delayed DispatchRunnable given the row index and code 2. Does nothing when
     * Instances.instance.isNone() returns true; the method is static, so the adapter is passed in.
     */
    public static void postOwnTaskRefresh(TaskListAdapter adapter)
    {
        if (Instances.instance.isNone() == false) {
            for (int i = 0; i < adapter.items.size(); i++) {
                // Type 0 rows can carry a null task, so the null check must stay ahead of task.uuid.
                if (((TaskItem) adapter.items.get(i)).priority == 0 && ((TaskItem) adapter.items.get(i)).task != null && ((TaskItem) adapter.items.get(i)).task.uuid.equals(UserSession.getInstance().getCurrentTaskId()) == true) {
                    // A Handler built with no arguments binds to the calling thread's Looper, so
                    // this must run on a thread that has one; a fresh Handler is made for each
                    // matching row.
                    Handler handler = new Handler();
                    // The index is captured at posting time, so it names the same row only if
                    // items is not reordered or shortened during the 100 ms delay.
                    handler.postDelayed(new DispatchRunnable(i, 2, adapter), 100);
                }
            }
        }
    }

    /**
     * The view type is the item's priority value itself, so each value used there needs a matching
     * case in both onCreateViewHolder and onBindViewHolder. A value without a case gets the
     * default open-task layout and binding.
     */
    @Override
    public final int getItemViewType(int position) {
        return ((TaskItem) this.items.get(position)).priority;
    }

    /**
     * Passes an empty list and zero duration to a task row's pomodoro view as it leaves the
     * screen, so a reused holder shows no stale marks before its next bind. Subtask rows also hold
     * a PomodoroNumberView, but they are not TaskItemViewHolder and are left untouched.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof TaskItemViewHolder) {
            PomodoroNumberView view = ((TaskItemViewHolder) holder).pomodoroView;
            view.setPomodoros(new ArrayList(), 0);
        }
    }

    /**
     * Counts every row of type 4 or 0 and returns true only when each of their task uuids is in
     * selectedIds. With no such rows the count is 0 and the result is true. Example: rows a, b, c
     * with selectedIds {a, b} set ret to false; with {a, b, c}, selectedNum 3 <= size 3 and the
     * result is true.
     */
    public final boolean areAllTasksSelected() {
        int selectedNum = 0;
        boolean ret = true;

        HashSet selectedIDs = this.selectedIds;
        for (int i = 0; i < items.size(); i++) {
            TaskItem item = (TaskItem) items.get(i);
            if ((item.priority == 4 || item.priority == 0)) {
                selectedNum++;
                if (selectedIDs.contains(item.task.uuid) == false) {
                    ret = false;
                }
            }
        }

        // When every counted uuid is present, the size test can fail only if one uuid sits on more
        // than one row, for example one task listed twice against a set of one.
        return selectedNum <= selectedIDs.size() && ret == true;
    }

    /**
     * Removes the run of type 10 subtask rows directly after the task row at index, then clears
     * that task's pinned flag and saves it. The run ends at the first row of another type or at
     * the end of the list.
     */
    public final void collapseSubtasks(int index) {
        int subtnum = 0;
        for (int i = index + 1; i < items.size() && ((TaskItem) items.get(i)).priority == 10; i++) {
            subtnum++;
        }

        // Removing at index + 1 each time works because each removal shifts the next subtask into
        // that slot. Example: index 3, subtasks at 4 and 5, task at 6 gives subtnum 2, two
        // removals at 4, and the old row 6 becomes row 4.
        for (int i = 0; subtnum > i; i++) {
            items.remove(index + 1);
        }

        // Called after the list has changed, so RecyclerView sees exactly subtnum rows gone
        // starting at index + 1; with no subtasks the reported range is empty.
        notifyItemRangeRemoved(index + 1, subtnum);
        // index still points at the task row, because only rows after it were removed.
        TaskItem item = ((TaskItem) items.get(index));
        Task2 task = item.task;
        task.pinned = Boolean.valueOf(false);
        item.task = task;
        items.set(index, item);
        // Persists the same task object the row holds, so the row and the stored task carry the
        // same pinned value.
        TaskStatistics.getInstance().saveTask(task);
    }

    /**
     * Decides whether a task row's properties strip is shown. True as soon as one of these holds:
     * a reminder, non-empty extra, subtask rows, a visible deadline, positive duration, the timer
     * badge, or history entries. task.extra is compared with equals, so it must not be null.
     */
    public final boolean hasDetails(Task2 task, TaskItem item) {
        return task.reminder != null || !task.extra.equals("") || item.subItems.size() > 0 || shouldShowDeadline(task) || (task.durationSeconds > 0) || shouldShowTimer(task) || item.history.size() > 0;
    }

    /**
     * viewMode 1 hides the deadline of any open task. Project type 4000 hides a same-day deadline
     * on open tasks outside viewMode 1, and types 4001 and 4003 hide any deadline. Example: type
     * 4000, viewMode 0, an open task due today gives false; the same task due tomorrow gives true.
     */
    public final boolean shouldShowDeadline(Task2 task) {
        if (activity.currentProject.viewMode.intValue() == 1 && !task.completed) {
            return false;
        }
        // Project type 4000 hides a deadline that falls on today
        if (activity.currentProject.type == 4000 && activity.currentProject.viewMode.intValue() != 1 && !task.completed
                && task.deadline != null && DateScreenUtils.isSameDay(task.deadline, new Date())) {
            return false;
        }
        // Only reached by completed tasks in viewMode 1, or by tasks that passed the same-day
        // rule, so a missing deadline is checked here before the type test.
        if (task.deadline == null) {
            return false;
        }
        return activity.currentProject.type != 4001 && activity.currentProject.type != 4003;
    }

    /**
     * True only when the current project type is not 7004 and PomodoroHelper reports the task
     * completed today. The result drives the mydayBase badge on both task-row kinds and also feeds
     * hasDetails.
     */
    public final boolean shouldShowTimer(Task2 task) {
        if (activity.currentProject.type != 7004) {
            if (PomodoroHelper.getInstance().isTaskCompletedToday(task)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flips activity.showCompletedTasks, sets the label to the opposite action, and rebuilds the
     * list from the current items through buildItemList and updateItems with false. In both
     * branches the flag changes before the rebuild, so anything reading it during buildItemList
     * sees the new value.
     */
    public final void toggleCompletedTasks(ViewHolder holder) {
        TaskActivity activity = this.activity;
        if (activity.showCompletedTasks) {
            activity.setShowCompletedTasks(false);
            holder.nameView.setText(activity.getString(R.string.task_show_completed_task));
            activity.updateItems(activity.buildItemList(items), false);
            return;
        }
        activity.setShowCompletedTasks(true);
        holder.nameView.setText(activity.getString(R.string.task_hide_completed_task));
        activity.updateItems(activity.buildItemList(items), false);
    }

    @Override
    public final int getItemCount() {
        // Counts every row, including headers, gaps and the input row, since all of them live in
        // items.
        return this.items.size();
    }

    /**
     * Flips membership of the given key in selectedIds, which the bind code compares against task
     * uuids. It then reports the new size, enables batch actions when at least one key is
     * selected, and refreshes the select-all state.
     */
    public final void toggleSelection(String position) {
        boolean showDeleteFlag = false;
        int size;
        HashSet hs = this.selectedIds;
        if (hs.contains(position)) {
            size = hs.size();
            hs.remove(position);

            // A full notifyDataSetChanged rebinds every row, so each one redraws its selected or
            // unselected background and button.
            if (size != hs.size()) {
                this.notifyDataSetChanged();
            }
        } else {
            size = hs.size();
            hs.add(position);
            if (size != hs.size()) {
                this.notifyDataSetChanged();
            }
        }

        // Example: with selectedIds {a}, toggling a leaves size 0, so the count shown is 0, batch
        // actions turn off and select-all is off whenever any task row exists.
        size = hs.size();
        this.activity.updateSelectedCount(size);
        int num = size;
        if (num != 0) {
            showDeleteFlag = true;
        }

        this.activity.setBatchActionsEnabled(showDeleteFlag);
        this.activity.updateSelectAllState(areAllTasksSelected());
    }

    /**
     * Binds the holder made for the same type. The item's priority picks the branch, and each cast
     * must match what onCreateViewHolder returned for that value. Holders are reused across rows,
     * so the branches reset visibilities, paint flags and colours before applying the current
     * item's values.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HashSet selectedIds = this.selectedIds;
        switch (((TaskItem) this.items.get(position)).priority) {
            // Completed-tasks toggle row: the label names the action a tap would take. The click
            // goes to ViewClickHandler with code 16 and this holder.
            case 1: {
                ViewHolder viewHolder = (ViewHolder) holder;
                if (activity.showCompletedTasks != false) {
                    viewHolder.nameView.setText(activity.getString(R.string.task_hide_completed_task));
                } else {
                    viewHolder.nameView.setText(activity.getString(R.string.task_show_completed_task));
                }

                viewHolder.rowView.setOnClickListener(new ViewClickHandler(this, 16, viewHolder));
                break;
            }
            // Header row: the item's title, then a middle-dot separator and the item's status
            // formatted by formatFocusTime.
            case 2: {
                TitleViewHolder2 set = (TitleViewHolder2) holder;
                set.titleView.setText((CharSequence) ((TaskItem) this.items.get(position)).title);
                TextView detailView = set.detailView;
                String text = " \u30fb " + DateScreenUtils.formatFocusTime(((TaskItem) this.items.get(position)).status);
                detailView.setText((CharSequence) text);
                break;
            }
            case 3: {
                DualTextViewHolder dualTextViewHolder = (DualTextViewHolder) holder;
                // status -1 means no time line. The subtitle is cleared explicitly because a
                // reused holder may still show an earlier row's value.
                if (((TaskItem) this.items.get(position)).status == -1) {
                    dualTextViewHolder.subtitleView.setText((CharSequence) "");
                } else {
                    TextView detailView = dualTextViewHolder.subtitleView;
                    String text = " \u30fb " + DateScreenUtils.formatFocusTime(((TaskItem) this.items.get(position)).status);
                    detailView.setText((CharSequence) text);
                }

                // A null date shows the someday string. Otherwise the date is formatted with false
                // as the third argument, whereas the open-row deadline passes true.
                if (((TaskItem) this.items.get(position)).date == null) {
                    dualTextViewHolder.titleView.setText((CharSequence) this.activity.getString(R.string.project_someday));
                } else {
                    TextView titleView = dualTextViewHolder.titleView;
                    String text = DateScreenUtils.formatSectionDate(this.activity, ((TaskItem) this.items.get(position)).date, false);
                    titleView.setText((CharSequence) text);
                }
                break;
            }
            case 4: {
                // Completed task row
                TaskItemViewHolder taskItemViewHolder = (TaskItemViewHolder) holder;
                // Completed task row. Unlike the open row, a set deadline is shown without
                // consulting shouldShowDeadline, and in this branch it uses only the grey colour
                // and plain icon.
                final Task2 task = ((TaskItem) this.items.get(position)).task;

                if (task.deadline != null) {
                    View deadlineBase = taskItemViewHolder.deadlineBase;
                    TextView deadlineText = taskItemViewHolder.deadlineText;
                    deadlineBase.setVisibility(View.VISIBLE);
                    deadlineText.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));
                    deadlineText.setText(" " + DateScreenUtils.formatSectionDate(activity, task.deadline, false));
                    taskItemViewHolder.deadlineFlag.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.deadline_small));
                } else {
                    taskItemViewHolder.deadlineBase.setVisibility(View.GONE);
                }

                // The expand indicator appears only when the item has subtask entries, pointing up
                // when task.isExpanded() is true and down otherwise.
                if (((TaskItem) this.items.get(position)).subItems.size() > 0) {
                    ImageView view = taskItemViewHolder.showSubtaskButton;
                    view.setVisibility(View.VISIBLE);
                    if (task.isExpanded()) {
                        view.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.task_up_indicator));
                    } else {
                        view.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.task_down_indicator));
                    }
                } else {
                    ImageView view = taskItemViewHolder.showSubtaskButton;
                    view.setVisibility(View.GONE);
                }

                ImageButton playButton = taskItemViewHolder.playButton;
                View mydayBase = taskItemViewHolder.mydayBase;
                View remarkBase = taskItemViewHolder.remarkBase;
                View subtaskBase = taskItemViewHolder.subtaskBase;
                TextView subtaskNum = taskItemViewHolder.subtaskNum;
                PomodoroNumberView pomodoroView = taskItemViewHolder.pomodoroView;
                View reminderBase = taskItemViewHolder.reminderBase;
                ImageView reminderFlag = taskItemViewHolder.reminderFlag;
                View completeButton = taskItemViewHolder.completeButton;
                View contentView = taskItemViewHolder.contentView;
                TextView nameView = taskItemViewHolder.taskName;
                // A completed task has no play button; its drawable is still set further down but
                // stays hidden.
                playButton.setVisibility(View.GONE);

                // ExpandClickHandler gets code 0 here and code 1 on open rows, along with this
                // holder, the adapter and the task.
                taskItemViewHolder.showSubtaskButton.setOnClickListener(new ExpandClickHandler(0, taskItemViewHolder, this, task));
                View propertiesFlagBase = taskItemViewHolder.propertiesFlagBase;
                if (this.hasDetails(task, (TaskItem) this.items.get(position))) {
                    propertiesFlagBase.setVisibility(View.VISIBLE);
                } else {
                    propertiesFlagBase.setVisibility(View.GONE);
                }

                // setFlags replaces all paint flags with strike-through alone, which also drops
                // anti-aliasing, so the next line turns it back on.
                nameView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                nameView.getPaint().setAntiAlias(true);
                nameView.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));

                try {
                    // Builds the name followed by " #label" for each label, then colours each "
                    // #label" part. Example: name "Read" and label "Home" give "Read #Home";
                    // offset starts at 4 and the span covers 4 to 10, the six characters " #Home".
                    ArrayList labels = ((TaskItem) items.get(position)).labels;

                    String labelText = task.name;
                    for (int i = 0; i < labels.size(); ++i) {
                        Project label = (Project) labels.get(i);
                        labelText += " #" + label.getName();
                    }
                    SpannableString spannable = new SpannableString(labelText);
                    int offset = task.name.length();

                    for (int i = 0; i < labels.size(); ++i) {
                        Project label = (Project) labels.get(i);
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Color.parseColor throws
                        // IllegalArgumentException for a colour string it cannot parse, and the
                        // catch below then shows the bare name with no labels.
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#" + label.color)), offset, offset + label.getName().length() + 2, 33);

                        // Moves past the two characters of " #" and the label name, so the next
                        // span starts at the next label.
                        offset += 2 + label.getName().length();
                    }

                    nameView.setText(spannable);
                } catch (Exception e) {
                    nameView.setText(task.name);
                }


                // In selection mode the round button becomes a check mark taken from selectedIds.
                // Otherwise a completed row shows the done drawable whatever its priority or
                // repeat setting.
                if (selectionMode) {
                    boolean contain = selectedIds.contains(((TaskItem) items.get(position)).task.uuid);
                    if(contain) {
                        completeButton.setBackgroundResource(R.drawable.selected_btn);
                    } else {
                        completeButton.setBackgroundResource(R.drawable.unselected_btn);
                    }
                } else {
                    completeButton.setBackgroundResource(R.drawable.complete_btn_done);
                }

                // The listener receives the position as it is at bind time, with code 7.
                completeButton.setOnClickListener(new ItemClickListener(this, position, taskItemViewHolder, 7));
                // Shows the item's history against the task's durationSeconds; onViewRecycled
                // empties this view again.
                pomodoroView.setPomodoros(((TaskItem) items.get(position)).history, task.durationSeconds);
                // All four badges are hidden first so a reused holder keeps none from its previous
                // task. Each is then shown only when its own condition holds.
                reminderBase.setVisibility(View.GONE);
                subtaskBase.setVisibility(View.GONE);
                remarkBase.setVisibility(View.GONE);
                mydayBase.setVisibility(View.GONE);
                if (shouldShowTimer(task) != false) {
                    mydayBase.setVisibility(View.VISIBLE);
                }

                // The reminder icon stays grey here even after the reminder time has passed; only
                // open rows switch it to red.
                if (task.reminder != null) {
                    reminderBase.setVisibility(View.VISIBLE);
                    reminderFlag.setImageResource(R.drawable.reminder_small_gray);
                }

                if (!task.extra.equals("")) {
                    remarkBase.setVisibility(View.VISIBLE);
                }

                // Counts completed entries among subItems for an x/y label; for example, three
                // subtasks with one completed show 1/3.
                if (((TaskItem) items.get(position)).subItems.size() > 0) {
                    subtaskBase.setVisibility(View.VISIBLE);
                    List subItems = ((TaskItem) items.get(position)).subItems;
                    int completeNum = 0;

                    for (int i = 0; i < subItems.size(); i++) {
                        Subtask subtask = (Subtask) subItems.get(i);
                        if (subtask.completed) {
                            completeNum++;
                        }
                    }

                    subtaskNum.setText(completeNum + "/" + subItems.size());
                    playButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.play_timer_with_subtask));
                } else {
                    playButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.play_timer));
                }

                // Row background follows selection the same way as the check button: selected
                // shape, unselected shape, or the normal ripple outside selection mode.
                if (selectionMode) {
                    boolean selected = selectedIds.contains(((TaskItem) items.get(position)).task.uuid);
                    if (selected) {
                        contentView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.task_item_selected_shape));
                    } else {
                        contentView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.task_item_shape));
                    }
                } else {
                    contentView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.task_item_ripple_bg));
                }
                break;
            }
            case 5: {
                // Each bind of the input row repoints both fields at this holder, and setText("")
                // drops any typed text at that moment.
                this.newTaskHolder = (EditTaskViewHolder) holder;
                this.newTaskEditText = this.newTaskHolder.editText;
                this.newTaskEditText.setText((CharSequence) "");
                // The editor action handler gets code 1 and the adapter, so it can reach
                // newTaskEditText and the activity through the fields set above.
                this.newTaskHolder.editText.setOnEditorActionListener(new EditorActionHandler(1, this));
                this.newTaskEditText.setOnKeyListener(new NavKeyListener(0));
                EditTextPreIme editText = this.newTaskEditText;
                editText.addTextChangedListener(new ValueTextWatcher(0));
                editText = this.newTaskEditText;
                // FocusChangeHandler gets code 1 and this adapter; the add icon below gets
                // TaskViewClickListener with code 1.
                editText.setOnFocusChangeListener(new FocusChangeHandler(1, this));
                this.newTaskHolder.icon.setOnClickListener(new TaskViewClickListener(this, 1));
                this.newTaskEditText.setOnEditTextKeyBackListener(this.activity);
                // Both the add icon and the text field follow selectionMode: disabled while it is
                // on, and enabled again at the next bind after it turns off.
                this.newTaskHolder.icon.setEnabled(!this.selectionMode);
                this.newTaskHolder.editText.setEnabled(!this.selectionMode);
                break;
            }
            case 6: {
                // Plain gap row; the holder carries nothing to fill.
                PlainViewHolder viewHolder1 = (PlainViewHolder) holder;
                break;
            }
            case 7: {
                FocusTimeViewHolder focusTimeViewHolder = (FocusTimeViewHolder) holder;
                // Summary row: the current project's type picks which loaders are submitted to the
                // executor from ReminderNotifier.getExecutor().host, each given this holder and a
                // code. The type tests are separate ifs over distinct values, so at most one group
                // runs, and a type matching none submits nothing.
                final Project project = this.activity.currentProject;
                if (project.type == 4000) {

                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 23));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 24));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 25));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 0));
                }

                if (project.type == 7004) {

                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 1));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 2));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 3));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 4));
                }

                if (project.type == 4007) {

                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 5));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 6));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 7));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 8));
                }

                if (project.type == 7000) {

                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 9));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 10));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 11));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 12));
                }

                if ((project.type == 5003) || (project.type == 5002) || (project.type == 5001)) {

                    // 5001, 5002 and 5003 become 1, 2 and 3 before reaching StatsQueryRunnable;
                    // for example, 5002 sets type to 2.
                    int type = 1;
                    if (project.type == 5002) {
                        type = 2;

                    } else if (project.type == 5003) {
                        type = 3;
                    }

                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsQueryRunnable(type, focusTimeViewHolder, 0));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsQueryRunnable(type, focusTimeViewHolder, 1));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsQueryRunnable(type, focusTimeViewHolder, 2));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsQueryRunnable(type, focusTimeViewHolder, 3));
                }

                // For 4001, 4003, 4002, 4006 and 4004, both bars are hidden and only two loaders
                // run instead of four.
                if (project.type == 4001) {

                    focusTimeViewHolder.breakBar.setVisibility(View.GONE);
                    focusTimeViewHolder.focusBar.setVisibility(View.GONE);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 13));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 14));
                }

                if (project.type == 4003) {

                    focusTimeViewHolder.breakBar.setVisibility(View.GONE);
                    focusTimeViewHolder.focusBar.setVisibility(View.GONE);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 15));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 16));
                }

                if (project.type == 4002) {

                    focusTimeViewHolder.breakBar.setVisibility(View.GONE);
                    focusTimeViewHolder.focusBar.setVisibility(View.GONE);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 17));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 18));
                }

                if (project.type == 4006) {

                    focusTimeViewHolder.breakBar.setVisibility(View.GONE);
                    focusTimeViewHolder.focusBar.setVisibility(View.GONE);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 19));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 20));
                }

                if (project.type == 4004) {

                    focusTimeViewHolder.breakBar.setVisibility(View.GONE);
                    focusTimeViewHolder.focusBar.setVisibility(View.GONE);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 21));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsLoader(focusTimeViewHolder, 22));
                }

                // Types 1000 and 7005 share one StatsRunnable group, which also receives the
                // project itself.
                if ((project.type == 1000) || (project.type == 7005)) {

                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(project, focusTimeViewHolder, 0));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(project, focusTimeViewHolder, 1));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(project, focusTimeViewHolder, 2));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(project, focusTimeViewHolder, 3));
                }

                if (project.type == 3000) {

                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(project, focusTimeViewHolder, 4));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(project, focusTimeViewHolder, 5));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(project, focusTimeViewHolder, 6));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(project, focusTimeViewHolder, 7));
                }

                if (project.type == 2000) {

                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(project, focusTimeViewHolder, 8));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(project, focusTimeViewHolder, 9));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(project, focusTimeViewHolder, 10));
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(project, focusTimeViewHolder, 11));
                }

                // breakBar gets its click listener for every project type, including those where a
                // branch above hid it.
                focusTimeViewHolder.breakBar.setOnClickListener(new TaskViewClickListener(this, 0));
                break;
            }
            // Big gap row; nothing to bind.
            case 8:
                break;
            case 9: {
                TextPairViewHolder textPairViewHolder = (TextPairViewHolder) holder;
                TextView primaryTextBottom = textPairViewHolder.secondaryText;
                String str2 = " \u30fb ";
                // Same separator and formatFocusTime status as the other header rows.
                str2 = str2 + DateScreenUtils.formatFocusTime(((TaskItem) this.items.get(position)).status);
                primaryTextBottom.setText((CharSequence) str2);

                // pomodoroCount picks the priority label: 1 low, 2 medium, 3 high, any other value
                // none.
                int numberOfColor1 = ((TaskItem) this.items.get(position)).pomodoroCount;
                if (numberOfColor1 != 1) {
                    if (numberOfColor1 != 2) {
                        if (numberOfColor1 != 3) {
                            textPairViewHolder.primaryText.setText((CharSequence) this.activity.getString(R.string.new_task_priority_none));
                        } else {
                            textPairViewHolder.primaryText.setText((CharSequence) this.activity.getString(R.string.new_task_priority_high));
                        }
                    } else {
                        textPairViewHolder.primaryText.setText((CharSequence) this.activity.getString(R.string.new_task_priority_medium));
                    }
                } else {
                    textPairViewHolder.primaryText.setText((CharSequence) this.activity.getString(R.string.new_task_priority_low));
                }
                break;
            }
            case 10: {
                final PomodoroViewHolder pomodoroViewHolder = (PomodoroViewHolder) holder;
                // Subtask row: the item's project field carries the Subtask, and its task field
                // carries the parent task.
                final Subtask subtask = ((TaskItem) this.items.get(position)).project;
                final Task2 paranet = ((TaskItem) this.items.get(position)).task;
                TextView titleView = pomodoroViewHolder.title;
                ImageView completeIcon = pomodoroViewHolder.icon;
                ImageButton playButton = pomodoroViewHolder.actionButton;
                titleView.setText((CharSequence) subtask.name);
                View subtaskPriority = pomodoroViewHolder.container;
                int textColor = ColorCompat.getColor(this.activity, R.color.textDesc);
                // Parent priority 0, 1, 2 or 3 picks the none, low, medium or high colour for the
                // side strip. Any other value, or no parent, leaves the grey textDesc colour.
                if (paranet != null) {
                    int numberOfColor = paranet.priority;
                    if (numberOfColor != 0) {
                        if (numberOfColor != 1) {
                            if (numberOfColor != 2) {
                                if (numberOfColor == 3) {
                                    textColor = ColorCompat.getColor(this.activity, R.color.priorityHigh);
                                }
                            } else {
                                textColor = ColorCompat.getColor(this.activity, R.color.priorityMedium);
                            }
                        } else {
                            textColor = ColorCompat.getColor(this.activity, R.color.priorityLow);
                        }
                    } else {
                        textColor = ColorCompat.getColor(this.activity, R.color.priorityNone);
                    }
                }
                subtaskPriority.setBackgroundColor(textColor);
                // Completed subtasks get strike-through, grey text, a disabled play button and the
                // done icon. setFlags(0) on the other path removes any strike-through left by the
                // holder's previous row.
                if (subtask.completed) {
                    titleView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    titleView.getPaint().setAntiAlias(true);
                    titleView.setTextColor(ColorCompat.getColor(this.activity, R.color.textDesc));
                    playButton.setEnabled(false);
                    completeIcon.setImageDrawable(DrawableUtils.getDrawable(this.activity, R.drawable.complete_btn_done));
                } else {
                    titleView.getPaint().setFlags(0);
                    titleView.getPaint().setAntiAlias(true);
                    titleView.setTextColor(ColorCompat.getColor(this.activity, R.color.textTitle));
                    playButton.setEnabled(true);
                    completeIcon.setImageDrawable(DrawableUtils.getDrawable(this.activity, R.drawable.complete_btn));
                }

                // ViewClickHandler gets code 15 and this holder.
                completeIcon.setOnClickListener(new ViewClickHandler(this, 15, pomodoroViewHolder));
                // Subtask pomodoros are shown against a zero duration, whereas task rows pass
                // durationSeconds.
                pomodoroViewHolder.pomodoroNumber.setPomodoros(((TaskItem) this.items.get(position)).history, 0);
                // Play visibility follows the parent: hidden when the parent task is completed,
                // shown otherwise.
                if (paranet.completed) {
                    playButton.setVisibility(View.GONE);
                } else {
                    playButton.setVisibility(View.VISIBLE);
                }

                TimerService timerService;
                // The running-timer icon appears only when this subtask's uuid is the session's
                // current task id and the shared timer service exists with state 2. The two cases
                // install different click listeners, ToolbarClickListener with code 6 or
                // ItemClickListener with code 6.
                if (subtask.uuid.equals(UserSession.getInstance().getCurrentTaskId()) && (timerService = AppState.timerService) != null && timerService.state == 2) {
                    playButton.setImageDrawable(DrawableUtils.getDrawable(this.activity, R.drawable.timing_flag));
                    playButton.setOnClickListener(new ToolbarClickListener(6));
                } else {
                    playButton.setImageDrawable(DrawableUtils.getDrawable(this.activity, R.drawable.play_timer));
                    playButton.setOnClickListener(new ItemClickListener(this, subtask, position, 6));
                }

                // These lines run after the completion branch above, so selection mode disables
                // the play button even for an open subtask that was just enabled there.
                completeIcon.setEnabled(!selectionMode);
                playButton.setEnabled(!selectionMode);
                break;
            }
            default: {
                // Open task row
                TaskItemViewHolder taskItemViewHolder = (TaskItemViewHolder) holder;
                // Open task row, used for type 0 and for any type without its own case.
                final Task2 task = ((TaskItem) this.items.get(position)).task;

                if (((TaskItem) this.items.get(position)).subItems.size() > 0) {
                    ImageView view = taskItemViewHolder.showSubtaskButton;
                    view.setVisibility(View.VISIBLE);
                    if (task.isExpanded()) {
                        view.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.task_up_indicator));
                    } else {
                        view.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.task_down_indicator));
                    }
                } else {
                    ImageView view = taskItemViewHolder.showSubtaskButton;
                    view.setVisibility(View.GONE);
                }

                View showSubtaskButton = taskItemViewHolder.showSubtaskButton;
                View mydayBase = taskItemViewHolder.mydayBase;
                View remarkBase = taskItemViewHolder.remarkBase;
                View subtaskBase = taskItemViewHolder.subtaskBase;
                View reminderBase = taskItemViewHolder.reminderBase;
                View contentView = taskItemViewHolder.contentView;
                ImageView deadlineIcon = taskItemViewHolder.deadlineFlag;
                TextView deadlineText = taskItemViewHolder.deadlineText;
                TextView nameView = taskItemViewHolder.taskName;
                ImageButton playButton = taskItemViewHolder.playButton;
                View completeButton = taskItemViewHolder.completeButton;
                // ExpandClickHandler gets code 1 here; a long press on itemBase goes to
                // TaskLongClickHandler with the position, holder and task.
                showSubtaskButton.setOnClickListener(new ExpandClickHandler(1, taskItemViewHolder, this, task));
                playButton.setVisibility(View.VISIBLE);
                taskItemViewHolder.itemBase.setOnLongClickListener(new TaskLongClickHandler(position, taskItemViewHolder, this, task));
                if (selectionMode) {
                    if (selectedIds.contains(((TaskItem) items.get(position)).task.uuid)) {
                        contentView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.task_item_selected_shape));
                    } else {
                        contentView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.task_item_shape));
                    }
                } else {
                    contentView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.task_item_ripple_bg));
                }

                View propertiesFlagBase = taskItemViewHolder.propertiesFlagBase;
                if (this.hasDetails(task, (TaskItem) this.items.get(position))) {
                    propertiesFlagBase.setVisibility(View.VISIBLE);
                } else {
                    propertiesFlagBase.setVisibility(View.GONE);
                }

                // Flags 0 removes any strike-through left by a completed row that used this
                // holder; anti-aliasing is restored right after.
                nameView.getPaint().setFlags(0);
                nameView.getPaint().setAntiAlias(true);
                nameView.setTextColor(ColorCompat.getColor(activity, R.color.textTitle));

                try {
                    ArrayList labels = ((TaskItem) items.get(position)).labels;

                    String labelText = task.name;
                    for (int i = 0; i < labels.size(); ++i) {
                        Project label = (Project) labels.get(i);
                        labelText += " #" + label.getName();
                    }
                    SpannableString spannable = new SpannableString(labelText);
                    int offset = task.name.length();

                    for (int i = 0; i < labels.size(); ++i) {
                        Project label = (Project) labels.get(i);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#" + label.color)), offset, offset + label.getName().length() + 2, 33);

                        offset += 2 + label.getName().length();
                    }

                    nameView.setText(spannable);
                } catch (Exception e) {
                    nameView.setText(task.name);
                }

                if (selectionMode) {
                    if (selectedIds.contains(((TaskItem) items.get(position)).task.uuid)) {
                        completeButton.setBackgroundResource(R.drawable.selected_btn);
                    } else {
                        completeButton.setBackgroundResource(R.drawable.unselected_btn);
                    }
                } else {
                    // Outside selection mode, the button shows repeat and priority. A non-zero
                    // repeatType picks the repeat family; priority 1, 2 or 3 picks low, medium or
                    // high, and anything else the plain variant. Example: repeatType 1 with
                    // priority 2 gives complete_btn_repeat_medium_priority.
                    Integer priority = task.priority;
                    if (task.repeatType != 0) {
                        int intValue = priority;
                        if (intValue == 1) {
                            completeButton.setBackgroundResource(R.drawable.complete_btn_repeat_low_priority);
                        } else if (intValue == 2) {
                            completeButton.setBackgroundResource(R.drawable.complete_btn_repeat_medium_priority);
                        } else if (intValue == 3) {
                            completeButton.setBackgroundResource(R.drawable.complete_btn_repeat_high_priority);
                        } else {
                            completeButton.setBackgroundResource(R.drawable.complete_btn_repeat);
                        }
                    } else {
                        int intValue = priority;
                        if (intValue == 1) {
                            completeButton.setBackgroundResource(R.drawable.complete_btn_low_priority);
                        } else if (intValue == 2) {
                            completeButton.setBackgroundResource(R.drawable.complete_btn_medium_priority);
                        } else if (intValue == 3) {
                            completeButton.setBackgroundResource(R.drawable.complete_btn_high_priority);
                        } else {
                            completeButton.setBackgroundResource(R.drawable.complete_btn);
                        }
                    }
                }

                // Completion of open rows goes through ItemClickListener2 with code 1, unlike
                // completed rows, which use ItemClickListener with code 7.
                completeButton.setOnClickListener(new ItemClickListener2(this, position, taskItemViewHolder, task, 1));
                View deadlineBase = taskItemViewHolder.deadlineBase;
                // When shown, the colour comes from checks that override each other in order. A
                // past deadline turns red; a deadline dated today takes the today colour even if
                // its time has passed; one dated tomorrow takes the tomorrow colour; and later
                // dates end in grey.
                if (shouldShowDeadline(task)) {
                    deadlineBase.setVisibility(View.VISIBLE);
                    // Passes true to formatSectionDate, whereas completed rows and day headers
                    // pass false.
                    deadlineText.setText(" " + DateScreenUtils.formatSectionDate(activity, task.deadline, true));
                    if (task.deadline.before(new Date())) {
                        deadlineText.setTextColor(ColorCompat.getColor(activity, R.color.colorOverDueRed));
                        deadlineIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.deadline_small_overdue));
                    }
                    if (DateScreenUtils.isSameDay(task.deadline, new Date())) {
                        deadlineText.setTextColor(ColorCompat.getColor(activity, R.color.today_color));
                        deadlineIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.deadline_small_today));
                    }
                    // Tomorrow means the calendar day of now plus 86400000 ms (24 hours). Example:
                    // at 22:00, a deadline at 09:00 the next day matches.
                    if (DateScreenUtils.isSameDay(task.deadline, new Date(new Date().getTime() + 86400000L))) {
                        deadlineText.setTextColor(ColorCompat.getColor(activity, R.color.tomorrow_color));
                        deadlineIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.deadline_small_tommorrow));
                    }
                    // Start of today plus 48 hours is the start of the day after tomorrow, so this
                    // matches only times after tomorrow and leaves the tomorrow colour set just
                    // above in place.
                    if (task.deadline.after(new Date(DateScreenUtils.startOfDay(new Date()).getTime() + 2 * 86400000L))) {
                        deadlineText.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));
                        deadlineIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.deadline_small));
                    }
                } else {
                    deadlineBase.setVisibility(View.GONE);
                }

                // The badges are reset to hidden before each conditional show, as on completed
                // rows, so nothing carries over from a reused holder.
                reminderBase.setVisibility(View.GONE);
                subtaskBase.setVisibility(View.GONE);
                remarkBase.setVisibility(View.GONE);
                mydayBase.setVisibility(View.GONE);
                if (shouldShowTimer(task)) {
                    mydayBase.setVisibility(View.VISIBLE);
                }

                if (task.reminder != null) {
                    reminderBase.setVisibility(View.VISIBLE);
                    ImageView reminderFlag = taskItemViewHolder.reminderFlag;
                    // The reminder icon turns red once the reminder time is before now, and is
                    // grey otherwise.
                    if (task.reminder.before(new Date())) {
                        reminderFlag.setImageResource(R.drawable.reminder_small_red);
                    } else {
                        reminderFlag.setImageResource(R.drawable.reminder_small_gray);
                    }
                }

                if (!task.extra.equals("")) {
                    remarkBase.setVisibility(View.VISIBLE);
                }

                if (((TaskItem) items.get(position)).subItems.size() > 0) {
                    subtaskBase.setVisibility(View.VISIBLE);
                    List subItems = ((TaskItem) items.get(position)).subItems;
                    int completeNum = 0;

                    for (int i = 0; i < subItems.size(); i++) {
                        Subtask subtask = (Subtask) subItems.get(i);
                        if (subtask.completed) {
                            completeNum++;
                        }
                    }

                    taskItemViewHolder.subtaskNum.setText(completeNum + "/" + subItems.size());
                }

                // Shows history against durationSeconds, the same as completed rows.
                taskItemViewHolder.pomodoroView.setPomodoros(((TaskItem) items.get(position)).history, task.durationSeconds);

                TimerService timerService;
                // This task counts as running when it is the session's current task and the shared
                // timer service exists with state 2. It then gets the timing icon (the subtask
                // variant when it has subtasks) and ToolbarClickListener with code 7; otherwise it
                // gets the play icon and ItemClickListener with the position and code 8.
                if (task.uuid.equals(UserSession.getInstance().getCurrentTaskId()) && (timerService = AppState.timerService) != null && timerService.state == 2) {
                    if (((TaskItem) items.get(position)).subItems.size() > 0) {
                        playButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.timing_flag_with_subtask));
                    } else {
                        playButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.timing_flag));
                    }
                    playButton.setOnClickListener(new ToolbarClickListener(this, task, 7));
                } else {
                    if (((TaskItem) items.get(position)).subItems.size() > 0) {
                        playButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.play_timer_with_subtask));
                    } else {
                        playButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.play_timer));
                    }
                    playButton.setOnClickListener(new ItemClickListener(this, task, position, 8));
                }

                // Play is disabled in selection mode and enabled again on the next bind outside
                // it.
                if (selectionMode) {
                    playButton.setEnabled(false);
                } else {
                    playButton.setEnabled(true);
                }
                break;
            }
        }


    }

    /**
     * Inflates the layout for each view type with attachToRoot false, because RecyclerView
     * attaches item views itself, then fills the holder fields from view ids.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(activity).inflate(R.layout.completed_task_control_item, parent, false);
                ViewHolder viewHolder = new ViewHolder(view);
                viewHolder.nameView = (TextView) view.findViewById(R.id.completed_task_control_item_title);
                viewHolder.rowView = (View) view.findViewById(R.id.completed_task_control_item_base_view);
                return viewHolder;
            }
            // Types 2, 3 and 9 inflate the same header layout but wrap it in different holder
            // classes, matched by the casts in onBindViewHolder.
            case 2: {
                View view = LayoutInflater.from(activity).inflate(R.layout.project_header_item, parent, false);
                TitleViewHolder2 holder2 = new TitleViewHolder2(view);
                view.findViewById(R.id.project_header_item_base_view);
                holder2.titleView = (TextView) view.findViewById(R.id.project_header_item_title);
                holder2.detailView = (TextView) view.findViewById(R.id.estimated_time);
                return holder2;
            }
            case 3: {
                View view = LayoutInflater.from(this.activity).inflate(R.layout.project_header_item, parent, false);
                DualTextViewHolder holder = new DualTextViewHolder(view);
                view.findViewById(R.id.project_header_item_base_view);
                holder.titleView = (TextView) view.findViewById(R.id.project_header_item_title);
                holder.subtitleView = (TextView) view.findViewById(R.id.estimated_time);
                return holder;
            }
            // Type 4 and the default share task_item and TaskItemViewHolder, whose fields are not
            // assigned here, unlike the other holders; only their binding differs.
            case 4: {
                View view = LayoutInflater.from(activity).inflate(R.layout.task_item, parent, false);
                return new TaskItemViewHolder(view);
            }
            case 5: {
                View view = LayoutInflater.from(this.activity).inflate(R.layout.new_task_item, parent, false);
                // The holder's editText, container and icon come from the new-task layout; binding
                // later copies editText into newTaskEditText.
                EditTaskViewHolder taskHolder = new EditTaskViewHolder(view);
                taskHolder.editText = (EditTextPreIme) view.findViewById(R.id.new_task_title);
                taskHolder.container = (View) view.findViewById(R.id.new_task_item_base_view);
                taskHolder.icon = (ImageView) view.findViewById(R.id.add_task_image);
                return taskHolder;
            }
            case 6: {
                View view = LayoutInflater.from(this.activity).inflate(R.layout.gap_item, parent, false);
                PlainViewHolder plainHolder = new PlainViewHolder(view);
                view.findViewById(R.id.gap_base_view);
                return plainHolder;
            }
            case 7: {
                View view = LayoutInflater.from(this.activity).inflate(R.layout.task_summary_item, parent, false);
                // focusTime and focusLabel take the completed_* views, breakTime and breakLabel
                // take the uncomplete_* and uncompleted_* views, breakBar takes
                // summary_completed_task, and focusBar takes summary_spend_time.
                FocusTimeViewHolder timeHolder = new FocusTimeViewHolder(view);
                view.findViewById(R.id.task_summary_item_base_view);
                timeHolder.focusTime = (FocusTimeTextView) view.findViewById(R.id.completed_pomodoro_time);
                timeHolder.breakTime = (FocusTimeTextView) view.findViewById(R.id.uncomplete_pomodoro_time);
                timeHolder.focusLabel = (TextView) view.findViewById(R.id.completed_tasks);
                timeHolder.breakLabel = (TextView) view.findViewById(R.id.uncompleted_tasks);
                timeHolder.breakBar = (View) view.findViewById(R.id.summary_completed_task);
                timeHolder.focusBar = (View) view.findViewById(R.id.summary_spend_time);
                return timeHolder;
            }
            case 8: {
                View view = LayoutInflater.from(this.activity).inflate(R.layout.big_gap_item, parent, false);
                EmptyHolder emptyHolder = new EmptyHolder(view);
                view.findViewById(R.id.gap_base_view);
                return emptyHolder;
            }
            case 9: {
                View view = LayoutInflater.from(this.activity).inflate(R.layout.project_header_item, parent, false);
                TextPairViewHolder viewHolder = new TextPairViewHolder(view);
                view.findViewById(R.id.project_header_item_base_view);
                viewHolder.primaryText = (TextView) view.findViewById(R.id.project_header_item_title);
                viewHolder.secondaryText = (TextView) view.findViewById(R.id.estimated_time);
                return viewHolder;
            }
            case 10: {
                View view = LayoutInflater.from(this.activity).inflate(R.layout.subtask_item, parent, false);
                // container is the subtask_flag view, which binding paints with the parent's
                // priority colour; pomodoroNumber is the view that receives the subtask's history.
                PomodoroViewHolder pomodoroViewHolder = new PomodoroViewHolder(view);
                pomodoroViewHolder.title = (TextView) view.findViewById(R.id.task_name);
                view.findViewById(R.id.task_item_base_view);
                pomodoroViewHolder.icon = (ImageView) view.findViewById(R.id.task_complete_btn);
                pomodoroViewHolder.actionButton = (ImageButton) view.findViewById(R.id.task_item_play);
                pomodoroViewHolder.pomodoroNumber = (PomodoroNumberView) view.findViewById(R.id.pomodoro_base_view);
                pomodoroViewHolder.container = (View) view.findViewById(R.id.subtask_flag);
                return pomodoroViewHolder;
            }
            default: {
                View view = LayoutInflater.from(activity).inflate(R.layout.task_item, parent, false);
                TaskItemViewHolder holder = new TaskItemViewHolder(view);
                return holder;
            }
        }
    }


}
