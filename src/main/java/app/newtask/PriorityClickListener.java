/*
 * Applies one row of the priority dialog and dismisses it, writing the result to an
 * AddTaskFragment or a NewTaskActivity depending on which constructor built it. Each constructor
 * sets exactly one of the two targets, and onClick checks the activity first.
 */
package app.newtask;

import android.os.Handler;
import android.view.View;

import androidx.emoji2.text.o_2;

import com.dallevia.newtask.AddTaskFragment;
import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.pomodoro.R;

import androidx.appcompat.app.AlertDialog;


public final class PriorityClickListener implements View.OnClickListener {
    /**
     * Row index in the dialog, 0 for high through 3 for none; it is not the value that gets
     * stored.
     */
    public final int priority;
    public final AddTaskFragment fragment;
    public final AlertDialog dialog;
    /** The new-task screen when the dialog was opened there instead of on the option bar. */
    public final NewTaskActivity activity;

    public PriorityClickListener(AddTaskFragment addTaskFragment, AlertDialog dialog, int priority) {
        this.priority = priority;
        this.fragment = addTaskFragment;
        this.dialog = dialog;
        this.activity = null;
    }

    public PriorityClickListener(NewTaskActivity activity, AlertDialog dialog, int priority) {
        this.priority = priority;
        this.fragment = null;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity != null) {
            // Same mapping on the new-task screen: row 0 stores 3 (high) down to row 3 storing 0.
            int stored = this.priority < 3 ? 3 - this.priority : 0;
            // Example: row 1 gives 3 - 1 = 2 and the medium icon; row 3, or any larger index,
            // gives 0 and the none icon.
            int icon = stored == 3 ? R.drawable.task_priority_high_small : stored == 2 ? R.drawable.task_priority_medium_small
                    : stored == 1 ? R.drawable.task_priority_low_small : R.drawable.task_priority_none_small;
            this.activity.priorityIcon.setImageResource(icon);
            this.activity.priority = stored;
            this.dialog.dismiss();
            return;
        }
        // The fragment path spells out the same mapping case by case; only row 0 (high) also posts
        // o_2(17) to run 1000 ms later.
        switch (this.priority) {

            case 0:
                this.fragment.priorityIcon.setImageResource(R.drawable.task_priority_high_small);
                this.fragment.priority = 3;
                this.dialog.dismiss();
                new Handler().postDelayed(new o_2(17), 1000L);
                return;
            case 1:
                this.fragment.priorityIcon.setImageResource(R.drawable.task_priority_medium_small);
                this.fragment.priority = 2;
                this.dialog.dismiss();
                return;
            case 2:
                this.fragment.priorityIcon.setImageResource(R.drawable.task_priority_low_small);
                this.fragment.priority = 1;
                this.dialog.dismiss();
                return;
            // Row 3 and any unexpected index land here and set the priority to 0.
            default:
                this.fragment.priorityIcon.setImageResource(R.drawable.task_priority_none_small);
                this.fragment.priority = 0;
                this.dialog.dismiss();
                return;
        }
    }
}
