/*
 * Click listener for the task detail list, where kind picks one of four actions on the adapter's
 * task: open a deadline dialog, clear the deadline, open a tag dialog, or remove one tag. The
 * first and third read the task from the adapter's activity. Clearing and tag removal edit the
 * adapter's data object directly and then ask the adapter to refresh. Tag editing treats the tags
 * as one comma-separated string.
 */
package app.ui2;

import android.view.View;

import app.frequency.FrequencySelectListener;
import app.model.Task2;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;

import com.dallevia.task.TaskDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final TaskDetailAdapter owner;

    public ClickHandler(TaskDetailAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        TaskDetailAdapter taskAdapter = this.owner;
        switch (kind) {
            case 0:
                TaskDetailActivity taskDetailActivity = (TaskDetailActivity) taskAdapter.activity;
                FrequencySelectListener frequencySelectListener = new FrequencySelectListener(22, this);
                // A new dialog is built from the task's current deadline on every click and stored
                // on the activity, with a kind-22 listener wrapping this handler as its callback.
                taskDetailActivity.deadlineDialog = DeadlineDialog.newInstance(0, taskDetailActivity, taskDetailActivity.task.deadline, frequencySelectListener);
                if (!taskDetailActivity.deadlineDialog.isAdded()) {
                    // The isAdded check prevents showing a dialog fragment that is already
                    // attached, which the fragment manager rejects.
                    taskDetailActivity.deadlineDialog.show(taskDetailActivity.getSupportFragmentManager(), null);
                }
                return;
            case 1:
                Task2 clearedTask = (Task2) taskAdapter.data;
                // Clearing the deadline also drops the reminder and marks the task unsynced, and a
                // repeating task loses its repeat rule as well, since a non-zero repeatType is
                // reset to 0 and the adapter is told.
                clearedTask.deadline = null;
                clearedTask.reminder = null;
                clearedTask.synced = false;
                if (clearedTask.repeatType != 0) {
                    clearedTask.repeatType = 0;
                    clearedTask.summary = "days";
                    clearedTask.colorHex = "";
                    TaskDetailAdapter.notifyRepeatChanged(taskAdapter);
                }
                TaskStatistics instance = TaskStatistics.getInstance();
                Task2 savedTask = (Task2) taskAdapter.data;
                instance.getClass();
                TaskStatistics.saveTask(savedTask);
                TaskDetailAdapter.notifyDeadlineChanged(taskAdapter);
                return;
            case 2:
                // isRapidClick debounces taps, so quick repeated clicks do nothing instead of
                // stacking dialogs.
                if (!DateScreenUtils.isRapidClick()) {
                    TaskDetailActivity taskDetailActivity2 = (TaskDetailActivity) taskAdapter.activity;
                    taskDetailActivity2.getClass();
                    // split drops trailing empty strings, so "a,b," gives [a, b], while an empty
                    // tag string gives a single empty entry.
                    ArrayList<String> tags = new ArrayList<>(Arrays.asList(taskDetailActivity2.task.getTags().split(",")));
                    taskDetailActivity2.tagDialog = TagDialogFragment.newInstance(0, taskDetailActivity2, tags, new TaskDetailCallback(taskDetailActivity2));
                    if (!taskDetailActivity2.tagDialog.isAdded()) {
                        taskDetailActivity2.tagDialog.show(taskDetailActivity2.getSupportFragmentManager(), null);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (!DateScreenUtils.isRapidClick()) {
                    String tag = (String) view.getTag();
                    // The tag is removed together with its trailing comma when that is present,
                    // otherwise on its own. With tags "work,home," and tag "home", the result is
                    // "work,". The result is stored on the task and row 1 is redrawn.
                    if (((Task2) taskAdapter.data).getTags().contains(tag + ",")) {
                        ((Task2) taskAdapter.data).memo = ((Task2) taskAdapter.data).getTags().replace(tag + ",", "");
                    } else {
                        ((Task2) taskAdapter.data).memo = ((Task2) taskAdapter.data).getTags().replace(tag, "");
                    }
                    taskAdapter.notifyItemChanged(1);
                    return;
                }
                return;
        }
    }
}
