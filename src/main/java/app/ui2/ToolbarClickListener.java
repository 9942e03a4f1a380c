/*
 * Handles clicks on multi-select toolbar buttons and several other controls, dispatched on an
 * action code. Actions 0 to 2 work on the TaskActivity held in
 * MultiSelectOptionsFragment.hostActivity and need a non-empty selection: 0 opens a deadline
 * picker, 1 a project picker and 2 a delete confirmation. Actions 4, 6, 7 and 8 post a delayed
 * runnable when AppState.pomodoroFragment is set, and 7 first refreshes the user session. Codes 3,
 * 5, 9 and any unlisted code do nothing, and 10 only runs the rapid-click check.
 */
package app.ui2;

import com.dallevia.pomodoro.R;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.UserSession;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.ui.ConfirmDialogAction;
import app.ui.DialogClickListener;
import androidx.appcompat.app.AlertDialog;

import com.dallevia.task.MultiSelectOptionsFragment;
import com.dallevia.task.TaskActivity;

import app.model.Task2;
import app.dispatch4.ToastHelper;

import java.util.Date;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;

    public ToolbarClickListener(int i) {
        this.action = i;
    }

    /**
     * Only the action code is kept. The adapter and task arguments are not stored.
     */
    public ToolbarClickListener(RecyclerView.Adapter first, Task2 task, int i) {
        this.action = i;
    }

    private final void onSortClick(View view) {
    }

    private final void onAddTaskClick(View view) {
    }

    private final void onDeleteClick(View view) {
    }

    private final void onTagClick(View view) {
    }

    private final void onShareClick(View view) {
    }

    private final void onMoveClick(View view) {
    }

    private final void onArchiveClick(View view) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            // A tap that DateScreenUtils.isRapidClick reports as rapid is dropped, so a quick
            // double tap cannot open two pickers.
            if (DateScreenUtils.isRapidClick()) {
                return;
            }
            // The activity comes from a static field, so it must hold a TaskActivity before any
            // multi-select action fires, or the cast fails.
            TaskActivity taskActivity = (TaskActivity) MultiSelectOptionsFragment.hostActivity;
            TaskListAdapter taskListAdapter = taskActivity.taskListAdapter;
            // With no adapter, or with nothing selected, there is nothing to act on, so the click
            // is ignored.
            if (taskListAdapter == null || taskListAdapter.selectedIds.isEmpty()) {
                return;
            }
            TaskActivity taskActivity2 = (TaskActivity) MultiSelectOptionsFragment.hostActivity;
            // The deadline picker starts at the current time and is stored on the activity's
            // deadlineDialog field before it is shown.
            taskActivity2.deadlineDialog = DeadlineDialog.newInstance(1, taskActivity2, new Date(),
                    new TaskActivityListener(taskActivity2));
            // Returns early if the dialog is already added, so it is not shown a second time.
            if (taskActivity2.deadlineDialog.isAdded()) {
                return;
            }
            taskActivity2.deadlineDialog.show(taskActivity2.getSupportFragmentManager(), null);
            return;
        }
        switch (i) {
            case 1:
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                TaskActivity taskActivity6 = (TaskActivity) MultiSelectOptionsFragment.hostActivity;
                TaskListAdapter taskListAdapter3 = taskActivity6.taskListAdapter;
                if (taskListAdapter3 == null || taskListAdapter3.selectedIds.isEmpty()) {
                    return;
                }
                String title = taskActivity6.getString(R.string.new_task_project_pop_title);
                // The picker is wired to a ProjectPickListener bound to the same activity, and the
                // activity's projectDialog field keeps it.
                ProjectPickListener projectPickListener = new ProjectPickListener(taskActivity6);
                ProjectDialogFragment projectPickerDialog = new ProjectDialogFragment(1, taskActivity6);
                projectPickerDialog.listener = projectPickListener;
                // Empty originalName starts the picker with no project highlighted.
                projectPickerDialog.originalName = "";
                projectPickerDialog.title = title;
                taskActivity6.projectDialog = projectPickerDialog;
                // The fragment was created just above, so isAdded is false on this path and the
                // show below runs.
                if (projectPickerDialog.isAdded()) {
                    return;
                }
                taskActivity6.projectDialog.show(taskActivity6.getSupportFragmentManager(), null);
                return;
            case 2:
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                TaskActivity taskActivity3 = (TaskActivity) MultiSelectOptionsFragment.hostActivity;
                TaskListAdapter taskListAdapter2 = taskActivity3.taskListAdapter;
                if (taskListAdapter2 == null || taskListAdapter2.selectedIds.isEmpty()) {
                    return;
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(taskActivity3);
                alertDialogBuilder.setTitle(taskActivity3.getString(R.string.menu_delete_alert_title));
                alertDialogBuilder.setMessage(taskActivity3.getString(R.string.menu_delete_alert_msg));
                // This branch only builds and shows the confirmation. The delete path goes through
                // the positive button's ConfirmDialogAction, and the toast below shows as soon as
                // the dialog opens, before the user chooses.
                alertDialogBuilder.setPositiveButton(taskActivity3.getString(R.string.task_detail_menu_delete),
                        new app.ui.ConfirmDialogAction(5, taskActivity3));
                alertDialogBuilder.setNegativeButton(taskActivity3.getString(R.string.cancel), new DialogClickListener(7));
                alertDialogBuilder.show();
                new ToastHelper(15).show(0);
                return;
            case 3:
                return;
            case 4:
                // Actions 4, 6 and 8 share one shape: they are ignored on a rapid click or when no
                // pomodoro fragment is registered, and otherwise a runnable with a per-action code
                // runs 200 ms later on the calling thread's looper.
                if (DateScreenUtils.isRapidClick() || AppState.pomodoroFragment == null) {
                    return;
                }
                new Handler().postDelayed(new androidx.emoji2.text.o_2(3), 200L);
                return;
            case 5:
                return;
            case 6:
                if (DateScreenUtils.isRapidClick() || AppState.pomodoroFragment == null) {
                    return;
                }
                new Handler().postDelayed(new androidx.emoji2.text.o_2(6), 200L);
                return;
            case 7:
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                // Action 7 refreshes the session even with no pomodoro fragment registered. Only
                // the delayed runnable depends on the fragment.
                UserSession.getInstance().refresh();
                if (AppState.pomodoroFragment != null) {
                    new Handler().postDelayed(new androidx.emoji2.text.o_2(8), 200L);
                    return;
                }
                return;
            case 8:
                if (DateScreenUtils.isRapidClick() || AppState.pomodoroFragment == null) {
                    return;
                }
                new Handler().postDelayed(new androidx.emoji2.text.o_2(12), 200L);
                return;
            case 9:
                return;
            case 10:
                // Action 10 calls the rapid-click check and ignores its result, and nothing else
                // follows.
                DateScreenUtils.isRapidClick();
                return;
            default:
                return;
        }
    }
}
