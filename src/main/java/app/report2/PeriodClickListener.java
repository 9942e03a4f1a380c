/*
 * Click handler for the weekly, monthly and yearly task-curve buttons, which ReportViewInitializer
 * creates with actions 0, 1 and 2. Every action checks premium status first. A non-premium user is
 * sent back to the daily button and shown the upgrade screen. A premium user's click switches the
 * fragment's shared curve adapter to page 2, 3 or 4 and reattaches it to the bar chart pager.
 */
package app.report2;

import android.view.View;
import android.widget.RadioButton;

import app.UserSession;

public final class PeriodClickListener implements View.OnClickListener {
    public final int action;
    public final RadioButton dailyButton;
    public final TaskReportFragment fragment;

    /**
     * dailyButton is the daily curve button; it is used only as the fallback selection.
     */
    public PeriodClickListener(TaskReportFragment reportFragment, RadioButton radioButton, int i) {
        this.action = i;
        this.fragment = reportFragment;
        this.dailyButton = radioButton;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                // Re-checking the daily button undoes the tap, because a radio button is already
                // checked by the time its click listener runs.
                if (!UserSession.getInstance().isPremium()) {
                    this.dailyButton.setChecked(true);
                    TaskReportFragment.showUpgradeScreen(this.fragment);
                    return;
                }
                ChartPagerAdapter adapter = this.fragment.curveAdapter;
                // A click on the page that is already shown changes nothing.
                if (adapter == null || adapter.currentPage != 2) {
                    adapter.selectPage(2);
                    // Reattaching the adapter makes the pager rebuild its pages for the new
                    // period. The jump back to item 9999 is immediate, with no smooth scrolling.
                    this.fragment.barChartPager.setAdapter(this.fragment.curveAdapter);
                    this.fragment.barChartPager.setCurrentItem(9999, false);
                    return;
                }
                return;
            }
            case 1: {
                if (!UserSession.getInstance().isPremium()) {
                    this.dailyButton.setChecked(true);
                    TaskReportFragment.showUpgradeScreen(this.fragment);
                    return;
                }
                ChartPagerAdapter adapter = this.fragment.curveAdapter;
                if (adapter == null || adapter.currentPage != 3) {
                    adapter.selectPage(3);
                    this.fragment.barChartPager.setAdapter(this.fragment.curveAdapter);
                    this.fragment.barChartPager.setCurrentItem(9999, false);
                    return;
                }
                return;
            }
            default: {
                if (!UserSession.getInstance().isPremium()) {
                    this.dailyButton.setChecked(true);
                    TaskReportFragment.showUpgradeScreen(this.fragment);
                    return;
                }
                ChartPagerAdapter adapter = this.fragment.curveAdapter;
                if (adapter == null || adapter.currentPage != 4) {
                    adapter.selectPage(4);
                    this.fragment.barChartPager.setAdapter(this.fragment.curveAdapter);
                    this.fragment.barChartPager.setCurrentItem(9999, false);
                    return;
                }
                return;
            }
        }
    }
}
