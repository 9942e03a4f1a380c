/*
 * Background jobs that compute task and focus statistics for the focus-time view holder, one
 * statistic per kind. Each branch queries TaskStatistics or PomodoroHelper, reduces the result to
 * a count or a float, and posts it wrapped in a new runnable that receives this loader. Counts go
 * out through i_2 with a distinct number per kind. Float results go through UiUpdateTask, and the
 * fall-through kind goes through DispatchRunnable.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.i_2;

import app.compat.TaskQueryBuilder;
import app.filter.TaskFilter;
import app.model.PomodoroRecord;
import app.model.Task2;
import app.report.UiUpdateTask;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.TaskStatistics;

import com.dallevia.pomodoro.PomodoroFregment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class StatsLoader implements Runnable {
    /**
     * Chooses the statistic: values 0 to 24 have their own branch, and anything else, including
     * negatives, counts this month's tasks.
     */
    public final int kind;
    /**
     * Not read inside run; the posted runnables receive this loader itself, through which it is
     * reachable.
     */
    public final FocusTimeViewHolder owner;

    public StatsLoader(FocusTimeViewHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Each kind computes one statistic off the main thread and posts the result back to it.
    @Override
    public final void run() {
        int kind = this.kind;
        // Shared accumulator for the branches that sum record durations; it starts at 0, so an
        // empty result posts 0.
        int i = 0;
        switch (kind) {
            case 0:
                TaskStatistics instance = TaskStatistics.getInstance();
                // getClass() on the singleton only throws if getInstance returned null; the
                // statistics calls that follow are static.
                instance.getClass();
                int countOverdueTaskRecords = TaskStatistics.countOverdueTasks();
                // A new Handler bound to the main Looper is created for each post, so this
                // runnable can be started from any thread.
                new Handler(Looper.getMainLooper()).post(new i_2(countOverdueTaskRecords, 12, this));
                return;
            case 1:
                TaskStatistics instance2 = TaskStatistics.getInstance();
                instance2.getClass();
                // Records are fetched over a wide window, endOfDayOffset(-2) to endOfDayOffset(1),
                // and are then narrowed in memory to endOfDayOffset(-1) to endOfDayOffset(0) by
                // filterEventsInRange.
                Date endOfDayOffset = DateScreenUtils.endOfDayOffset(-2);
                Date endOfDayOffset2 = DateScreenUtils.endOfDayOffset(1);
                TaskFilter taskFilter = new TaskFilter();
                taskFilter.byDateRange = true;
                taskFilter.startDate = endOfDayOffset;
                taskFilter.endDate = endOfDayOffset2;
                ArrayList<PomodoroRecord> queryPomodoros = TaskStatistics.queryPomodoros(taskFilter);
                PomodoroHelper instance3 = PomodoroHelper.getInstance();
                Date endOfDayOffset3 = DateScreenUtils.endOfDayOffset(-1);
                Date endOfDayOffset4 = DateScreenUtils.endOfDayOffset(0);
                instance3.getClass();
                Iterator<PomodoroRecord> it = PomodoroHelper.filterEventsInRange(queryPomodoros, endOfDayOffset3, endOfDayOffset4).iterator();
                while (it.hasNext()) {
                    PomodoroRecord next = it.next();
                    // One task lookup runs per record, so the cost grows with the number of
                    // records in the window.
                    Task2 taskByUuid = TaskStatistics.getTaskByUuid(next.taskUuid);
                    // A record counts only if its task still exists, has a modified date, and that
                    // date falls on the current day. Records of deleted tasks, or of tasks last
                    // changed on another day, add nothing.
                    if (!(taskByUuid == null || taskByUuid.modifiedDate == null || !DateScreenUtils.isSameDay(new Date(), taskByUuid.modifiedDate))) {
                        i += next.duration;
                    }
                }
                // Summed durations are divided by 3600, so records of 1800 and 3600 post 1.5.
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, ((float) i) / 3600.0f, 3));
                return;
            case 2:
                TaskStatistics instance4 = TaskStatistics.getInstance();
                instance4.getClass();
                Date startOfDay = DateScreenUtils.startOfDay(new Date());
                Date endOfDay = DateScreenUtils.endOfDay(new Date());
                // newQuery(false), the visibility filter and whereMyDayBetween together select
                // tasks whose my-day value falls between the start and end of today.
                TaskQueryBuilder myDayQuery = TaskQueryBuilder.newQuery(false);
                PomodoroFregment pomodoroFregment = AppState.pomodoroFragment;
                myDayQuery.applyVisibilityFilter();
                myDayQuery.whereMyDayBetween(startOfDay, endOfDay);
                // sumHours is divided by 3600 in double and only then narrowed to float.
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, (float) (((double) TaskStatistics.sumHours(TaskStatistics.queryTasks(myDayQuery))) / 3600.0d), 4));
                return;
            case 3:
                TaskStatistics instance5 = TaskStatistics.getInstance();
                instance5.getClass();
                // Kinds 3 and 7 run the same query and differ only in the number posted with the
                // count.
                int size = TaskStatistics.listTodayTasks().size();
                new Handler(Looper.getMainLooper()).post(new i_2(size, 13, this));
                return;
            case 4:
                TaskStatistics instance6 = TaskStatistics.getInstance();
                instance6.getClass();
                Date startOfDay2 = DateScreenUtils.startOfDay(new Date());
                Date endOfDay2 = DateScreenUtils.endOfDay(new Date());
                TaskQueryBuilder myDayQuery2 = TaskQueryBuilder.newQuery(false);
                PomodoroFregment pomodoroFregment2 = AppState.pomodoroFragment;
                myDayQuery2.applyVisibilityFilter();
                myDayQuery2.whereMyDayBetween(startOfDay2, endOfDay2);
                // Same task query as kind 2, but it posts how many tasks match instead of their
                // summed hours.
                int size2 = TaskStatistics.queryTasks(myDayQuery2).size();
                new Handler(Looper.getMainLooper()).post(new i_2(size2, 14, this));
                return;
            case 5:
                TaskStatistics instance7 = TaskStatistics.getInstance();
                instance7.getClass();
                Date startOfWeek = DateScreenUtils.startOfWeek(new Date());
                Date endOfWeek = DateScreenUtils.endOfWeek(new Date());
                TaskFilter taskFilter2 = new TaskFilter();
                taskFilter2.byDateRange = true;
                taskFilter2.startDate = startOfWeek;
                taskFilter2.endDate = endOfWeek;
                ArrayList<PomodoroRecord> queryPomodoros2 = TaskStatistics.queryPomodoros(taskFilter2);
                PomodoroHelper.getInstance().getClass();
                // Records are filtered again by the same week bounds used in the query, then every
                // remaining duration is summed and divided by 3600.
                Iterator it2 = PomodoroHelper.filterEventsInRange(queryPomodoros2, startOfWeek, endOfWeek).iterator();
                while (it2.hasNext()) {
                    i += ((PomodoroRecord) it2.next()).duration;
                }
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, ((float) i) / 3600.0f, 5));
                return;
            case 6:
                TaskStatistics instance8 = TaskStatistics.getInstance();
                instance8.getClass();
                // Unlike the summing kinds, this value is posted exactly as TaskStatistics returns
                // it, with no division by 3600, and the same holds for kinds 13, 17, 19, 21, 23
                // and 24.
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, (float) TaskStatistics.getTotalFocusDurationForToday(), 6));
                return;
            case 7:
                TaskStatistics instance11 = TaskStatistics.getInstance();
                instance11.getClass();
                int plannedCount = TaskStatistics.listTodayTasks().size();
                new Handler(Looper.getMainLooper()).post(new i_2(plannedCount, 15, this));
                return;
            case 8:
                TaskStatistics instance10 = TaskStatistics.getInstance();
                instance10.getClass();
                int countTodayTasks = TaskStatistics.countTodayTasks();
                new Handler(Looper.getMainLooper()).post(new i_2(countTodayTasks, 16, this));
                return;
            case 9:
                TaskStatistics instance9 = TaskStatistics.getInstance();
                instance9.getClass();
                TaskFilter taskFilter3 = new TaskFilter();
                taskFilter3.byDateRange = true;
                // Every record the query returns is summed and divided by 3600 before posting.
                Iterator<PomodoroRecord> it3 = TaskStatistics.queryPomodoros(taskFilter3).iterator();
                while (it3.hasNext()) {
                    i += it3.next().duration;
                }
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, ((float) i) / 3600.0f, 7));
                return;
            case 10:
                TaskStatistics instance12 = TaskStatistics.getInstance();
                instance12.getClass();
                TaskQueryBuilder taskQueryBuilder2 = new TaskQueryBuilder();
                // setCompleted(false) plus the visibility filter limits kinds 10, 12, 15 and 16 to
                // unfinished visible tasks.
                taskQueryBuilder2.setCompleted(false);
                PomodoroFregment pomodoroFregment4 = AppState.pomodoroFragment;
                taskQueryBuilder2.applyVisibilityFilter();
                // Total hours of all unfinished visible tasks, divided by 3600 in float.
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, ((float) TaskStatistics.sumHours(TaskStatistics.queryTasks(taskQueryBuilder2))) / 3600.0f, 8));
                return;
            case 11:
                TaskStatistics instance13 = TaskStatistics.getInstance();
                instance13.getClass();
                int size3 = TaskStatistics.listDueTodayTasks().size();
                new Handler(Looper.getMainLooper()).post(new i_2(size3, 17, this));
                return;
            case 12:
                TaskStatistics instance14 = TaskStatistics.getInstance();
                instance14.getClass();
                TaskQueryBuilder taskQueryBuilder3 = new TaskQueryBuilder();
                taskQueryBuilder3.setCompleted(false);
                PomodoroFregment pomodoroFregment5 = AppState.pomodoroFragment;
                taskQueryBuilder3.applyVisibilityFilter();
                // Count of the same unfinished visible tasks whose hours kind 10 sums.
                int size4 = TaskStatistics.queryTasks(taskQueryBuilder3).size();
                new Handler(Looper.getMainLooper()).post(new i_2(size4, 18, this));
                return;
            case 13:
                TaskStatistics instance15 = TaskStatistics.getInstance();
                instance15.getClass();
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, (float) TaskStatistics.sumWeekHours(), 11));
                return;
            case 14:
                TaskStatistics instance16 = TaskStatistics.getInstance();
                instance16.getClass();
                int countSevenDayTasks = TaskStatistics.countWeekTasks();
                new Handler(Looper.getMainLooper()).post(new i_2(countSevenDayTasks, 21, this));
                return;
            case 15:
                TaskStatistics instance17 = TaskStatistics.getInstance();
                instance17.getClass();
                TaskQueryBuilder taskQueryBuilder4 = new TaskQueryBuilder();
                taskQueryBuilder4.setCompleted(false);
                PomodoroFregment pomodoroFregment6 = AppState.pomodoroFragment;
                taskQueryBuilder4.applyVisibilityFilter();
                // A raw SQL condition keeps only tasks whose DEAD_LINE column is null, so kind 15
                // sums and kind 16 counts tasks without a deadline.
                taskQueryBuilder4.where("DEAD_LINE IS NULL");
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, (float) (((double) TaskStatistics.sumHours(TaskStatistics.queryTasks(taskQueryBuilder4))) / 3600.0d), 12));
                return;
            case 16:
                TaskStatistics instance18 = TaskStatistics.getInstance();
                instance18.getClass();
                TaskQueryBuilder taskQueryBuilder5 = new TaskQueryBuilder();
                taskQueryBuilder5.setCompleted(false);
                PomodoroFregment pomodoroFregment7 = AppState.pomodoroFragment;
                taskQueryBuilder5.applyVisibilityFilter();
                taskQueryBuilder5.where("DEAD_LINE IS NULL");
                int size5 = TaskStatistics.queryTasks(taskQueryBuilder5).size();
                new Handler(Looper.getMainLooper()).post(new i_2(size5, 22, this));
                return;
            case 17:
                TaskStatistics instance19 = TaskStatistics.getInstance();
                instance19.getClass();
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, (float) TaskStatistics.sumAllHours(), 13));
                return;
            case 18:
                TaskStatistics instance20 = TaskStatistics.getInstance();
                instance20.getClass();
                int countAllTasks = TaskStatistics.countAllTasks();
                new Handler(Looper.getMainLooper()).post(new i_2(countAllTasks, 23, this));
                return;
            case 19:
                TaskStatistics instance21 = TaskStatistics.getInstance();
                instance21.getClass();
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, (float) TaskStatistics.sumOverdueHours(), 14));
                return;
            case 20:
                TaskStatistics instance22 = TaskStatistics.getInstance();
                instance22.getClass();
                // Same query as kind 0; the two kinds differ only in the number posted with the
                // count, as do kinds 13 and 21, 14 and 22, and 19 and 24.
                int countOverdueTasks = TaskStatistics.countOverdueTasks();
                new Handler(Looper.getMainLooper()).post(new i_2(countOverdueTasks, 24, this));
                return;
            case 21:
                TaskStatistics instance23 = TaskStatistics.getInstance();
                instance23.getClass();
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, (float) TaskStatistics.sumWeekHours(), 15));
                return;
            case 22:
                TaskStatistics instance24 = TaskStatistics.getInstance();
                instance24.getClass();
                int countWeekTasks = TaskStatistics.countWeekTasks();
                new Handler(Looper.getMainLooper()).post(new i_2(countWeekTasks, 25, this));
                return;
            case 23:
                TaskStatistics instance25 = TaskStatistics.getInstance();
                instance25.getClass();
                // sumWeekOfHours already returns a float and is posted as is.
                float sumWeekOfHours = TaskStatistics.sumWeekOfHours();
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, sumWeekOfHours, 22));
                return;
            case 24:
                TaskStatistics instance26 = TaskStatistics.getInstance();
                instance26.getClass();
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, (float) TaskStatistics.sumOverdueHours(), 23));
                return;
            default:
                TaskStatistics instance27 = TaskStatistics.getInstance();
                instance27.getClass();
                // Reached by every kind not listed above; the month task count is posted through
                // DispatchRunnable rather than i_2.
                int size6 = TaskStatistics.listMonthTasks().size();
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(size6, 3, this));
                return;
        }
    }
}
