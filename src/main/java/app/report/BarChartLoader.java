/*
 * Computes report figures off the main thread and hands each result to a task that runs on the
 * main thread. The first constructor ties a loader to a DailyReportFragment and always selects
 * phase 0. The second ties it to a ChartPagerAdapter and a bar chart and takes its phase from the
 * caller. For chart phases, run derives a date range for the adapter's current page from the page
 * offset and the chart's item count, then cuts it into one slot per bar from newest to oldest and
 * groups the matching rows per project into DailyStats. The loader itself is passed to the posted
 * task along with the result, so that task can reach the views held in the fields.
 */
package app.report;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dallevia.report.BarChart;
import com.dallevia.report.BarChart1;
import com.dallevia.report.BarChart2;
import com.dallevia.share.FocusTimeView;
import com.dallevia.share.RoundProgressView;

import app.async.TaskMap;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;
import app.rank.TaskRunnable;
import app.report2.ChartPagerAdapter;
import app.report2.DailyStats;
import app.report2.ReportMap;
import app.support.DateScreenUtils;
import app.support.MainThreadExecutor;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Background loader for report views: phase 0 sums the focus hours of a day,
 * phase 1 builds pomodoro hours per bar and any other phase counts tasks per bar.
 */
public final class BarChartLoader implements Runnable {
    /**
     * Chooses the branch of run. Value 0 is set only by the first constructor; any other value
     * comes from the second constructor's caller.
     */
    public final int phase;
    /**
     * Holds a DailyReportFragment in phase 0 and a ChartPagerAdapter otherwise, and run casts it
     * to the matching type without checking.
     */
    public final Object source;
    /**
     * Page offset used in the range formulas: 9999 yields a range ending at the current period,
     * and each lower value moves one whole page of bars further back.
     */
    public final int offset;
    /**
     * Read only in chart phases, where it is cast to BarChart1 in phase 1 and to BarChart2 in any
     * other chart phase, so the chart passed in must be of that subtype or the cast throws.
     */
    public final View chart;
    /**
     * Holds a TextView in phase 0 and a ViewPager otherwise. Run never reads this field or view;
     * both travel with the loader to the posted task.
     */
    public final View pager;
    public final View view;

    /**
     * The phase is fixed at 0, so this loader only sums the day's hours; the three views are kept
     * for the task that shows the result.
     */
    public BarChartLoader(final DailyReportFragment source, final int offset, final RoundProgressView roundProgressView, final TextView textView, final FocusTimeView focusTimeView) {
        this.phase = 0;
        this.source = source;
        this.offset = offset;
        this.chart = roundProgressView;
        this.pager = textView;
        this.view = focusTimeView;
    }

    /**
     * Passing phase 0 here makes run cast the adapter to DailyReportFragment and fail, so callers
     * must give 1 or another chart phase.
     */
    public BarChartLoader(final ChartPagerAdapter listener, final BarChart chart, final int offset, final ViewPager pager, final View view, final int phase) {
        this.phase = phase;
        this.source = listener;
        this.chart = chart;
        this.offset = offset;
        this.pager = pager;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.phase) {
            case 0: {
                final TaskStatistics statistics = TaskStatistics.getInstance();
                final DailyReportFragment dailyReportFragment = (DailyReportFragment) this.source;
                // The range runs from the start of the report date's day up to reportDate itself,
                // not to the end of that day, and the sum is handed to the executor taken from
                // ReminderNotifier rather than set on the views here.
                final float sumTaskHours = statistics.sumPomodoroHoursInRange(DateScreenUtils.startOfDay(dailyReportFragment.reportDate), dailyReportFragment.reportDate);
                ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(new UiUpdateTask(this, sumTaskHours, 1));
                return;
            }
            case 1: {
                final BarChart1 barChart = (BarChart1) this.chart;
                final Calendar startCalendar = Calendar.getInstance();
                final Calendar endCalendar = Calendar.getInstance();
                final ChartPagerAdapter chartPagerAdapter = (ChartPagerAdapter) this.source;
                final int currentPage = chartPagerAdapter.currentPage;
                final int offset = this.offset;
                // Range shown on this page; page 9999 ends at the current period.
                if (currentPage != 1) {
                    if (currentPage != 2) {
                        if (currentPage != 4) {
                            startCalendar.setTime(DateScreenUtils.endOfMonthOffset((10000 - offset) * -barChart.getItemCount()));
                            endCalendar.setTime(DateScreenUtils.endOfMonthOffset((9999 - offset) * -barChart.getItemCount()));
                        }
                        else {
                            startCalendar.setTime(DateScreenUtils.endOfYear((10000 - offset) * -barChart.getItemCount()));
                            endCalendar.setTime(DateScreenUtils.endOfYear((9999 - offset) * -barChart.getItemCount()));
                        }
                    }
                    else {
                        final Date endOfWeek = DateScreenUtils.endOfWeek(new Date());
                        // The week branch multiplies by 7, so a page of 7 bars spans 49 days
                        // counted back from endOfWeek of today.
                        startCalendar.setTime(DateScreenUtils.endOfDayAfter(endOfWeek, (10000 - offset) * -barChart.getItemCount() * 7));
                        endCalendar.setTime(DateScreenUtils.endOfDayAfter(endOfWeek, (9999 - offset) * -barChart.getItemCount() * 7));
                    }
                }
                else {
                    startCalendar.setTime(DateScreenUtils.endOfDayOffset((10000 - offset) * -barChart.getItemCount()));
                    endCalendar.setTime(DateScreenUtils.endOfDayOffset((9999 - offset) * -barChart.getItemCount()));
                }
                startCalendar.getTime().toString();
                endCalendar.getTime().toString();
                // Read again from the adapter, so the per-bar slicing below uses the same branch
                // values as the range above.
                final int period = chartPagerAdapter.currentPage;
                final Date rangeStart = startCalendar.getTime();
                final Date rangeEnd = endCalendar.getTime();
                // The chart's item count sets both the page width in the range formulas and the
                // number of DailyStats entries produced.
                final int itemCount = barChart.getItemCount();
                final ArrayList<DailyStats> list = new ArrayList<DailyStats>();
                TaskStatistics.getInstance();
                // Fetched once for the whole page range; each bar then scans this one list instead
                // of querying again.
                final ArrayList listPomodorosInRange = TaskStatistics.listPomodorosInRange(rangeStart, rangeEnd);
                // Bar 0 is the newest slot, ending at rangeEnd, and higher indexes step back in
                // time, so the list is filled newest first.
                for (int i = 0; i < itemCount; ++i) {
                    final Calendar barStartCalendar = Calendar.getInstance();
                    final Calendar barEndCalendar = Calendar.getInstance();
                    final HashMap hashMap = new HashMap();
                    Date barStart;
                    Date barEnd;
                    if (period != 1) {
                        if (period != 2) {
                            if (period != 4) {
                                final int step = 0 - i;
                                // For month and year bars, slot i starts at the start of the
                                // period i steps before rangeEnd and ends at that period's end,
                                // both computed from the same step.
                                barStartCalendar.setTime(DateScreenUtils.monthStartAfter(rangeEnd, step));
                                barEndCalendar.setTime(DateScreenUtils.endOfMonthAfter(rangeEnd, step));
                                barStart = barStartCalendar.getTime();
                                barEnd = barEndCalendar.getTime();
                            }
                            else {
                                final int step = 0 - i;
                                barStartCalendar.setTime(DateScreenUtils.startOfYearAfter(rangeEnd, step));
                                barEndCalendar.setTime(DateScreenUtils.endOfYearAfter(rangeEnd, step));
                                barStart = barStartCalendar.getTime();
                                barEnd = barEndCalendar.getTime();
                            }
                        }
                        else {
                            // Week slots use the day pattern scaled by 7, so i = 1 spans from 14
                            // to 7 days before rangeEnd.
                            barStartCalendar.setTime(DateScreenUtils.endOfDayAfter(rangeEnd, (-1 - i) * 7));
                            barEndCalendar.setTime(DateScreenUtils.endOfDayAfter(rangeEnd, (0 - i) * 7));
                            barStart = barStartCalendar.getTime();
                            barEnd = barEndCalendar.getTime();
                        }
                    }
                    else {
                        // Day slot i spans from endOfDayAfter(rangeEnd, -1 - i) to
                        // endOfDayAfter(rangeEnd, -i). With i = 2 that runs from 3 to 2 days
                        // before rangeEnd, and each slot's start equals the next newer slot's end.
                        barStartCalendar.setTime(DateScreenUtils.endOfDayAfter(rangeEnd, -1 - i));
                        barEndCalendar.setTime(DateScreenUtils.endOfDayAfter(rangeEnd, 0 - i));
                        barStart = barStartCalendar.getTime();
                        barEnd = barEndCalendar.getTime();
                    }
                    final ArrayList<PomodoroRecord> barRecords = new ArrayList<PomodoroRecord>();
                    for (int j = 0; j < listPomodorosInRange.size(); ++j) {
                        final PomodoroRecord record = (PomodoroRecord) listPomodorosInRange.get(j);
                        // Stop at the first record that lies before this bar.
                        if (record.endDate.before(barStart)) {
                            break;
                        }
                        // A record counts when barStart < endDate <= barEnd and endDate <
                        // rangeEnd. Bars are open at their start and closed at their end, and an
                        // endDate exactly equal to rangeEnd lands in no bar.
                        if (!record.endDate.after(barEnd) && record.endDate.before(rangeEnd) && record.endDate.after(barStart)) {
                            barRecords.add(record);
                        }
                    }
                    final Iterator iterator = barRecords.iterator();
                    // The bar total sums each duration divided by 3600, so a record with duration
                    // 1500 adds about 0.4167.
                    float hours = 0.0f;
                    while (iterator.hasNext()) {
                        final PomodoroRecord pomodoroRecord = (PomodoroRecord) iterator.next();
                        // This is added before any task or project lookup, so a record whose task
                        // or project is missing still counts in this bar's total but appears in no
                        // map entry.
                        hours += pomodoroRecord.duration / 3600.0f;
                        // Records with an empty taskUuid are grouped under the fixed key
                        // pomodoro_without_task with a null project.
                        if (pomodoroRecord.taskUuid.equals("")) {
                            String s = "pomodoro_without_task";
                            if (hashMap.containsKey("pomodoro_without_task")) {
                                // The stored value is unboxed as Float. Each update puts a fresh
                                // TaskMap carrying the new total, so the previous entry is
                                // replaced whole rather than changed in place.
                                final float floatValue = (Float) ((HashMap) hashMap.get("pomodoro_without_task")).get("value");
                                final float total = pomodoroRecord.duration / 3600.0f + floatValue;
                                final AbstractMap taskMap = new TaskMap();
                                taskMap.put("value", total);
                                taskMap.put("project", null);
                                hashMap.put("pomodoro_without_task", taskMap);
                            }
                            else {
                                final float total = pomodoroRecord.duration / 3600.0f;
                                final AbstractMap taskMap = new TaskMap();
                                taskMap.put("value", total);
                                taskMap.put("project", null);
                                hashMap.put(s, taskMap);
                            }
                        }
                        else {
                            TaskStatistics.getInstance();
                            final String taskUuid = pomodoroRecord.taskUuid;
                            // If the task cannot be found, the record is skipped for grouping but
                            // keeps its share of the bar's hours.
                            final Task2 task = TaskStatistics.getTaskByUuid(taskUuid);
                            if (task == null) {
                                continue;
                            }
                            final String projectName = task.projectId;
                            TaskStatistics.getInstance();
                            final Project project = TaskStatistics.getProjectByName(projectName);
                            if (project == null) {
                                continue;
                            }
                            // Entries here are keyed by project.name, while the task-count branch
                            // keys its map by task.projectId.
                            final String name = project.name;
                            if (hashMap.containsKey(name)) {
                                final float floatValue = (Float) ((HashMap) hashMap.get(name)).get("value");
                                final float total = pomodoroRecord.duration / 3600.0f + floatValue;
                                final AbstractMap taskMap = new TaskMap();
                                taskMap.put("value", total);
                                taskMap.put("project", project);
                                hashMap.put(name, taskMap);
                            }
                            else {
                                final float total = pomodoroRecord.duration / 3600.0f;
                                final AbstractMap taskMap = new TaskMap();
                                taskMap.put("value", total);
                                taskMap.put("project", project);
                                hashMap.put(name, taskMap);
                            }
                        }
                    }
                    hashMap.toString();
                    // Each DailyStats carries the period value, the bar's end date, the
                    // per-project map and the bar's total hours.
                    list.add(new DailyStats(period, barEnd, hashMap, hours));
                }
                // The list is posted to the main looper only after every bar is built, so the
                // receiving task gets all bars in one step; the loader goes along so that task can
                // reach its fields.
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 5, list));
                return;
            }
            default: {
                // Uses the same page range and bar slicing as phase 1, but counts tasks by
                // deadline instead of summing pomodoro hours.
                final BarChart2 barChart = (BarChart2) this.chart;
                final Calendar startCalendar = Calendar.getInstance();
                final Calendar endCalendar = Calendar.getInstance();
                final ChartPagerAdapter chartPagerAdapter = (ChartPagerAdapter) this.source;
                final int currentPage = chartPagerAdapter.currentPage;
                final int offset = this.offset;
                // Range shown on this page; page 9999 ends at the current period.
                if (currentPage != 1) {
                    if (currentPage != 2) {
                        if (currentPage != 4) {
                            startCalendar.setTime(DateScreenUtils.endOfMonthOffset((10000 - offset) * -barChart.getItemCount()));
                            endCalendar.setTime(DateScreenUtils.endOfMonthOffset((9999 - offset) * -barChart.getItemCount()));
                        }
                        else {
                            startCalendar.setTime(DateScreenUtils.endOfYear((10000 - offset) * -barChart.getItemCount()));
                            endCalendar.setTime(DateScreenUtils.endOfYear((9999 - offset) * -barChart.getItemCount()));
                        }
                    }
                    else {
                        final Date endOfWeek = DateScreenUtils.endOfWeek(new Date());
                        startCalendar.setTime(DateScreenUtils.endOfDayAfter(endOfWeek, (10000 - offset) * -barChart.getItemCount() * 7));
                        endCalendar.setTime(DateScreenUtils.endOfDayAfter(endOfWeek, (9999 - offset) * -barChart.getItemCount() * 7));
                    }
                }
                else {
                    startCalendar.setTime(DateScreenUtils.endOfDayOffset((10000 - offset) * -barChart.getItemCount()));
                    endCalendar.setTime(DateScreenUtils.endOfDayOffset((9999 - offset) * -barChart.getItemCount()));
                }
                final int period = chartPagerAdapter.currentPage;
                final Date rangeStart = startCalendar.getTime();
                final Date rangeEnd = endCalendar.getTime();
                final int itemCount = barChart.getItemCount();
                final ArrayList<DailyStats> list = new ArrayList<DailyStats>();
                TaskStatistics.getInstance();
                // Fetched once for the page range and scanned for each bar, as in phase 1.
                final ArrayList listTasksInRange = TaskStatistics.listTasksInRange(rangeStart, rangeEnd);
                for (int i = 0; i < itemCount; ++i) {
                    final Calendar barStartCalendar = Calendar.getInstance();
                    final Calendar barEndCalendar = Calendar.getInstance();
                    final HashMap hashMap = new HashMap();
                    Date barStart;
                    Date barEnd;
                    if (period != 1) {
                        if (period != 2) {
                            if (period != 4) {
                                final int step = 0 - i;
                                barStartCalendar.setTime(DateScreenUtils.monthStartAfter(rangeEnd, step));
                                barEndCalendar.setTime(DateScreenUtils.endOfMonthAfter(rangeEnd, step));
                                barStart = barStartCalendar.getTime();
                                barEnd = barEndCalendar.getTime();
                            }
                            else {
                                final int step = 0 - i;
                                barStartCalendar.setTime(DateScreenUtils.startOfYearAfter(rangeEnd, step));
                                barEndCalendar.setTime(DateScreenUtils.endOfYearAfter(rangeEnd, step));
                                barStart = barStartCalendar.getTime();
                                barEnd = barEndCalendar.getTime();
                            }
                        }
                        else {
                            barStartCalendar.setTime(DateScreenUtils.endOfDayAfter(rangeEnd, (-1 - i) * 7));
                            barEndCalendar.setTime(DateScreenUtils.endOfDayAfter(rangeEnd, (0 - i) * 7));
                            barStart = barStartCalendar.getTime();
                            barEnd = barEndCalendar.getTime();
                        }
                    }
                    else {
                        barStartCalendar.setTime(DateScreenUtils.endOfDayAfter(rangeEnd, -1 - i));
                        barEndCalendar.setTime(DateScreenUtils.endOfDayAfter(rangeEnd, 0 - i));
                        barStart = barStartCalendar.getTime();
                        barEnd = barEndCalendar.getTime();
                    }
                    final ArrayList<Task2> barTasks = new ArrayList<Task2>();
                    for (int j = 0; j < listTasksInRange.size(); ++j) {
                        final Task2 task = (Task2) listTasksInRange.get(j);
                        // Stop at the first task that lies before this bar.
                        if (task.deadline.before(barStart)) {
                            break;
                        }
                        // Uses the same bounds as pomodoro records: after barStart, not after
                        // barEnd, and before rangeEnd.
                        if (!task.deadline.after(barEnd) && task.deadline.before(rangeEnd) && task.deadline.after(barStart)) {
                            barTasks.add(task);
                        }
                    }
                    final Iterator iterator = barTasks.iterator();
                    // The count is incremented before the null and project checks, so a null task
                    // or one with an unknown project adds to the bar total but to no map entry.
                    float taskCount = 0.0f;
                    while (iterator.hasNext()) {
                        final Task2 task = (Task2) iterator.next();
                        ++taskCount;
                        if (task != null) {
                            final String projectName = task.projectId;
                            TaskStatistics.getInstance();
                            final Project project = TaskStatistics.getProjectByName(projectName);
                            if (project == null) {
                                continue;
                            }
                            if (hashMap.containsKey(projectName)) {
                                // Each project's value rises by 1.0 per task, so three tasks in
                                // one project leave value 3.0, stored in a fresh ReportMap each
                                // time.
                                final float floatValue = (Float) ((HashMap) hashMap.get(projectName)).get("value") + 1.0f;
                                final AbstractMap reportMap = new ReportMap();
                                reportMap.put("value", floatValue);
                                reportMap.put("project", project);
                                hashMap.put(projectName, reportMap);
                            }
                            else {
                                final AbstractMap reportMap = new ReportMap();
                                reportMap.put("value", 1.0f);
                                reportMap.put("project", project);
                                hashMap.put(projectName, reportMap);
                            }
                        }
                    }
                    hashMap.toString();
                    list.add(new DailyStats(period, barEnd, hashMap, taskCount));
                }
                // As in phase 1, the complete list reaches the main looper in a single post,
                // together with this loader.
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 11, list));
                return;
            }
        }
    }
}
