/*
 * Loads report statistics on an executor thread and hands the results to the main thread through a
 * Handler on the main Looper, since the views may only be touched there. The type-0 path reads
 * fragment.selectedDate, queries TaskStatistics once per day of that month, stores the per-day
 * maps in the static GoalPomodoroDayView.monthGoalData and posts the counts to a
 * GoalDescriptionUpdater. The other path reads every record, splits those crossing midnight,
 * groups them into one ChartEntry per day going back from today, with a month header after each
 * month's first day, and posts the list to a TaskRunnable.
 */
package app.report2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dallevia.pomodoro.PomodoroFregment;

import app.support.DateScreenUtils;
import app.support.AppState;
import app.support.ItemComparator;
import app.support.TaskStatistics;
import app.focus.DailyGoalManager;
import app.rank.TaskRunnable;

import util.ListUtils;
import app.filter.TaskFilter;
import app.model.PomodoroRecord;
import com.dallevia.report.GoalPomodoroDayView;
import com.ldf.calendar.model.CalendarDate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

// Background data-loading task used inside ReportFragment.
// type=0: daily focus hours and goals for every day of the selected month (goal-completion summary).
// any other type: pomodoro records grouped per day for the bar chart.
public final class ReportDataTask implements Runnable {

	public final int type;
	public final ReportFragment fragment;

	public ReportDataTask(ReportFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

	@Override
	public final void run() {
		int i = 0;
		ReportFragment fragment = this.fragment;
		switch (this.type) {
			case 0: {
				// Compute this month's daily focus hours + goal for the goal-completion card
				Calendar calendar = Calendar.getInstance();
				CalendarDate calendarDate = fragment.selectedDate;
				// CalendarDate months are 1-based and Calendar months 0-based, hence the -1; the
				// time is set to midnight.
				calendar.set(calendarDate.year, calendarDate.month - 1, calendarDate.day, 0, 0, 0);
				ArrayList arrayList = new ArrayList<>();
				Objects.toString(calendar.getTime());
				calendar.getActualMaximum(5);
				float f = 0.0f;
				while (true) {
					// Field 5 is DAY_OF_MONTH, so the loop runs once per day of the month, e.g. 30
					// times for April; it counts forward from selectedDate's day, which
					// ReportFragment sets to 1.
					if (i >= calendar.getActualMaximum(5)) {
						break;
					}
					// Each day is queried with the window from day i to day i+1.
					Date startOfDayOffset = DateScreenUtils.startOfDayOffset(calendar.getTime(), i);
					Date startOfDayOffset2 = DateScreenUtils.startOfDayOffset(calendar.getTime(), i + 1);
					TaskStatistics.getInstance();
					TaskFilter taskFilter = new TaskFilter();
					taskFilter.byDateRange = true;
					taskFilter.startDate = startOfDayOffset;
					taskFilter.endDate = startOfDayOffset2;
					ArrayList<PomodoroRecord> queryPomodoros = TaskStatistics.queryPomodoros(taskFilter);
					queryPomodoros.size();
					Iterator<PomodoroRecord> it = queryPomodoros.iterator();
					float f2 = 0.0f;
					while (it.hasNext()) {
						// Durations are summed in seconds, which the division by 3600 below turns
						// into hours.
						f2 += it.next().duration;
					}
					ReportMap reportMap = new ReportMap();
					reportMap.put("time", Float.valueOf(f2 / 3600.0f));
					reportMap.put("date", startOfDayOffset);
					// Goals are stored in minutes and converted to hours here, e.g. 120 becomes
					// 2.0.
					reportMap.put("goal", Float.valueOf(DailyGoalManager.getGoalForDate(startOfDayOffset) / 60.0f));
					arrayList.add(reportMap);
					i++;
				}
				// Published through a static field shared with the calendar's day view before the
				// summary update is posted.
				GoalPomodoroDayView.monthGoalData = arrayList;
				arrayList.toString();
				int i2 = 0;
				int i3 = 0;
				for (i = 0; i < arrayList.size(); i++) {
					HashMap hashMap = (HashMap) arrayList.get(i);
					float floatValue = ((Float) hashMap.get("time")).floatValue();
					float floatValue2 = ((Float) hashMap.get("goal")).floatValue();
					// Days with no goal or no focus time count in neither total; i2 counts scored
					// days, i3 days that met the goal, and each day's ratio is capped at 1.
					if (floatValue2 != 0.0f && floatValue != 0.0f) {
						i2++;
						float f3 = floatValue / floatValue2;
						if (f3 >= 1.0f) {
							i3++;
							f += 1.0f;
						} else {
							f += f3;
						}
					}
				}
				// Average completion rounded half-up (mode 4) to two places: ratios 1.0, 0.5 and
				// 0.25 give 1.75 / 3 = 0.583, shown as 0.58; with no scored days it is 0.
				float floatValue3 = i2 != 0 ? new BigDecimal(f / i2).setScale(2, 4).floatValue() : 0.0f;
				Looper mainLooper = Looper.getMainLooper();
				new Handler(mainLooper).post(new GoalDescriptionUpdater(this, i2, i3, floatValue3));
				return;
			}
			default: {
				// Fetch pomodoro records grouped by displayed day for the bar chart
				ArrayList<ChartEntry> arrayList2 = new ArrayList<>();
				TaskStatistics.getInstance();
				TaskFilter taskFilter2 = new TaskFilter();
				taskFilter2.allRecords = true;
				ArrayList<PomodoroRecord> queryPomodoros2 = TaskStatistics.queryPomodoros(taskFilter2);
				// The per-day loop below stops at the first record older than its window, so it
				// relies on this order putting later end dates first.
				Collections.sort(queryPomodoros2, new ItemComparator(1));
				Integer defaultLength = 1500;
				ArrayList<PomodoroRecord> arrayList3 = new ArrayList<>();
				for (int i4 = 0; i4 < queryPomodoros2.size(); i4++) {
					PomodoroRecord data = queryPomodoros2.get(i4);
					if (data.endDate != null) {
						// Milliseconds from the start of the record's end day to its end time.
						int time = (int) (data.endDate.getTime() - DateScreenUtils.startOfDay(data.endDate).getTime());
						// A record that started before midnight is split into one part per day
						if (time < data.duration * 1000) {
							PomodoroFregment pomodoroFragment = AppState.pomodoroFragment;
							arrayList3.add(new PomodoroRecord(null, null, data.endDate, true,
									((int) (data.endDate.getTime() - DateScreenUtils.startOfDay(data.endDate).getTime())) / 1000,
									data.taskUuid, false, null, defaultLength));
							arrayList3.add(new PomodoroRecord(null, null,
									DateScreenUtils.endOfDayAfter(data.endDate, -1), true, data.duration - (time / 1000), data.taskUuid, false, null, defaultLength));
						} else {
							arrayList3.add(data);
						}
					}
				}
				for (int i5 = 0; i5 < arrayList3.size(); i5++) {
				}
				// Days to cover run from the oldest record, last in the list, to today plus 2,
				// never fewer than 8; with no records it is 8, and an oldest record 20 days back
				// gives 22.
				int daysBetween = arrayList3.size() != 0 ? DateScreenUtils.daysBetween(((PomodoroRecord) ListUtils.getFromEnd(arrayList3, 1)).endDate, new Date()) + 2 : 8;
				if (daysBetween < 8) {
					daysBetween = 8;
				}
				Calendar calendar2 = Calendar.getInstance();
				Calendar calendar3 = Calendar.getInstance();
				for (int i6 = 0; i6 < daysBetween; i6++) {
					// Day i6 spans from the end of the day i6+1 days back (calendar2) to the end
					// of the day i6 days back (calendar3).
					calendar2.setTime(DateScreenUtils.endOfDayOffset(-1 - i6));
					calendar3.setTime(DateScreenUtils.endOfDayOffset(i6 * (-1)));
					Date time2 = calendar2.getTime();
					Date time3 = calendar3.getTime();
					ArrayList<PomodoroRecord> arrayList4 = new ArrayList<>();
					for (int i7 = 0; i7 < arrayList3.size(); i7++) {
						PomodoroRecord pomodoroRecord = arrayList3.get(i7);
						// Sorted newest first, so once a record ends before this window all later
						// ones do too.
						if (pomodoroRecord.endDate.before(time2)) {
							break;
						}
						// Records ending after the window belong to a newer day and are passed
						// over.
						if (!pomodoroRecord.endDate.after(time3)) {
							if (pomodoroRecord.endDate.before(time3) && pomodoroRecord.endDate.after(time2)) {
								arrayList4.add(pomodoroRecord);
							}
						}
					}
					Context context = fragment.getContext();
					calendar3.getTime().getTime();
					Locale.getDefault();
					arrayList2.add(new ChartEntry(0, DateScreenUtils.formatRelativeDate(context, calendar3.getTime().getTime()).toString(), arrayList4));
					// Field 5 is DAY_OF_MONTH; after a month's first day, walking back in time, a
					// kind-1 header with no records is added, labelled from calendar2.
					if (calendar3.get(5) == 1) {
						arrayList2.add(new ChartEntry(1, DateScreenUtils.formatReportMonth(calendar2.getTime()), null));
					}
				}
				Looper mainLooper2 = Looper.getMainLooper();
				// The finished list goes to the main thread, where TaskRunnable type 7 uses it.
				new Handler(mainLooper2).post(new TaskRunnable(this, 7, arrayList2));
			}
		}
	}
}
