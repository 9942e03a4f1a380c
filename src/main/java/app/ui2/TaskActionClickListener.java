/*
 * Handles a click in a bulk priority dialog. The action code picks a priority value (3, 2, 1 or 0)
 * and applies it through setTasksPriority to every id currently selected in the activity's task
 * list adapter. It then posts an ActionRunnable with a per-action code (1 to 4) 500 ms later on
 * the calling thread's looper, passing this listener along.
 */
package app.ui2;

import android.os.Handler;
import android.view.View;

import com.dallevia.task.TaskActivity;

import androidx.appcompat.app.AlertDialog;

public final class TaskActionClickListener implements View.OnClickListener {
    public final int action;
    public final TaskActivity activity;
    public final AlertDialog helper;

    /**
     * The trailing int is the action code. Any value other than 0, 1 or 2 falls to the default
     * branch and sets priority 0.
     */
    public TaskActionClickListener(TaskActivity activity, AlertDialog dialog, int i) {
        this.action = i;
        this.activity = activity;
        this.helper = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TaskActivity activity = this.activity;
                // selectedIds is read at click time, so the selection current when the option is
                // tapped is the one updated.
                activity.setTasksPriority(activity.taskListAdapter.selectedIds, 3);
                new Handler().postDelayed(new ActionRunnable(1, this), 500L);
                break;
            case 1:
                TaskActivity activity2 = this.activity;
                activity2.setTasksPriority(activity2.taskListAdapter.selectedIds, 2);
                new Handler().postDelayed(new ActionRunnable(2, this), 500L);
                break;
            case 2:
                TaskActivity activity3 = this.activity;
                activity3.setTasksPriority(activity3.taskListAdapter.selectedIds, 1);
                new Handler().postDelayed(new ActionRunnable(3, this), 500L);
                break;
            default:
                TaskActivity activity4 = this.activity;
                activity4.setTasksPriority(activity4.taskListAdapter.selectedIds, 0);
                new Handler().postDelayed(new ActionRunnable(4, this), 500L);
                break;
        }
    }
}
