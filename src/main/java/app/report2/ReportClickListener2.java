package app.report2;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import app.support.DateScreenUtils;
import app.focus.DailyGoalManager;
import app.ui.DialogClickHandler;
import app.listener.CallbackRouter;
import app.UserSession;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dallevia.pomodoro.R;


import java.util.ArrayList;
import java.util.Date;

/**
 * Handles the daily-chart, set-goal and month-navigation buttons on the Report screen, chosen by
 * type.
 */
public final class ReportClickListener2 implements View.OnClickListener {
	
	public final int type;
	public final ReportFragment fragment;
	
	public ReportClickListener2(ReportFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}
	
	// Main click dispatcher for the Report screen.
	// case 0: daily chart button — show the daily page type in the bar-chart ViewPager.
	// case 1: "Set goal" button — show a WheelPicker dialog to choose the daily goal.
	// case 2: "<" previous-month button — non-premium users get the upgrade screen instead.
	// case 3: ">" next-month button — same premium guard as previous.
	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				// Show daily chart page
				ReportFragment fragment = this.fragment;
				ChartPagerAdapter chartPagerAdapter = fragment.barChartAdapter;
				// Switches the chart only when it isn't already on the daily page, to avoid
				// rebuilding it.
				if (chartPagerAdapter == null || chartPagerAdapter.currentPage != 1) {
					fragment.barChartAdapter.selectPage(1);
					// The adapter is set again so the pager rebuilds its pages for the new page
					// type.
					fragment.barChartPager.setAdapter(fragment.barChartAdapter);
					// Jumps to a large index without animation; the pager also starts at 9999 when
					// the screen is built.
					fragment.barChartPager.setCurrentItem(9999, false);
				}
				return;
			}
			case 1: {
				// Show goal-setting dialog
				if (!DateScreenUtils.isRapidClick()) {
					// selected[0] holds the wheel picker value
					final int[] selected = new int[]{DailyGoalManager.getGoalForDate(new Date()) / 60};
					ReportFragment fragment = this.fragment;
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.appContext);
					String title = fragment.getString(R.string.report_goal_title);
					alertDialogBuilder.setTitle(title);
					int layoutId = R.layout.pomodoro_goal_selector;
					alertDialogBuilder.setView(layoutId);
					alertDialogBuilder.setPositiveButton(fragment.getString(R.string.confirm), new DialogClickHandler(this, 7, selected));
					alertDialogBuilder.setNegativeButton(fragment.getString(R.string.cancel), null);
					WheelPicker wheelPicker = (WheelPicker) alertDialogBuilder.show().findViewById(R.id.goal_picker);
					ArrayList<String> arrayList = new ArrayList<>();
					// Offers 0 to 24 hours.
					for (int i3 = 0; i3 < 25; i3++) {
						arrayList.add(i3 + " " + fragment.getString(R.string.report_share_focus_hour));
					}
					wheelPicker.setData(arrayList);
					// The stored goal is in minutes, so dividing by 60 gives the hour index to
					// preselect.
					wheelPicker.f(DailyGoalManager.getGoalForDate(new Date()) / 60, false);
					wheelPicker.setOnItemSelectedListener(new CallbackRouter(this, selected));
					return;
				}
				return;
			}
			case 2: {
				// Non-premium: open the upgrade screen instead of moving to the previous month
				if (!UserSession.getInstance().isPremium()) {
					ReportFragment.openUpgradeScreen(this.fragment);
					return;
				}
				ReportFragment fragment = this.fragment;
				// Moves the calendar one month back, then refreshes it for the selected date.
				fragment.monthPager.E(-1);
				fragment.calendarAdapter.notifyDataChanged(fragment.selectedDate);
				return;
			}
			default:
				// Non-premium: open the upgrade screen instead of moving to the next month
				if (!UserSession.getInstance().isPremium()) {
					ReportFragment.openUpgradeScreen(this.fragment);
					return;
				}
				ReportFragment fragment2 = this.fragment;
				fragment2.monthPager.E(1);
				fragment2.calendarAdapter.notifyDataChanged(fragment2.selectedDate);
				return;
		}
	}
	
}
