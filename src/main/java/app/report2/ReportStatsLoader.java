/*
 * Computes one report statistic and posts it to the main looper inside a UiUpdateTask tagged 27,
 * 28 or 29. Action 0 sums the progress of pomodoro records over a one-day span. Action 1 sums
 * pomodoro hours since the start of this week. Any other action sums hours since the epoch. Each
 * UiUpdateTask receives this runnable, and through it the owner listener.
 */
package app.report2;

import android.os.Handler;
import android.os.Looper;

import app.report.UiUpdateTask;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.TaskStatistics;

import app.filter.TaskFilter;

import app.model.PomodoroRecord;

import java.util.ArrayList;
import java.util.Date;

public final class ReportStatsLoader implements Runnable {
    public final int action;
    public final SummaryClickListener owner;

    public ReportStatsLoader(SummaryClickListener summaryClickListener, int i) {
        this.action = i;
        this.owner = summaryClickListener;
    }

    @Override
    public final void run() {

        switch (action) {
            case 0: {
                TaskStatistics.getInstance();
                Date startDate = DateScreenUtils.startOfDayOffset(new Date(), -2);
                Date endDate = DateScreenUtils.startOfDayOffset(new Date(), 1);
                TaskFilter taskFilter = new TaskFilter();
                taskFilter.byDateRange = true;
                taskFilter.startDate = startDate;
                taskFilter.endDate = endDate;
                // The query covers day offsets -2 to 1 around today. filterEventsInRange then
                // narrows the records to the span between offsets -1 and 0.
                ArrayList pomodoros = TaskStatistics.queryPomodoros(taskFilter);
                ArrayList records = PomodoroHelper.filterEventsInRange(pomodoros, DateScreenUtils.startOfDayOffset(new Date(), -1), DateScreenUtils.startOfDayOffset(new Date(), 0));
                float f = 0.0F;
                // If no records remain, the posted sum is 0.
                for (int i = 0; i < records.size(); i++) {
                    f += ((PomodoroRecord) records.get(i)).getProgress();
                }
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, f, 27));
                return;
            }
            case 1: {
                TaskStatistics instance = TaskStatistics.getInstance();
                Date startOfThisWeek = DateScreenUtils.startOfThisWeek();
                // The range runs from the start of this week up to the current moment, not to the
                // end of the week.
                float hours = instance.sumPomodoroHoursInRange(startOfThisWeek, new Date());
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, hours, 28));
                return;
            }
            default: {
                TaskStatistics instance2 = TaskStatistics.getInstance();
                // Date(0) is the epoch, so this range covers everything from the epoch up to now.
                Date date = new Date(0L);
                float hours = instance2.sumPomodoroHoursInRange(date, new Date());
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, hours, 29));
                return;
            }
        }
    }
}
