/*
 * Handles a confirmation dialog's button click on the task detail screen: it archives the
 * activity's current task through the PomodoroHelper singleton, then closes the activity. The mode
 * set at construction picks a switch branch, and every branch runs the same archive-then-finish
 * sequence.
 */
package app.ui2;

import android.content.DialogInterface;

import app.support.PomodoroHelper;

import com.dallevia.task.TaskDetailActivity;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final TaskDetailActivity activity;

    public DeleteConfirmListener(TaskDetailActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                PomodoroHelper pomodoroHelper = PomodoroHelper.getInstance();
                TaskDetailActivity taskDetailActivity = this.activity;
                pomodoroHelper.archiveTask(taskDetailActivity.task);
                // Archiving runs before finish, so the task is read from the activity while the
                // activity is still live.
                taskDetailActivity.finish();
                break;
            case 1:
                PomodoroHelper pomodoroHelper2 = PomodoroHelper.getInstance();
                TaskDetailActivity taskDetailActivity2 = this.activity;
                pomodoroHelper2.archiveTask(taskDetailActivity2.task);
                taskDetailActivity2.finish();
                break;
            default:
                PomodoroHelper pomodoroHelper3 = PomodoroHelper.getInstance();
                TaskDetailActivity taskDetailActivity3 = this.activity;
                pomodoroHelper3.getClass();
                PomodoroHelper.archiveTask(taskDetailActivity3.task);
                taskDetailActivity3.finish();
                break;
        }
    }
}
