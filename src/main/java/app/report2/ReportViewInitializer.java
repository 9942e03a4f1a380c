/*
 * Builds and refreshes the task report screen. Action 0 looks up the views and wires the controls
 * of the three report sections: the task curve, the project ratio and the focus-time list. Action
 * 1 gathers focus-time statistics for the fragment's current focus period and list mode.
 * TaskReportFragment posts action 0 to a Handler one second after inflating its layout, and its
 * reloadFocusTime hands action 1 to the shared executor. Action 0 sets the period fields and start
 * dates before it calls reloadFocusTime, and action 1 reads them. Action 1 posts its list back to
 * the main looper through TaskRunnable code 14.
 */
package app.report2;

import java.util.Date;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.calendar.PageListener;
import app.calendar.ui.ItemClickListener;
import app.focus.StatisticsHelper;
import app.rank.TaskRunnable;
import app.support.DateScreenUtils;
import app.support.ReminderNotifier;
import app.ui.StatsRunnable;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.report.PieChart;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ReportViewInitializer implements Runnable {
    public final int action;
    public final TaskReportFragment fragment;

    public ReportViewInitializer(TaskReportFragment reportFragment, int i) {
        this.action = i;
        this.fragment = reportFragment;
    }

    @Override
    public final void run() {

        switch (action) {
            case 0: {
                // ratioBaseView is stored on the fragment so code outside this method can reach
                // the project-ratio section.
                this.fragment.ratioBaseView = this.fragment.rootView.findViewById(R.id.task_report_project_ratio_base_view);
                // The today, week and total completion counts are each loaded by a separate
                // StatsRunnable on the executor, with codes 5, 6 and 7.
                TextView textView = (TextView) this.fragment.rootView.findViewById(R.id.complete_task_today_value);
                TextView textView2 = (TextView) this.fragment.rootView.findViewById(R.id.complete_task_week_value);
                TextView textView3 = (TextView) this.fragment.rootView.findViewById(R.id.complete_task_total_value);
                ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(textView, 5));
                ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(textView2, 6));
                ((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(textView3, 7));
                this.fragment.curveDescriptionView = (TextView) this.fragment.rootView.findViewById(R.id.task_curve_description);

                // First section: the task curve. The daily button starts checked so that it
                // matches adapter page 1, set below.
                RadioButton radioButton = (RadioButton) this.fragment.rootView.findViewById(R.id.task_curve_daily);
                RadioButton radioButton2 = (RadioButton) this.fragment.rootView.findViewById(R.id.task_curve_weekly);
                RadioButton radioButton3 = (RadioButton) this.fragment.rootView.findViewById(R.id.task_curve_monthly);
                RadioButton radioButton4 = (RadioButton) this.fragment.rootView.findViewById(R.id.task_curve_yearly);
                radioButton.setChecked(true);
                this.fragment.barChartPager = (ViewPager) this.fragment.rootView.findViewById(R.id.bar_chart_view_pager);
                // The adapter is fully prepared before it is attached: an empty cache, page 1
                // selected and the fragment stored. It is also kept in fragment.curveAdapter,
                // which the period click listeners use later to switch pages.
                ChartPagerAdapter adapter = new ChartPagerAdapter(1);
                adapter.cache = new HashMap<>();
                adapter.currentPage = 1;
                adapter.context = this.fragment.getContext();
                adapter.selectPage(1);
                adapter.currentFragment = this.fragment;
                this.fragment.curveAdapter = adapter;
                this.fragment.barChartPager.setAdapter(adapter);
                // PageListener receives code 4 and the fragment, and the pager notifies it of page
                // changes.
                this.fragment.barChartPager.addOnPageChangeListener(new PageListener(4, this.fragment));
                // Starting at item 9999 matches the position the period listeners jump back to
                // after they switch pages.
                this.fragment.barChartPager.setCurrentItem(9999);
                this.fragment.barChartPager.getOffscreenPageLimit();
                // The daily button uses ReportClickListener action 0, which has no premium check.
                // Weekly, monthly and yearly go through PeriodClickListener, which receives the
                // daily button so it can fall back to it.
                radioButton.setOnClickListener(new ReportClickListener(0, this.fragment));
                radioButton2.setOnClickListener(new PeriodClickListener(this.fragment, radioButton, 0));
                radioButton3.setOnClickListener(new PeriodClickListener(this.fragment, radioButton, 1));
                radioButton4.setOnClickListener(new PeriodClickListener(this.fragment, radioButton, 2));
                // Second section: the project ratio. It has its own range label and forward and
                // back arrows.
                TextView textView4 = (TextView) this.fragment.rootView.findViewById(R.id.project_ratio_time_range);
                ImageView imageView = (ImageView) this.fragment.rootView.findViewById(R.id.time_go_forward);
                ImageView imageView2 = (ImageView) this.fragment.rootView.findViewById(R.id.time_go_back);
                // The four button locals are reused for the ratio section. From here on they refer
                // to different buttons, and the curve listeners above keep their own references.
                radioButton = (RadioButton) this.fragment.rootView.findViewById(R.id.task_report_project_ratio_daily);
                radioButton2 = (RadioButton) this.fragment.rootView.findViewById(R.id.task_report_project_ratio_weekly);
                radioButton3 = (RadioButton) this.fragment.rootView.findViewById(R.id.task_report_project_ratio_monthly);
                radioButton4 = (RadioButton) this.fragment.rootView.findViewById(R.id.task_report_project_ratio_yearly);
                radioButton.setChecked(true);
                this.fragment.ratioPeriod = 0;
                // The end of today; ratioPeriod 0 stands for the daily range (the day before up to it).
                this.fragment.ratioStartDate = DateScreenUtils.endOfDayOffset(0);
                textView4.setText(BaseApplication.context.getString(R.string.project_today));
                // The forward arrow starts disabled, with its disabled image, while the range ends
                // at today.
                imageView.setEnabled(false);
                imageView.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                // DateNavImageListener serves the daily button (action 0) and the two arrows
                // (actions 1 and 2). The weekly, monthly and yearly buttons use
                // ModeTabImageListener with actions 0 to 2. Every one of these listeners receives
                // the range label and the forward arrow.
                radioButton.setOnClickListener(new DateNavImageListener(this.fragment, textView4, imageView, 0));
                radioButton2.setOnClickListener(new ModeTabImageListener(this.fragment, radioButton, textView4, imageView, 0));
                radioButton3.setOnClickListener(new ModeTabImageListener(this.fragment, radioButton, textView4, imageView, 1));
                radioButton4.setOnClickListener(new ModeTabImageListener(this.fragment, radioButton, textView4, imageView, 2));
                this.fragment.pieChartView = (PieChart) this.fragment.rootView.findViewById(R.id.pie_chart);
                imageView.setOnClickListener(new DateNavImageListener(this.fragment, textView4, imageView, 1));
                imageView2.setOnClickListener(new DateNavImageListener(this.fragment, textView4, imageView, 2));
                // The ratio period and start date are set before loadTaskList hands its
                // TaskRunnable to the executor.
                this.fragment.loadTaskList();
                // Third section: the focus-time list. It is wired like the ratio section, but with
                // image buttons, DateNavListener and ModeTabListener.
                TextView textView5 = (TextView) this.fragment.rootView.findViewById(R.id.focus_time_list_time_range);
                ImageButton imageButton = (ImageButton) this.fragment.rootView.findViewById(R.id.time_go_forward_for_focus_time_list);
                ImageButton imageButton2 = (ImageButton) this.fragment.rootView.findViewById(R.id.time_go_back_for_focus_time_list);
                radioButton = (RadioButton) this.fragment.rootView.findViewById(R.id.focus_time_list_curve_daily);
                radioButton2 = (RadioButton) this.fragment.rootView.findViewById(R.id.focus_time_list_curve_weekly);
                radioButton3 = (RadioButton) this.fragment.rootView.findViewById(R.id.focus_time_list_curve_monthly);
                radioButton4 = (RadioButton) this.fragment.rootView.findViewById(R.id.focus_time_list_curve_yearly);
                this.fragment.focusDescriptionView = (TextView) this.fragment.rootView.findViewById(R.id.focus_time_list_description);
                this.fragment.focusNoDataView = (TextView) this.fragment.rootView.findViewById(R.id.focus_time_no_data);
                TaskReportFragment reportFragment = this.fragment;
                reportFragment.focusNoDataFlagView = (ImageView) reportFragment.rootView.findViewById(R.id.focus_time_no_data_flag);
                radioButton.setChecked(true);
                // Action 1 reads these two fields in its daily branch. reloadFocusTime at the end
                // of this case must therefore come after them.
                this.fragment.focusPeriod = 0;
                this.fragment.focusStartDate = DateScreenUtils.endOfDayOffset(0);
                textView5.setText(BaseApplication.context.getString(R.string.project_today));
                // As in the ratio section, the focus forward button starts disabled because the
                // range already ends at today.
                imageButton.setEnabled(false);
                imageButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                Button switchButton = (Button) this.fragment.rootView.findViewById(R.id.focus_time_list_switch);
                // The switch label follows focusListMode: 0 shows the task label, 1 the project
                // label and 2 the tag label. Any other value keeps the text from the layout.
                if (this.fragment.focusListMode == 0) {
                    switchButton.setText(BaseApplication.context.getString(R.string.report_focus_time_show_task));
                }
                if (this.fragment.focusListMode == 1) {
                    switchButton.setText(BaseApplication.context.getString(R.string.report_focus_time_show_project));
                }
                if (this.fragment.focusListMode == 2) {
                    switchButton.setText(BaseApplication.context.getString(R.string.report_focus_time_show_tag));
                }
                switchButton.setOnClickListener(new ItemClickListener(this.fragment, 9, switchButton));
                radioButton.setOnClickListener(new DateNavListener(this.fragment, textView5, imageButton, 0));
                radioButton2.setOnClickListener(new ModeTabListener(this.fragment, radioButton, textView5, imageButton, 0));
                radioButton3.setOnClickListener(new ModeTabListener(this.fragment, radioButton, textView5, imageButton, 1));
                radioButton4.setOnClickListener(new ModeTabListener(this.fragment, radioButton, textView5, imageButton, 2));
                this.fragment.pieChartView = (PieChart) this.fragment.rootView.findViewById(R.id.pie_chart);
                imageButton.setOnClickListener(new DateNavListener(this.fragment, textView5, imageButton, 1));
                imageButton2.setOnClickListener(new DateNavListener(this.fragment, textView5, imageButton, 2));
                // Focus-time loading is started last, once every field that action 1 reads has
                // been set.
                this.fragment.reloadFocusTime();
                return;
            }
            default: {
                // The list starts empty, so a focusPeriod outside 0 to 3 posts an empty result.
                // For each period, list mode 2 collects project statistics and any other mode
                // collects task statistics over the same range.
                ArrayList arrayList = new ArrayList<>();
                HashMap hashMap = new HashMap();
                Calendar calendar;
                // Daily: Calendar field 5 is the day of the month. The window therefore runs from
                // one calendar day before focusStartDate up to focusStartDate itself.
                if (this.fragment.focusPeriod == 0) {
                    calendar = Calendar.getInstance();
                    calendar.setTime(this.fragment.focusStartDate);
                    calendar.add(5, -1);
                    if (this.fragment.focusListMode == 2) {
                        arrayList = StatisticsHelper.getCachedInstance().collectProjectStatsByDate(calendar.getTime(), this.fragment.focusStartDate);
                    } else {
                        arrayList = StatisticsHelper.getCachedInstance().collectTaskStatsByDate(calendar.getTime(), this.fragment.focusStartDate);
                    }
                }
                // Weekly: fields 11 to 14 are hour, minute, second and millisecond. The end is six
                // days after focusWeekStart at 23:59:59.999, so a week starting Monday ends Sunday
                // at that time.
                if (this.fragment.focusPeriod == 1) {
                    calendar = Calendar.getInstance();
                    calendar.setTime(this.fragment.focusWeekStart);
                    calendar.add(5, 6);
                    calendar.set(11, 23);
                    calendar.set(12, 59);
                    calendar.set(13, 59);
                    calendar.set(14, 999);
                    if (this.fragment.focusListMode == 2) {
                        arrayList = StatisticsHelper.getCachedInstance().collectProjectStatsByDate(this.fragment.focusWeekStart, calendar.getTime());
                    } else {
                        arrayList = StatisticsHelper.getCachedInstance().collectTaskStatsByDate(this.fragment.focusWeekStart, calendar.getTime());
                    }
                }
                // Monthly: the time is set to 23:59:59.999 first. Field 2 (month) then adds one
                // month, and one day is taken off. When focusMonthStart falls on day 1 of a 30-day
                // month, the range ends on day 30.
                if (this.fragment.focusPeriod == 2) {
                    calendar = Calendar.getInstance();
                    calendar.setTime(this.fragment.focusMonthStart);
                    calendar.set(11, 23);
                    calendar.set(12, 59);
                    calendar.set(13, 59);
                    calendar.set(14, 999);
                    calendar.add(2, 1);
                    calendar.add(5, -1);
                    if (this.fragment.focusListMode == 2) {
                        arrayList = StatisticsHelper.getCachedInstance().collectProjectStatsByDate(this.fragment.focusMonthStart, calendar.getTime());
                    } else {
                        arrayList = StatisticsHelper.getCachedInstance().collectTaskStatsByDate(this.fragment.focusMonthStart, calendar.getTime());
                    }
                }
                // Yearly: month 0 and day 1 move the calendar to the first day of focusYearStart's
                // year. Field 1 (year) then adds a year and one day is removed, so the range ends
                // on the last day of December at 23:59:59.999. The start passed is focusYearStart
                // itself; only the end is normalized.
                if (this.fragment.focusPeriod == 3) {
                    calendar = Calendar.getInstance();
                    calendar.setTime(this.fragment.focusYearStart);
                    calendar.set(2, 0);
                    calendar.set(5, 1);
                    calendar.set(11, 23);
                    calendar.set(12, 59);
                    calendar.set(13, 59);
                    calendar.set(14, 999);
                    calendar.add(1, 1);
                    calendar.add(5, -1);
                    if (this.fragment.focusListMode == 2) {
                        arrayList = StatisticsHelper.getCachedInstance().collectProjectStatsByDate(this.fragment.focusYearStart, calendar.getTime());
                    } else {
                        arrayList = StatisticsHelper.getCachedInstance().collectTaskStatsByDate(this.fragment.focusYearStart, calendar.getTime());
                    }
                }
                // Posting to the main looper runs TaskRunnable code 14 with the collected list on
                // the main thread instead of on the executor.
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 14, arrayList));
                return;
            }
        }
    }
}
