/*
 * Click handler shared by two screens. Action 0 treats the fragment as TaskReportFragment and
 * returns the curve pager to page 1, which matches the daily button it is attached to. Any other
 * action treats the fragment as TagDialogFragment and confirms the tag choice.
 */
package app.report2;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.support.DateScreenUtils;

import app.ui2.TagDialogFragment;

public final class ReportClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public ReportClickListener(int i, Fragment fragment) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0: {
                // Unlike the weekly, monthly and yearly pages, the daily page needs no premium
                // check.
                ChartPagerAdapter adapter = ((TaskReportFragment) this.fragment).curveAdapter;
                if (adapter == null || adapter.currentPage != 1) {
                    adapter.selectPage(1);
                    ((TaskReportFragment) this.fragment).barChartPager.setAdapter(((TaskReportFragment) this.fragment).curveAdapter);
                    ((TaskReportFragment) this.fragment).barChartPager.setCurrentItem(9999, false);
                    return;
                }
                return;
            }
            default: {
                // A click flagged by isRapidClick is dropped. Otherwise the selected tags go to
                // the dialog's listener, and then the dialog is dismissed.
                if (!DateScreenUtils.isRapidClick()) {
                    ((TagDialogFragment) this.fragment).listener.onTagsSelected(((TagDialogFragment) this.fragment).selectedTags);
                    ((TagDialogFragment) this.fragment).dismiss();
                    return;
                }
                return;
            }
        }
    }
}
