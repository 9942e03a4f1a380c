/*
 * Empties the activity's items list on the calling thread, then submits a TaskWrapper of kind 16
 * to the executor held by ReminderNotifier.getExecutor(). The wrapper carries a DispatchRunnable
 * that points back at this runnable. Mode 0 picks dispatch kind 19 and every other mode picks kind
 * 20; that is the only difference between the two branches.
 */
package app.calendar.ui;

import app.runner.DispatchRunnable;
import app.project.ui.TaskWrapper;
import app.support.ReminderNotifier;

import com.dallevia.project.completed.CompletedActivity1;

import java.util.concurrent.Executor;

public final class ClearTaskListRunnable implements Runnable
{
    /**
     * Only zero is special. Any other value, negative included, takes the kind-20 branch.
     */
    public final int mode;
    public final CompletedActivity1 activity;

    public ClearTaskListRunnable(CompletedActivity1 activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        if(mode == 0) {
            DispatchRunnable setupTask = new DispatchRunnable(19, this);

            CompletedActivity1 context = this.activity;
            // The list is cleared before the background job is queued, so the job always starts
            // from an empty list.
            context.items.clear();

            TaskWrapper backgroundItemsAdapter = new TaskWrapper(context, 16, setupTask);
            ((Executor) ReminderNotifier.getExecutor().host).execute(backgroundItemsAdapter);
        }
        else {
            DispatchRunnable setupTask = new DispatchRunnable(20, this);

            CompletedActivity1 context = this.activity;
            context.items.clear();

            TaskWrapper backgroundItemsAdapter = new TaskWrapper(context, 16, setupTask);
            ((Executor) ReminderNotifier.getExecutor().host).execute(backgroundItemsAdapter);
        }
    }

}
