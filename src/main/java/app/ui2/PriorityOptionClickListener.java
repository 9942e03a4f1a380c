/*
 * Handles a click on one option of a single task's priority dialog. The mode picks the priority
 * value written for the stored task id (3, 2, 1 or 0 for modes 0, 1, 2 and anything else) through
 * TaskActivity.setTaskPriority. A per-option ActionRunnable carrying this listener is then posted
 * 500 ms later on the calling thread's looper.
 */
package app.ui2;

import android.os.Handler;
import android.view.View;

import com.dallevia.task.TaskActivity;

import androidx.appcompat.app.AlertDialog;

public final class PriorityOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final TaskActivity activity;
    public final int taskId;
    public final AlertDialog helper;

    /**
     * The arguments are not in field order: i is the task id, and the trailing i2 is the mode.
     */
    public PriorityOptionClickListener(TaskActivity activity, int i, AlertDialog dialog, int i2) {
        this.mode = i2;
        this.activity = activity;
        this.taskId = i;
        this.helper = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = this.taskId;
                TaskActivity.setTaskPriority(this.activity, i, 3);
                // The follow-up runs after the priority is written, so it sees the updated value.
                // Each option posts its own runnable code (5 to 8).
                new Handler().postDelayed(new ActionRunnable(5, this), 500L);
                break;
            case 1:
                int i2 = this.taskId;
                TaskActivity.setTaskPriority(this.activity, i2, 2);
                new Handler().postDelayed(new ActionRunnable(6, this), 500L);
                break;
            case 2:
                int i3 = this.taskId;
                TaskActivity.setTaskPriority(this.activity, i3, 1);
                new Handler().postDelayed(new ActionRunnable(7, this), 500L);
                break;
            default:
                int i4 = this.taskId;
                TaskActivity.setTaskPriority(this.activity, i4, 0);
                new Handler().postDelayed(new ActionRunnable(8, this), 500L);
                break;
        }
    }
}
