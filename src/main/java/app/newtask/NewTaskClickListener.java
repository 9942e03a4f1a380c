/*
 * Handles clicks on NewTaskActivity controls, and the mode fixed at construction chooses the
 * action. Mode 0 opens the deadline dialog wired to NewTaskPickerCallback, 1 opens the priority
 * selector, 2 scrolls the pomodoro picker, 3 saves or closes, 4 closes, 5 opens the tag dialog,
 * and any other value runs onMoreClick.
 */
package app.newtask;

import android.view.View;

import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.pomodoro.R;

import app.support.DateScreenUtils;

import app.ui2.DeadlineDialog;
import app.ui2.TagDialogFragment;

import app.ui.callbacks.MultiRoleCallback;

import androidx.appcompat.app.AlertDialog;

public final class NewTaskClickListener implements View.OnClickListener {
    public final int mode;
    public final NewTaskActivity activity;

    public NewTaskClickListener(NewTaskActivity newTaskActivity, int mode) {
        this.mode = mode;
        this.activity = newTaskActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            NewTaskActivity newTaskActivity = this.activity;
            int direction = 1;
            switch (this.mode) {
                case 1:
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(newTaskActivity);
                    String title = newTaskActivity.getString(R.string.new_task_project_pop_title);
                    dialogBuilder.setTitle(title);
                    dialogBuilder.setNegativeButton(newTaskActivity.getString(R.string.cancel), null);
                    AlertDialog dialog = dialogBuilder.show();
                    // The layout is set after show(), replacing the built dialog content, and the
                    // option views are then looked up in it; indices 0 to 3 go to high, medium,
                    // low and none.
                    dialog.setContentView(R.layout.task_priority_selector);
                    View highView = dialog.findViewById(R.id.new_task_priority_high);
                    View mediumView = dialog.findViewById(R.id.new_task_priority_medium);
                    View lowView = dialog.findViewById(R.id.new_task_priority_low);
                    View noneView = dialog.findViewById(R.id.new_task_priority_none);
                    highView.setOnClickListener(new PriorityClickListener(newTaskActivity, dialog, 0));
                    mediumView.setOnClickListener(new PriorityClickListener(newTaskActivity, dialog, 1));
                    lowView.setOnClickListener(new PriorityClickListener(newTaskActivity, dialog, 2));
                    noneView.setOnClickListener(new PriorityClickListener(newTaskActivity, dialog, 3));
                    return;
                case 2:
                    // Both scrolls are negated in right-to-left layouts, e.g. RTL gives
                    // smoothScrollBy(-10000, 0) and an indicator shift of -312 dp, and pomodoroNum
                    // is set to 6 alongside them.
                    if (DateScreenUtils.isRtlLayout()) {
                        direction = -1;
                    }
                    newTaskActivity.pomodoroNumList.smoothScrollBy(direction * 10000, 0);
                    newTaskActivity.pomodoroNumIndicator.scrollBy(DateScreenUtils.dpToPx(newTaskActivity, direction * 312), 0);
                    newTaskActivity.pomodoroNum = 6;
                    return;
                case 3:
                    // Rapid repeat clicks are ignored; a title that is null or only whitespace
                    // closes the screen without creating a task, and any other title calls
                    // createTask with true.
                    if (!DateScreenUtils.isRapidClick()) {
                        if (newTaskActivity.titleInput.getText() != null && !newTaskActivity.titleInput.getText().toString().trim().equals("")) {
                            NewTaskActivity.createTask(newTaskActivity, true);
                            return;
                        } else {
                            newTaskActivity.finish();
                            return;
                        }
                    }
                    return;
                case 4:
                    newTaskActivity.finish();
                    return;
                case 5:
                    // Short-circuit order matters: on a rapid click no dialog is created or
                    // stored; otherwise a new TagDialogFragment built with the current tags
                    // replaces tagDialog and is shown if it is not yet added.
                    if (!DateScreenUtils.isRapidClick() && !(newTaskActivity.tagDialog = TagDialogFragment.newInstance(1, newTaskActivity, newTaskActivity.selectedTags, new MultiRoleCallback(23, newTaskActivity))).isAdded()) {
                        newTaskActivity.tagDialog.show(newTaskActivity.getSupportFragmentManager(), null);
                    }
                    return;
                default:
                    NewTaskActivity.onMoreClick(newTaskActivity);
                    return;
            }
        } else {
            NewTaskActivity newTaskActivity2 = this.activity;
            // Mode 0 builds a new dialog on every click, seeded with the current deadline, and
            // shows it only when it is not already added.
            NewTaskPickerCallback pickerCallback = new NewTaskPickerCallback(newTaskActivity2);
            newTaskActivity2.deadlineDialog = DeadlineDialog.newInstance(1, newTaskActivity2, newTaskActivity2.deadline, pickerCallback);
            if (!newTaskActivity2.deadlineDialog.isAdded()) {
                newTaskActivity2.deadlineDialog.show(newTaskActivity2.getSupportFragmentManager(), null);

            }
        }
    }
}
