package androidx.emoji2.text;

import com.dallevia.settings.ThemeActivity;

import androidx.appcompat.app.AlertDialog;

import com.dallevia.pomodoro.R;
import com.dallevia.task.SearchActivity;
import com.dallevia.task.TaskActivity;

import app.dispatch4.ToastHelper;
import app.report.ReportLoadTask;
import app.ui.ConfirmDialogAction;
import app.ui.DialogClickListener;
import app.ui.StatsRunnable;
import app.ui2.StatsLoader;
import app.ui2.StatsQueryRunnable;
import app.ui2.TaskItem;
import app.ui2.TaskMenuCallbacks;
import app.ui4.ActionDispatcher;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * (App code R8 placed in this package, not emoji2.) A Runnable posted to the main thread that
 * shows an int computed off it; {@code kind} picks the target type and what is done with it.
 */
public final class i_2 implements Runnable {
    /** The posted int (a count, a position or a theme index). */
    public final int b;
    /**
     * The kind fixes both the cast of c and the label that is written. A kind paired with the
     * wrong target throws a ClassCastException when run.
     */
    public final int kind;
    /** The object the kind acts on. */
    public final Object c;

    public i_2(int value, int kind, Object target) {
        this.b = value;
        this.kind = kind;
        this.c = target;
    }

    @Override
    public void run() {
        // Cases 1 and 2 cast to app.ui.StatsRunnable, not the app.ui2.StatsRunnable used by cases
        // 26 to 29.
        switch (this.kind) {
            // ui.StatsRunnable 0 and 1: the count of stored rows.
            case 1:
            case 2:
                ((StatsRunnable) this.c).view.setText(String.format("%d", Integer.valueOf(this.b)));
                return;
            // ViewClickHandler 7: the theme row at b was tapped.
            case 3:
                ((ThemeActivity) this.c).selectTheme(this.b);
                // b is the index of the tapped theme row and is passed on unchecked.
                return;
            // The total report's ReportLoadTask: 7 days since the first task, 8 the completed
            // tasks; shown only while the report is still attached.
            case 7:
            case 8:
                ReportLoadTask owner = (ReportLoadTask) this.c;
                // The count was computed off the main thread, and the report may have been
                // detached since. In that case the value is dropped.
                if (owner.owner.isAdded()) {
                    owner.countView.setText(String.valueOf(this.b));
                }
                return;
            // Swipe menu 0 on a subtask row (priority 10) of the search list (9, ActionDispatcher
            // over SearchActivity) or the task list (11, TaskMenuCallbacks): asks before the
            // subtask at position b is deleted; ConfirmDialogAction 3 / 4 deletes it.
            case 9:
            case 11: {
                Activity activity;
                ArrayList items;
                if (this.kind == 9) {
                    SearchActivity search = (SearchActivity) ((ActionDispatcher) this.c).target;
                    activity = search;
                    items = search.taskItems;
                } else {
                    TaskActivity tasks = ((TaskMenuCallbacks) this.c).activity;
                    activity = tasks;
                    items = tasks.taskItems;
                }
                // b must still be a valid index into the screen's current list when this runs. A
                // list that has shrunk since the post throws here.
                TaskItem item = (TaskItem) items.get(this.b);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // A subtask without a project gets an empty name in the title.
                String name = item.project != null ? item.project.name : "";
                builder.setTitle(String.format(activity.getString(R.string.project_delete_title), name));
                builder.setMessage(activity.getString(R.string.subtask_delete_description));
                builder.setPositiveButton(activity.getString(R.string.task_detail_menu_delete),
                        new ConfirmDialogAction(this.kind == 9 ? 3 : 4, this));
                builder.setNegativeButton(activity.getString(R.string.cancel), new DialogClickListener(11));
                builder.show();
                new ToastHelper(15).show(0);
                return;
            }
            // The summary card's task counts (app.ui2 StatsLoader, StatsQueryRunnable,
            // StatsRunnable): finished-task counts go to the focus column's label, counts of tasks
            // still to do to the break column's label (the hours go through UiUpdateTask).
            case 13:
            case 15:
            case 17:
                setCount(((StatsLoader) this.c).owner.focusLabel);
                return;
            case 12:
            case 14:
            case 16:
            case 18:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                setCount(((StatsLoader) this.c).owner.breakLabel);
                return;
            case 19:
                setCount(((StatsQueryRunnable) this.c).owner.focusLabel);
                return;
            case 20:
                setCount(((StatsQueryRunnable) this.c).owner.breakLabel);
                return;
            case 26:
            case 28:
                setCount(((app.ui2.StatsRunnable) this.c).owner.focusLabel);
                return;
            case 27:
            case 29:
                setCount(((app.ui2.StatsRunnable) this.c).owner.breakLabel);
                return;
            default:
                // An unlisted kind throws, with the kind named in the message.
                throw new IllegalArgumentException("i_2 kind " + this.kind);
        }
    }

    /** Counts are formatted with "%d", as the other count posts of the summary card. */
    private void setCount(TextView label) {
        label.setText(String.format("%d", Integer.valueOf(this.b)));
    }
}
