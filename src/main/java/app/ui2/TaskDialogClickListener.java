/*
 * Dialog button handler reached through an ActionRunnable whose target must be a
 * TaskDetailClickListener. Each value of which, and any button index i, leads to the same steps:
 * archive the detail activity's task through PomodoroHelper, then finish that activity.
 */
package app.ui2;

import android.content.DialogInterface;

import app.model.Task2;
import app.support.PomodoroHelper;

public final class TaskDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    public final int which;
    public final ActionRunnable owner;

    public TaskDialogClickListener(ActionRunnable actionrunnable, int i)
    {
        which = i;
        owner = actionrunnable;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        switch (which) {
            case 0:

                PomodoroHelper pomodorohelper = PomodoroHelper.getInstance();
                // Any other target type makes this cast throw ClassCastException.
                TaskDetailClickListener listener = (TaskDetailClickListener)owner.target;
                pomodorohelper.archiveTask(listener.activity.task);
                // Finishing comes after archiving, so the task is archived before the detail
                // screen closes.
                listener.activity.finish();
                return;

            case 1:

                PomodoroHelper helper = PomodoroHelper.getInstance();
                TaskDetailClickListener clickListener = (TaskDetailClickListener)owner.target;
                helper.archiveTask(clickListener.activity.task);
                clickListener.activity.finish();
                return;

            default:
                PomodoroHelper repeatHelper = PomodoroHelper.getInstance();
                TaskDetailClickListener detailListener = (TaskDetailClickListener)owner.target;
                Task2 task2 = detailListener.activity.task;
                PomodoroHelper.archiveTask(task2);
                detailListener.activity.finish();
                return;
        }
    }
}
