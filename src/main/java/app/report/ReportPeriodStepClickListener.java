/*
 * Steps the history report's selected day, week or month by one period and refreshes whatever
 * shows it. It reads the activity's reportPeriod, moves selectedDay, selectedWeekStart or
 * selectedMonth, rewrites the date label and updates the forward button. It then pushes the new
 * date into the matching report fragment and asks that fragment to redraw if its views exist.
 * Stepping forward disables the button on reaching the current period. Stepping back re-enables
 * it, and for users who are not premium, going back further than the previous period opens the
 * upgrade screen instead.
 */
package app.report;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevia.pomodoro.R;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.share.HistoryReportActivity1;

import app.UserSession;
import androidx.core.content.ContextCompat;
import app.support.DateScreenUtils;
import util.ListUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// Mode 0 steps the report period forward, any other mode steps it back.
public final class ReportPeriodStepClickListener implements View.OnClickListener {

    public final int mode;

    /**
     * Shared with ReportPeriodClickListener: both read and write reportPeriod and the selected
     * dates on this activity, so a step applies to the period currently stored there.
     */
    public final HistoryReportActivity1 activity;
    public final TextView dateTextView;
    /**
     * The forward button, enabled or disabled here depending on whether the selection has reached
     * the current period.
     */
    public final ImageView funBtn;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The three period checks are separate ifs, but none of them changes reportPeriod,
                // so at most one runs per click.
                int forwardPeriod = activity.reportPeriod;
                if (forwardPeriod == 0) {
                    Date day = activity.selectedDay;
                    Calendar dayCalendar = Calendar.getInstance();
                    activity.selectedDay = ListUtils.addToDate(dayCalendar, day, Calendar.DATE, 1);

                    dateTextView.setText(DateScreenUtils.formatRelativeDate(activity, activity.selectedDay.getTime()).toString());
                    // Reaching the current day disables the forward button; this branch never
                    // re-enables it.
                    if (activity.selectedDay.equals(DateScreenUtils.endOfDayOffset(0))) {
                        funBtn.setEnabled(false);
                        funBtn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.time_go_forward_disable));
                    }

                    // The fragment's reportDate is updated even when the fragment is not attached,
                    // but populateViews runs only when it is added and its root view exists, so no
                    // views are touched before they are created.
                    DailyReportFragment todayFragment = activity.dailyReportFragment;
                    if (todayFragment != null) {
                        todayFragment.reportDate = activity.selectedDay;

                        if (todayFragment.isAdded() && todayFragment.rootView != null) {
                            todayFragment.populateViews();
                        }
                    }
                }

                // Week
                if (activity.reportPeriod == 1) {
                    Calendar calendarWeek;

                    WeekReportFragment weekFragment = activity.weekReportFragment;
                    calendarWeek = Calendar.getInstance();
                    // The end label is read from calendarWeek after this step, plus six days at
                    // 23:59:59.999, so its value depends on where addToDate leaves that calendar.
                    activity.selectedWeekStart = ListUtils.addToDate(calendarWeek, activity.selectedWeekStart, Calendar.DATE, 7);

                    calendarWeek.add(Calendar.DATE, 6);
                    calendarWeek.set(Calendar.HOUR_OF_DAY, 23);
                    calendarWeek.set(Calendar.MINUTE, 59);
                    calendarWeek.set(Calendar.SECOND, 59);
                    calendarWeek.set(Calendar.MILLISECOND, 999);

                    StringBuilder stringBuilder0 = new StringBuilder();

                    stringBuilder0.append(DateScreenUtils.formatRelativeDate(activity, activity.selectedWeekStart.getTime()).toString())
                            .append("  -  ")
                            .append(DateScreenUtils.formatRelativeDate(activity, calendarWeek.getTime().getTime()).toString());
                    dateTextView.setText(stringBuilder0.toString());

                    // At the current week the range label is rewritten to end with the
                    // project_today string instead of the week's last day, and forward is
                    // disabled.
                    if (activity.selectedWeekStart.equals(DateScreenUtils.startOfWeekOffset(0))) {
                        funBtn.setEnabled(false);
                        funBtn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.time_go_forward_disable));

                        StringBuilder stringBuilder2 = new StringBuilder();

                        stringBuilder2.append(DateScreenUtils.formatRelativeDate(activity, DateScreenUtils.startOfWeekOffset(0).getTime()).toString())
                                .append("  -  ")
                                .append(activity.getString(R.string.project_today));
                        dateTextView.setText(stringBuilder2.toString());
                    }

                    // Refresh data
                    if (weekFragment != null && weekFragment.isAdded()) {
                        // Unlike the day and month branches, the week fragment's reportDate is
                        // updated only when the fragment is added.
                        weekFragment.reportDate = activity.selectedWeekStart;

                        if (weekFragment.isAdded() && weekFragment.rootView != null) {
                            weekFragment.bindReportData();
                        }
                    }
                }

                // Month
                if (activity.reportPeriod == 2) {
                    Calendar calendarMonth;

                    calendarMonth = Calendar.getInstance();
                    // The month moves ahead by one calendar month, and its label uses the same
                    // resource pattern as ReportPeriodClickListener.
                    activity.selectedMonth = ListUtils.addToDate(calendarMonth, activity.selectedMonth, Calendar.MONTH, 1);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(activity.getString(R.string.date_format_report_month), Locale.getDefault());
                    dateTextView.setText(dateFormat.format(activity.selectedMonth));
                    if (activity.selectedMonth.equals(DateScreenUtils.monthStartOffset(0))) {
                        funBtn.setEnabled(false);
                        funBtn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.time_go_forward_disable));
                    }

                    // Refresh data
                    MonthReportFragment monthFragment = activity.monthReportFragment;
                    if (monthFragment != null) {
                        monthFragment.reportDate = activity.selectedMonth;

                        if (monthFragment.isAdded() && monthFragment.rootView != null) {
                            monthFragment.setupViews();
                        }
                    }
                }
                break;
            default:
                int backwardPeriod = activity.reportPeriod;
                if (backwardPeriod == 0) {
                    Date previousDay = activity.selectedDay;
                    Calendar previousCalendar = Calendar.getInstance();
                    previousDay = ListUtils.addToDate(previousCalendar, previousDay, Calendar.DATE, -1);
                    // The day gate checks the day after stepping. From today, stepping to
                    // endOfDayOffset(-1) is allowed, but reaching endOfDayOffset(-2) sends a
                    // non-premium user to the upgrade screen and returns with the selection
                    // unchanged.
                    if (previousDay.equals(DateScreenUtils.endOfDayOffset(-2))) {
                        if (!UserSession.getInstance().isPremium()) {
                            Intent upgradeIntent = new Intent(activity, UpgradeActivity2.class);
                            activity.startActivity(upgradeIntent);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            return;
                        }
                    }

                    // The stored day is read from previousCalendar, not from previousDay, which is
                    // the value the gate checked, so the two must agree for the gate to cover what
                    // is stored.
                    activity.selectedDay = previousCalendar.getTime();

                    dateTextView.setText(DateScreenUtils.formatRelativeDate(activity, activity.selectedDay.getTime()).toString());

                    // Any step back leaves a later period to return to, so forward is re-enabled
                    // without a check.
                    funBtn.setEnabled(true);
                    funBtn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.time_go_forward));

                    DailyReportFragment todayFragment = activity.dailyReportFragment;
                    if (todayFragment != null) {
                        todayFragment.reportDate = activity.selectedDay;

                        if (todayFragment.isAdded() && todayFragment.rootView != null) {
                            todayFragment.populateViews();
                        }
                    }
                }

                // Week
                if (activity.reportPeriod == 1) {
                    Calendar calendarWeek;

                    WeekReportFragment weekFragment = activity.weekReportFragment;
                    calendarWeek = Calendar.getInstance();
                    calendarWeek.setTime(activity.selectedWeekStart);
                    // The week gate checks the selection before stepping. If it already equals
                    // startOfWeekOffset(-1), the step to two weeks back is blocked for non-premium
                    // users, the same limit as the day branch.
                    if (calendarWeek.getTime().equals(DateScreenUtils.startOfWeekOffset(-1))) {
                        if (!UserSession.getInstance().isPremium()) {
                            Intent upgradeIntent = new Intent(activity, UpgradeActivity2.class);
                            activity.startActivity(upgradeIntent);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            return;
                        }
                    }
                    // Here the step is a plain Calendar add of -7 days, and the end label is built
                    // from a separate calendar, as in ReportPeriodClickListener.
                    calendarWeek.add(Calendar.DATE, -7);

                    activity.selectedWeekStart = calendarWeek.getTime();

                    Calendar endCalendar1 = Calendar.getInstance();
                    endCalendar1.setTime(activity.selectedWeekStart);
                    endCalendar1.add(Calendar.DATE, 6);
                    endCalendar1.set(Calendar.HOUR_OF_DAY, 23);
                    endCalendar1.set(Calendar.MINUTE, 59);
                    endCalendar1.set(Calendar.SECOND, 59);
                    endCalendar1.set(Calendar.MILLISECOND, 999);

                    StringBuilder stringBuilder0 = new StringBuilder();
                    stringBuilder0.append(DateScreenUtils.formatRelativeDate(activity, activity.selectedWeekStart.getTime()).toString())
                            .append("  -  ")
                            .append(DateScreenUtils.formatRelativeDate(activity, endCalendar1.getTime().getTime()).toString());
                    dateTextView.setText(stringBuilder0.toString());

                    funBtn.setEnabled(true);
                    funBtn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.time_go_forward));

                    // Refresh data
                    if (weekFragment != null && weekFragment.isAdded()) {
                        weekFragment.reportDate = activity.selectedWeekStart;

                        if (weekFragment.isAdded() && weekFragment.rootView != null) {
                            weekFragment.bindReportData();
                        }
                    }
                }

                // Month
                if (activity.reportPeriod == 2) {
                    Calendar calendarMonth = Calendar.getInstance();
                    calendarMonth.setTime(activity.selectedMonth);
                    // The same gate applies to months: from monthStartOffset(-1), a non-premium
                    // user cannot step back another month.
                    if (calendarMonth.getTime().equals(DateScreenUtils.monthStartOffset(-1))) {
                        if (!UserSession.getInstance().isPremium()) {
                            Intent upgradeIntent = new Intent(activity, UpgradeActivity2.class);
                            activity.startActivity(upgradeIntent);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            return;
                        }
                    }
                    calendarMonth.add(Calendar.MONTH, -1);
                    activity.selectedMonth = calendarMonth.getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat(activity.getString(R.string.date_format_report_month), Locale.getDefault());
                    dateTextView.setText(dateFormat.format(activity.selectedMonth));

                    funBtn.setEnabled(true);
                    funBtn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.time_go_forward));

                    // Refresh data
                    MonthReportFragment monthFragment = activity.monthReportFragment;
                    // The month fragment redraws through setupViews, under the same added and
                    // root-view checks as the other fragments.
                    if (monthFragment != null) {
                        monthFragment.reportDate = activity.selectedMonth;
                        if (monthFragment.isAdded() && monthFragment.rootView != null) {
                            monthFragment.setupViews();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Stores the argument named day as mode; the forward button passed here is the one this
     * listener enables and disables.
     */
    public ReportPeriodStepClickListener(HistoryReportActivity1 activity, TextView dateLabel, ImageView forwardButton, int day) {
         mode = day;
         this.activity = activity;
        dateTextView = dateLabel;
       funBtn = forwardButton;
    }
}
