package app.report2;

import android.view.View;
import android.widget.RadioButton;

import app.UserSession;

/**
 * Handles the weekly, monthly and yearly chart buttons; non-premium users are sent to the upgrade
 * screen.
 */
public final class ChartTypeClickListener implements View.OnClickListener {
	
	public final int type;
	public final ReportFragment fragment;
	public final RadioButton chartTypeButton;
	
	public ChartTypeClickListener(ReportFragment fragment, RadioButton button, int type) {
		this.type = type;
		this.fragment = fragment;
		this.chartTypeButton = button;
	}
	
	// Click handler for the weekly/monthly/yearly chart segmented buttons.
	//
	// case 0: weekly chart — non-premium: re-checks the daily button and opens the upgrade screen.
	// case 1: monthly chart — same premium guard.
	// case 2: yearly chart — same premium guard.
	@Override
	public final void onClick(View view) {
		ReportFragment fragment;
		int pageIndex;
		switch (this.type) {
			case 0: {
				// Week chart (page 2)
				if (!UserSession.getInstance().isPremium()) {
					// Non-premium: re-check the daily button and open the upgrade screen
					this.chartTypeButton.setChecked(true);
					ReportFragment.openUpgradeScreen(this.fragment);
					return;
				}
				fragment = this.fragment;
				pageIndex = 2;
				break;
			}
			case 1: {
				// Month chart (page 3)
				if (!UserSession.getInstance().isPremium()) {
					// Non-premium: re-check the daily button and open the upgrade screen
					this.chartTypeButton.setChecked(true);
					ReportFragment.openUpgradeScreen(this.fragment);
					return;
				}
				fragment = this.fragment;
				pageIndex = 3;
				break;
			}
			default: {
				// Year chart (page 4)
				if (!UserSession.getInstance().isPremium()) {
					// Non-premium: re-check the daily button and open the upgrade screen
					this.chartTypeButton.setChecked(true);
					ReportFragment.openUpgradeScreen(this.fragment);
					return;
				}
				fragment = this.fragment;
				pageIndex = 4;
				break;
			}
		}
		ChartPagerAdapter chartPagerAdapter = fragment.barChartAdapter;
		// Rebuilds only when the requested page differs from the current one; a null adapter
		// reaches selectPage and fails there.
		if (chartPagerAdapter == null || chartPagerAdapter.currentPage != pageIndex) {
			chartPagerAdapter.selectPage(pageIndex);
			fragment.barChartPager.setAdapter(fragment.barChartAdapter);
			// Resets the pager to index 9999, the same position used when the screen is built.
			fragment.barChartPager.setCurrentItem(9999, false);
		}
	}
	
}
