package app.calendar.ui;

import android.content.Context;

import app.dialog.AlertParams;
import app.event.EventClickListener;
import app.feedback.ToastHelper;
import app.ui.ConfirmDialogAction;
import app.ui.DialogClickListener;
import app.ui5.AlertDialogBuilder;

import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.CompletedActivity1;

/**
 * Shows a delete confirmation for item position: mode 0 a project, 1 a task, any other value a
 * pomodoro. owner must be a CompletedActivity1.
 */
public final class DeleteDialogRunnable implements Runnable
{
    public final int mode;
    public final EventClickListener activity;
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

            CompletedActivity1 context = (CompletedActivity1) activity.owner;

            AlertDialogBuilder builder = new AlertDialogBuilder(context);

            String title = context.getString(R.string.project_delete_title);
            // The format string gets the project name; that row's project must not be null.
            title = String.format(title, ((CompletedItem) context.items.get(position)).project.name);

            ((AlertParams)builder.params).title = title;

            String content = context.getString(R.string.subtask_delete_description);
            ((AlertParams)builder.params).message = content;

            builder.setPositiveButton(context.getString(R.string.task_detail_menu_delete), new ConfirmDialogAction(23, this));
            builder.setNegativeButton(context.getString(R.string.cancel), new DialogClickListener(19));

            builder.show();

            // A toast is shown as soon as the dialog opens, before the user has chosen anything.
            ToastHelper helper = new ToastHelper(15);
            helper.show(0);
        }
        else if (mode == 1)
        {

            CompletedActivity1 context = (CompletedActivity1) activity.owner;

            AlertDialogBuilder builder = new AlertDialogBuilder(context);

            String title = context.getString(R.string.project_delete_title);
            title = String.format(title, ((CompletedItem) context.items.get(position)).task.name);

            ((AlertParams)builder.params).title = title;

            String content = context.getString(R.string.task_normal_delete_description);
            ((AlertParams)builder.params).message = content;

            builder.setPositiveButton(context.getString(R.string.task_detail_menu_delete), new ConfirmDialogAction(24, this));
            builder.setNegativeButton(context.getString(R.string.cancel), new DialogClickListener(20));

            builder.show();

            ToastHelper helper = new ToastHelper(15);
            helper.show(0);
        }
        else
        {
            Context context = (CompletedActivity1) activity.owner;

            AlertDialogBuilder builder = new AlertDialogBuilder(context);

            String title = context.getString(R.string.pomodoro_delete_title);

            ((AlertParams)builder.params).title = title;

            String content = context.getString(R.string.pomodoro_delete_description);
            ((AlertParams)builder.params).message = content;

            builder.setPositiveButton(context.getString(R.string.task_detail_menu_delete), new ConfirmDialogAction(25, this));
            builder.setNegativeButton(context.getString(R.string.cancel), new DialogClickListener(21));

            builder.show();

            ToastHelper helper = new ToastHelper(15);
            helper.show(0);
        }
    }

}
