/*
 * Background statistics jobs for one task priority value, selected by kind, each posting its
 * result to the main thread together with this runnable. The value held in taskId is handed to
 * whereTaskPriority and sumHoursByType, so it filters tasks rather than naming one task. Duration
 * sums go out through UiUpdateTask and task counts through i_2.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.i_2;

import app.compat.TaskQueryBuilder;
import app.model.PomodoroRecord;
import app.model.Task2;
import app.report.UiUpdateTask;
import app.support.AppState;
import app.support.TaskStatistics;

import com.dallevia.pomodoro.PomodoroFregment;

import java.util.ArrayList;
import java.util.Iterator;

public final class StatsQueryRunnable implements Runnable {
    public final int kind;
    /**
     * Passed as the priority or type filter in every branch and never looked up as an id.
     */
    public final int taskId;
    public final FocusTimeViewHolder owner;

    public StatsQueryRunnable(int taskId, FocusTimeViewHolder owner, int kind) {
        this.kind = kind;
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int i = 0;
        int taskId = this.taskId;
        switch (kind) {
            case 0:
                TaskStatistics instance = TaskStatistics.getInstance();
                instance.getClass();
                TaskQueryBuilder taskQueryBuilder = new TaskQueryBuilder();
                taskQueryBuilder.whereTaskPriority(taskId);
                PomodoroFregment pomodoroFregment = AppState.pomodoroFragment;
                taskQueryBuilder.whereTaskStateNotIgnored();
                Iterator<Task2> it = TaskStatistics.queryTasks(taskQueryBuilder).iterator();
                while (it.hasNext()) {
                    // Each matching task's pomodoro records are fetched by uuid and their
                    // durations summed, so one query runs per task. The total is divided by 3600
                    // before posting.
                    Iterator<PomodoroRecord> it2 = instance.listTasksSortedByTitle(it.next().uuid).iterator();
                    while (it2.hasNext()) {
                        i += it2.next().duration;
                    }
                }
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, ((float) i) / 3600.0f, 9));
                return;
            case 1:
                TaskStatistics instance2 = TaskStatistics.getInstance();
                instance2.getClass();
                // The value from sumHoursByType is posted without further scaling, unlike kind 0's
                // sum.
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, TaskStatistics.sumHoursByType(taskId), 10));
                return;
            case 2:
                TaskStatistics instance3 = TaskStatistics.getInstance();
                instance3.getClass();
                TaskQueryBuilder taskQueryBuilder2 = new TaskQueryBuilder();
                taskQueryBuilder2.completedOnly();
                taskQueryBuilder2.whereTaskPriority(taskId);
                ArrayList<Task2> queryTasks = TaskStatistics.queryTasks(taskQueryBuilder2);
                TaskStatistics.sortByEndDate(queryTasks);
                // Count of completed tasks with this priority; sorting by end date leaves the
                // count unchanged.
                int size = queryTasks.size();
                new Handler(Looper.getMainLooper()).post(new i_2(size, 19, this));
                return;
            default:
                TaskStatistics instance4 = TaskStatistics.getInstance();
                instance4.getClass();
                TaskQueryBuilder taskQueryBuilder3 = new TaskQueryBuilder();
                taskQueryBuilder3.setCompleted(false);
                PomodoroFregment pomodoroFregment2 = AppState.pomodoroFragment;
                taskQueryBuilder3.applyVisibilityFilter();
                // Default branch: counts the unfinished visible tasks of this priority.
                taskQueryBuilder3.whereTaskPriority(taskId);
                int size2 = TaskStatistics.queryTasks(taskQueryBuilder3).size();
                new Handler(Looper.getMainLooper()).post(new i_2(size2, 20, this));
                return;
        }
    }
}
