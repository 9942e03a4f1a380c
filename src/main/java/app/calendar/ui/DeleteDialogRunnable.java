/*
 * Builds and shows an AlertDialog on the CompletedActivity1 held in the listener's target. For
 * modes 0 and 1 the title is filled with the name of the subtask or task at position. Every other
 * mode uses a fixed pomodoro title. The positive button gets a ConfirmDialogAction (kinds 23, 24,
 * 25) that keeps a reference to this runnable, so mode and position reach the delete step that
 * way. The negative button uses DialogClickListener kinds 19, 20 and 21. Each branch then calls
 * ToastHelper kind 15 with 0.
 */
package app.calendar.ui;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;

import app.event.EventClickListener;
import app.dispatch4.ToastHelper;
import app.ui.ConfirmDialogAction;
import app.ui.DialogClickListener;

import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.CompletedActivity1;

/**
 * Shows a delete confirmation for item position: mode 0 a subtask, 1 a task, any other value a
 * pomodoro. activity.target must be a CompletedActivity1 (EventClickListener kind 13).
 */
public final class DeleteDialogRunnable implements Runnable
{
    /**
     * Selects the branch and the matching confirm and cancel kinds, in order 23/19, 24/20 and
     * 25/21.
     */
    public final int mode;
    public final EventClickListener activity;
    /**
     * Index into the activity's items. The title lookup in modes 0 and 1 reads it right away.
     */
    public final int position;

    public DeleteDialogRunnable(EventClickListener activity, int position, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {

        int mode = this.mode;
        int position = this.position;
        EventClickListener activity = this.activity;

        if (mode == 0)
        {

            // The cast throws ClassCastException if the listener's target is any other type.
            CompletedActivity1 context = (CompletedActivity1) activity.target;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            String title = context.getString(R.string.project_delete_title);
            // The entry at position must be a ListItem2 with a non-null subtask. The name replaces
            // the format placeholder in the title string.
            title = String.format(title, ((ListItem2) context.items.get(position)).subtask.name);

            builder.setTitle(title);

            String content = context.getString(R.string.subtask_delete_description);
            builder.setMessage(content);

            // Passing this lets the confirm action read the chosen position and mode when the user
            // accepts.
            builder.setPositiveButton(context.getString(R.string.task_detail_menu_delete), new ConfirmDialogAction(23, this));
            builder.setNegativeButton(context.getString(R.string.cancel), new DialogClickListener(19));

            // show() returns at once, so the helper call below runs while the dialog is open, not
            // after the user decides.
            builder.show();

            ToastHelper helper = new ToastHelper(15);
            helper.show(0);
        }
        else if (mode == 1)
        {

            CompletedActivity1 context = (CompletedActivity1) activity.target;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            String title = context.getString(R.string.project_delete_title);
            // Same lookup as the subtask case, but it reads the entry's task name instead.
            title = String.format(title, ((ListItem2) context.items.get(position)).task.name);

            builder.setTitle(title);

            String content = context.getString(R.string.task_normal_delete_description);
            builder.setMessage(content);

            builder.setPositiveButton(context.getString(R.string.task_detail_menu_delete), new ConfirmDialogAction(24, this));
            builder.setNegativeButton(context.getString(R.string.cancel), new DialogClickListener(20));

            builder.show();

            ToastHelper helper = new ToastHelper(15);
            helper.show(0);
        }
        else
        {
            // Only getString is needed here. No list entry is read, so the title never depends on
            // position.
            Context context = (CompletedActivity1) activity.target;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            String title = context.getString(R.string.pomodoro_delete_title);

            builder.setTitle(title);

            String content = context.getString(R.string.pomodoro_delete_description);
            builder.setMessage(content);

            builder.setPositiveButton(context.getString(R.string.task_detail_menu_delete), new ConfirmDialogAction(25, this));
            builder.setNegativeButton(context.getString(R.string.cancel), new DialogClickListener(21));

            builder.show();

            ToastHelper helper = new ToastHelper(15);
            helper.show(0);
        }
    }

}
