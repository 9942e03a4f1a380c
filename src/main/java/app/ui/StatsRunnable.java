/*
 * Runs one task or pomodoro statistics query and posts the result to the main looper for display.
 * The action code picks the query. Codes 0 and 1 total five list sizes. Codes 2 to 4 read focus
 * figures for today, this week and all time. Codes 5 and 6 count this month's and this week's
 * tasks, and any other code counts tasks due today. Each result is posted through a Handler on
 * Looper.getMainLooper(), in a runnable that gets this object, the value and a tag naming which
 * figure it is.
 */
package app.ui;

import android.widget.TextView;

import app.support.DateScreenUtils;
import app.support.TaskStatistics;

public final class StatsRunnable implements Runnable {
    /**
     * Chooses the query in run; codes 0 to 6 are matched explicitly and every other value takes
     * the due-today branch.
     */
    public final int action;
    /**
     * Target view; run never touches it, but the posted runnables receive this object and can
     * reach it.
     */
    public final TextView view;

    public StatsRunnable(TextView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                TaskStatistics s1 = TaskStatistics.getInstance();
                s1.getClass();
                java.util.ArrayList<app.model.Task2> data0 =
                        TaskStatistics.listAllSubtasks();
                TaskStatistics.getInstance().getClass();
                java.util.ArrayList<?> data2 = TaskStatistics.listAllPomodoros();
                TaskStatistics.getInstance().getClass();
                java.util.ArrayList<?> data3 = TaskStatistics.listLatestPomodoros();
                TaskStatistics.getInstance().getClass();
                java.util.ArrayList<?> data4 = TaskStatistics.listAllProjects();
                TaskStatistics.getInstance().getClass();
                java.util.ArrayList<app.model.Task2> data1 =
                        TaskStatistics.listPendingTasks();
                // Compute counts
                int count = data0.size() + data1.size() + data4.size()
                        + data3.size() + data2.size();
                data0.size();
                data2.size();
                data3.size();
                data4.size();
                data1.size();
                // The sum above adds the subtask, pending-task, project, latest-pomodoro and
                // all-pomodoro counts, e.g. 3 + 2 + 1 + 4 + 10 = 20. Posting through a main-looper
                // Handler moves the update to the UI thread.
                android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
                // Tag 1 marks this total as the result of action 0.
                h.post(new androidx.emoji2.text.i_2(count, 1, this));
                return;
            }
            // Computes the same total as action 0; only the tag passed on, 2, differs, so the two
            // results can be told apart.
            case 1: {
                TaskStatistics s1 = TaskStatistics.getInstance();
                s1.getClass();
                java.util.ArrayList<app.model.Task2> data0 =
                        TaskStatistics.listAllSubtasks();
                TaskStatistics.getInstance().getClass();
                java.util.ArrayList<?> data2 = TaskStatistics.listAllPomodoros();
                TaskStatistics.getInstance().getClass();
                java.util.ArrayList<?> data3 = TaskStatistics.listLatestPomodoros();
                TaskStatistics.getInstance().getClass();
                java.util.ArrayList<?> data4 = TaskStatistics.listAllProjects();
                TaskStatistics.getInstance().getClass();
                java.util.ArrayList<app.model.Task2> data1 =
                        TaskStatistics.listPendingTasks();
                // Compute counts
                int count = data0.size() + data1.size() + data4.size()
                        + data3.size() + data2.size();
                data0.size();
                data2.size();
                data3.size();
                data4.size();
                data1.size();
                android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
                h.post(new androidx.emoji2.text.i_2(count, 2, this));
                return;
            }
            case 2: {
                TaskStatistics.getInstance().getClass();
                // Today's focus figure is passed on as a float with tag 0.
                float val = TaskStatistics.getTotalFocusDurationForToday();
                android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
                h.post(new app.report2.TextSetter(this, val, 0));
                return;
            }
            case 3: {
                TaskStatistics s1a = TaskStatistics.getInstance();
                // The range runs from DateScreenUtils.startOfThisWeek() to the moment of the call,
                // so the figure grows through the week; it is sent with tag 1.
                java.util.Date start = DateScreenUtils.startOfThisWeek();
                java.util.Date end = new java.util.Date();
                s1a.getClass();
                float val = TaskStatistics.sumPomodoroHoursInRange(start, end);
                android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
                h.post(new app.report2.TextSetter(this, val, 1));
                return;
            }
            case 4: {
                TaskStatistics s1 = TaskStatistics.getInstance();
                // Date(0) is the Unix epoch, so this range covers every record up to now, giving
                // an all-time total sent with tag 2.
                java.util.Date start = new java.util.Date(0L);
                java.util.Date end = new java.util.Date();
                s1.getClass();
                float val = TaskStatistics.sumPomodoroHoursInRange(start, end);
                android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
                h.post(new app.report2.TextSetter(this, val, 2));
                return;
            }
            case 5: {
                TaskStatistics.getInstance().getClass();
                java.util.ArrayList<?> data = TaskStatistics.listMonthTasks();
                // Only the number of this month's tasks is passed on, with tag 17; the list itself
                // is dropped.
                int size = data.size();
                android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
                h.post(new app.ui2.DispatchRunnable(size, 17, this));
                return;
            }
            case 6: {
                TaskStatistics s1 = TaskStatistics.getInstance();
                java.util.Date start = DateScreenUtils.startOfThisWeek();
                java.util.Date end = new java.util.Date();
                s1.getClass();
                java.util.ArrayList<?> data = TaskStatistics.listTasksInRange(start, end);
                // Tag 18 marks the count of tasks from the start of this week to now.
                int size = data.size();
                android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
                h.post(new app.ui2.DispatchRunnable(size, 18, this));
                return;
            }
            default: {
                TaskStatistics.getInstance().getClass();
                // Every action not matched above lands here and counts tasks due today, sent with
                // tag 19.
                java.util.ArrayList<?> data = TaskStatistics.listDueTodayTasks();
                int size = data.size();
                android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
                h.post(new app.ui2.DispatchRunnable(size, 19, this));
                return;
            }
        }
    }
}
