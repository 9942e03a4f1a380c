package holders;

import com.dallevia.task.SearchActivity;

import app.model.Task2;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.ui2.ItemMoveListener;
import app.ui4.ActionDispatcher;

import java.util.ArrayList;

/**
 * The pomodoro estimate dialog's answer for a task of the search list (ActionDispatcher swipe menu,
 * kind 4): the task gets the chosen pomodoro count and length, is saved and the list refreshed.
 */
public final class TaskCallback implements ItemMoveListener {
    public final int kind;
    public final ActionDispatcher owner;
    public final Task2 task;
    public final boolean flag;

    public TaskCallback(int kind, ActionDispatcher owner, Task2 task, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
        this.flag = flag;
    }

    /** count pomodoros of length seconds each. */
    @Override
    public void onItemMove(int count, int seconds) {
        SearchActivity activity = (SearchActivity) this.owner.target;
        // The rows as they were before the change are taken first and handed to refreshList.
        ArrayList old = activity.copyItems(activity.taskItems);
        this.task.durationSeconds = count;
        this.task.estimateMinutes = seconds;
        // Cleared so the task counts as changed for sync. The delayed sync is scheduled only after
        // the save.
        this.task.synced = false;
        TaskStatistics.saveTask(this.task);
        SyncManager2.instance.scheduleDelayedSync();
        activity.refreshList(old);
    }
}
