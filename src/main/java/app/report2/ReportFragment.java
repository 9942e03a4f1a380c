/*
 * Builds the report screen and acts as the shared state for its helper classes: click listeners
 * and background tasks in this package read and change its public fields, such as barChartAdapter,
 * barChartPager, monthPager, calendarAdapter and selectedDate. onCreateView fills those fields and
 * attaches the listeners, so it must run before any of them fires. Slow statistics are computed by
 * tasks on the ReminderNotifier executor, which post their results back to the main thread.
 * Premium-only controls send non-premium users to openUpgradeScreen instead of changing the view.
 */
package app.report2;


import compat.ColorCompat;
import android.os.Bundle;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ldf.calendar.view.MonthPager;
import com.dallevia.common.BaseApplication;
import com.dallevia.common.SegmentedGroup;
import com.dallevia.pomodoro.R;
import com.dallevia.report.GoalPomodoroDayView;
import com.dallevia.settings.UpgradeActivity2;

import app.support.DateScreenUtils;
import app.support.ReminderNotifier;
import app.focus.DailyGoalManager;
import app.UserSession;
import app.group.ui.ScheduledTask;
import app.ui.StatsRunnable;
import app.ui5.MultiCallback;
import app.calendar.PageListener;
import app.touch.ConsumeTouchListener;
import androidx.core.content.ContextCompat;
import com.ldf.calendar.component.CalendarAttr.CalendarType;
import app.calendar.pager.CalendarPagerAdapter;
import com.ldf.calendar.model.CalendarDate;
import calendar.decorator.CalendarDecorator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.Executor;

public class ReportFragment extends Fragment {
	public View rootView;
	public TextView curveDescriptionText;
	public RecyclerView ganteRecyclerView;
	public GanteAdapter curveAdapter;
	/**
	 * Holds at most one pending refresh; scheduleRefresh cancels the old timer before creating a
	 * new one.
	 */
	public Timer refreshTimer;
	/**
	 * The hosting activity, or BaseApplication.context when the fragment has none; also used as
	 * the goal dialog's context.
	 */
	public ContextWrapper appContext;
	public MonthPager monthPager;
	public CalendarPagerAdapter calendarAdapter;
	public TextView monthText;
	/**
	 * Month shown in the calendar; its day is forced to 1 so ReportDataTask's per-day loop covers
	 * the whole month.
	 */
	public CalendarDate selectedDate;
	public TextView goalDescriptionText;
	public Button setGoalButton;
	/**
	 * Its currentPage is compared by the chart buttons so a tap on the page already shown does
	 * nothing.
	 */
	public ChartPagerAdapter barChartAdapter;
	public ViewPager barChartPager;
	
	public ReportFragment() {
		new ArrayList<>();
	}

	// Called when the user taps a premium-only control on the Report screen.
	// Opens UpgradeActivity2 unless the click came too quickly after the previous one.
	public static void openUpgradeScreen(ReportFragment fragment) {
		// Taps that isRapidClick reports as too quick are ignored, so one double tap does not open
		// two upgrade screens.
		if (!DateScreenUtils.isRapidClick()) {
			fragment.startActivity(new Intent(fragment.getActivity(), UpgradeActivity2.class));
			// getActivity() can be null once the fragment is detached, so the transition is only
			// applied when there is an activity.
			if (fragment.getActivity() != null) {
				fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}
	
	public final String formatMonthTitle(CalendarDate calendarDate) {
        Calendar instance = Calendar.getInstance();
        // CalendarDate months are 1-based while Calendar expects 0-based months.
        instance.set(calendarDate.year, calendarDate.month - 1, calendarDate.day);
        // The pattern comes from a string resource, so the title follows the app's localized month
        // format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(R.string.date_format_report_month), Locale.getDefault());
        instance.getTime().toString();
        return simpleDateFormat.format(instance.getTime());
	}

	// Cancels any pending refresh and schedules a new one after the given delay.
	public final void scheduleRefresh(int delayMs) {
		if (this.refreshTimer != null) {
			// Cancelling first stops the earlier timer from firing as well, so rapid calls produce
			// one refresh.
			this.refreshTimer.cancel();
			this.refreshTimer = null;
		}
		this.refreshTimer = new Timer();
		// ScheduledTask runs on the Timer's own thread after delayMs milliseconds.
		this.refreshTimer.schedule(new ScheduledTask(6, this), delayMs);
	}

	/**
	 * Runs ReportDataTask type 0, the monthly goal summary, off the main thread; it reads
	 * selectedDate, so that must be set first.
	 */
	public final void loadChartData() {
		((Executor) ReminderNotifier.getExecutor().host).execute(new ReportDataTask(this, 0));
	}
	
	// Builds and wires the entire Report screen. Sets up:
	//   1. Pomodoro summary card (today / week / total, with expandable detail panel).
	//   2. Chart segmented control (daily / weekly / monthly / yearly).
	//   3. ViewPager bar chart (ChartPagerAdapter) with its page listener.
	//   4. Monthly calendar (CalendarPagerAdapter / MonthPager) with previous-month and
	//      next-month navigation arrows.
	//   5. Set-goal button and the goal-completion data load.
	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
			// attachToRoot is false because the fragment returns the view and the framework
			// attaches it.
			this.rootView = layoutInflater.inflate(R.layout.pomodoro_report, viewGroup, false);
			ContextWrapper contextWrapper = getActivity();
			this.appContext = contextWrapper;
			// getActivity() is null when the fragment is not attached; the application context
			// keeps later dialogs and adapters from receiving null.
			if (contextWrapper == null) {
				this.appContext = BaseApplication.context;
			}

			TextView todayTimeView = (TextView) this.rootView.findViewById(R.id.complete_pom_time_today_value);
			TextView weekTimeView = (TextView) this.rootView.findViewById(R.id.complete_pom_time_week_value);
			TextView totalTimeView = (TextView) this.rootView.findViewById(R.id.complete_pom_time_total_value);
			TextView todayNumView = (TextView) this.rootView.findViewById(R.id.complete_pom_num_today_value);
			TextView weekNumView = (TextView) this.rootView.findViewById(R.id.complete_pom_num_week_value);
			TextView totalNumView = (TextView) this.rootView.findViewById(R.id.complete_pom_num_total_value);
			View summaryBaseView = this.rootView.findViewById(R.id.summary_pomodoro_base_view);
			ImageView showMoreIndicator = (ImageView) this.rootView.findViewById(R.id.pomodoro_report_show_more_indicator);
			// The card listener gets the three count views so it can reload them each time the
			// card expands.
			summaryBaseView.setOnClickListener(new SummaryClickListener(this, summaryBaseView, showMoreIndicator, todayNumView, weekNumView, totalNumView));
			((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(todayTimeView, 2));
			((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(weekTimeView, 3));
			((Executor) ReminderNotifier.getExecutor().host).execute(new StatsRunnable(totalTimeView, 4));

			this.curveDescriptionText = (TextView) this.rootView.findViewById(R.id.pomdoro_curve_description);
			SegmentedGroup segmentedGroup = (SegmentedGroup) this.rootView.findViewById(R.id.pomodoro_curve_segmented);
			RadioButton dailyButton = (RadioButton) this.rootView.findViewById(R.id.pomodoro_curve_daily);
			View weeklyButton = (RadioButton) this.rootView.findViewById(R.id.pomodoro_curve_weekly);
			View monthlyButton = (RadioButton) this.rootView.findViewById(R.id.pomodoro_curve_monthly);
			View yearlyButton = (RadioButton) this.rootView.findViewById(R.id.pomodoro_curve_yearly);
			// Daily is checked at start to match the chart adapter, which also starts on page 1.
			dailyButton.setChecked(true);
			int tintColor = ColorCompat.getColor(getActivity(), R.color.bgSegmentSelected);
			int textColor = ColorCompat.getColor(getActivity(), R.color.textTitle);
			// Colors are set as fields first and take effect only when applyColors runs.
			segmentedGroup.selectedColor = tintColor;
			segmentedGroup.textColor = textColor;
			segmentedGroup.applyColors();

			this.barChartPager = (ViewPager) this.rootView.findViewById(R.id.bar_chart_view_pager);
			Context context = getContext();
			// Page numbers used by the chart buttons: 1 daily (ReportClickListener2 type 0), and
			// 2, 3 and 4 for weekly, monthly and yearly (ChartTypeClickListener types 0 to 2).
			ChartPagerAdapter chartPagerAdapter = new ChartPagerAdapter(0);
			chartPagerAdapter.cache = new HashMap<>();
			chartPagerAdapter.currentPage = 1;
			chartPagerAdapter.context = context;
			chartPagerAdapter.selectPage(1);
			chartPagerAdapter.currentFragment = this;
			this.barChartAdapter = chartPagerAdapter;
			this.barChartPager.setAdapter(chartPagerAdapter);
			// PageListener type 3 receives the chart pager's page changes with a reference to this
			// fragment.
			this.barChartPager.addOnPageChangeListener(new PageListener(3, this));
			// Item 9999 is the same position the chart buttons return to after switching pages.
			this.barChartPager.setCurrentItem(9999);
			this.barChartPager.getOffscreenPageLimit();
			dailyButton.setOnClickListener(new ReportClickListener2(this, 0));
			// Each paid chart button gets dailyButton so that, for a non-premium user, the
			// selection springs back to daily before the upgrade screen opens.
			weeklyButton.setOnClickListener(new ChartTypeClickListener(this, dailyButton, 0));
			monthlyButton.setOnClickListener(new ChartTypeClickListener(this, dailyButton, 1));
			yearlyButton.setOnClickListener(new ChartTypeClickListener(this, dailyButton, 2));
			((Executor) ReminderNotifier.getExecutor().host).execute(new ReportDataTask(this, 1));

			this.monthPager = (MonthPager) this.rootView.findViewById(R.id.month_calendar);
			this.monthText = (TextView) this.rootView.findViewById(R.id.month_text);
			this.goalDescriptionText = (TextView) this.rootView.findViewById(R.id.pomdoro_goal_description);
			this.setGoalButton = (Button) this.rootView.findViewById(R.id.set_goal);
			View previousMonth = (ImageView) this.rootView.findViewById(R.id.previous_month);
			View nextMonth = (ImageView) this.rootView.findViewById(R.id.next_month);
			// Goal minutes become whole hours by integer division, e.g. 150 shows 2.
			this.setGoalButton.setText(String.format(getString(R.string.report_set_goal), new Object[]{Integer.valueOf(DailyGoalManager.getGoalForDate(new Date()) / 60)}));
			UserSession.getInstance().refresh();
			// The goal, previous-month and next-month controls share ReportClickListener2 with
			// types 1, 2 and 3.
			this.setGoalButton.setOnClickListener(new ReportClickListener2(this, 1));
			previousMonth.setOnClickListener(new ReportClickListener2(this, 2));
			nextMonth.setOnClickListener(new ReportClickListener2(this, 3));
			this.monthPager.setVirticalScrollable(false);
			this.selectedDate = new CalendarDate();
			CalendarDate date = this.selectedDate;
			// Forcing day 1 makes the title and the goal summary start from the first of the
			// month.
			date.day = 1;
			this.monthText.setText(formatMonthTitle(this.selectedDate));
			ContextWrapper appContext2 = this.appContext;
			int goalDayLayout = R.layout.goal_day;
			GoalPomodoroDayView goalPomodoroDayView = new GoalPomodoroDayView(appContext2, goalDayLayout);
			// GoalPomodoroDayView draws each day cell and reads the static monthGoalData that
			// ReportDataTask type 0 fills.
			CalendarPagerAdapter calendarPagerAdapter = new CalendarPagerAdapter(this.appContext, new DailyGoalManager(14), CalendarType.MONTH, goalPomodoroDayView);
			this.calendarAdapter = calendarPagerAdapter;
			this.monthPager.setAdapter(calendarPagerAdapter);
			this.monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
			this.monthPager.setPageTransformer(false, new CalendarDecorator(14));
			// MultiCallback type 13 receives the month pager's page changes with a reference to
			// this fragment.
			this.monthPager.monthPageChangeListener = new MultiCallback(13, this);
			// For non-premium users a ConsumeTouchListener is set on the month pager, in addition
			// to the premium checks on the arrow buttons.
			if (!UserSession.getInstance().isPremium()) {
				this.monthPager.setOnTouchListener(new ConsumeTouchListener(7));
			}
			// Runs last so the task sees the selectedDate set above.
			loadChartData();
			return this.rootView;
	}

}
