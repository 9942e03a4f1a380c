/*
 * Handles the report screen's buttons for HistoryReportActivity1, choosing the action by a mode
 * fixed at construction. Mode 0 closes the activity. Every other mode first ignores rapid repeat
 * clicks and checks storage permission, which is skipped on API 29 and above. It then makes the
 * user, app and slogan views visible on each report fragment that exists, and posts a delayed
 * TaskRunnable2. getReportBitmap in DailyReportFragment hides those views again after capture.
 */
package app.report;

import androidx.fragment.app.Fragment;
import android.os.Build;
import android.os.Handler;
import android.view.View;


import app.TaskRunnable2;
import androidx.core.content.ContextCompat;
import app.support.DateScreenUtils;

import com.dallevia.share.HistoryReportActivity1;

public final class ReportActionClickListener implements View.OnClickListener {

    // mode 0 closes the activity; other modes reveal the views shown only when sharing, then run the delayed action
    public final int mode;

    public final HistoryReportActivity1 activity;

    public ReportActionClickListener(HistoryReportActivity1 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                HistoryReportActivity1 closingActivity = this.activity;
                closingActivity.finish();
                return;
            }
            case 1: {
                // A click that DateScreenUtils reports as rapid does nothing at all.
                if (!DateScreenUtils.isRapidClick()) {
                    HistoryReportActivity1 reportActivity = this.activity;
                    // API 29 and above skip the WRITE_EXTERNAL_STORAGE check. On older versions, 0
                    // is PackageManager.PERMISSION_GRANTED.
                    if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(reportActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        // Each fragment is null-checked because the activity may not have created
                        // it yet. A created fragment must already have run populateViews, or its
                        // view fields are still null.
                        DailyReportFragment dailyFragment = reportActivity.dailyReportFragment;
                        if (dailyFragment != null) {
                            dailyFragment.userInfoView.setVisibility(View.VISIBLE);
                            dailyFragment.appInfoView.setVisibility(View.VISIBLE);
                            // The slogan is shown only when the country code is "CN"; user info
                            // and app info are shown everywhere.
                            if (DateScreenUtils.countryCode().equals("CN")) {
                                dailyFragment.sloganView.setVisibility(View.VISIBLE);
                            }
                        }

                        Fragment weekFragmentBase = reportActivity.weekReportFragment;
                        // Unlike the other fragments, the week fragment also needs isAdded() to pass
                        // before its views are changed.
                        if (weekFragmentBase != null && weekFragmentBase.isAdded()) {
                            WeekReportFragment weekFragment = reportActivity.weekReportFragment;
                            weekFragment.userInfo.setVisibility(View.VISIBLE);
                            weekFragment.appInfo.setVisibility(View.VISIBLE);
                            if (DateScreenUtils.countryCode().equals("CN")) {
                                weekFragment.slogan.setVisibility(View.VISIBLE);
                            }
                        }

                        MonthReportFragment fragment = reportActivity.monthReportFragment;
                        if (fragment != null) {
                            fragment.userInfoView.setVisibility(View.VISIBLE);
                            fragment.appInfoView.setVisibility(View.VISIBLE);
                            if (DateScreenUtils.countryCode().equals("CN")) {
                                fragment.sloganView.setVisibility(View.VISIBLE);
                            }
                        }

                        // The total report fragment has only an app info view to reveal.
                        TotalReportFragment totalFragment = reportActivity.totalReportFragment;
                        if (totalFragment != null) {
                            totalFragment.appInfo.setVisibility(View.VISIBLE);
                        }

                        // The posted task runs at least 500 ms later, on the looper of the current
                        // thread, after the visibility changes above.
                        new Handler().postDelayed(new TaskRunnable2(16, this), 500L);
                    } else {
                        // Without permission, nothing is made visible; the activity asks for
                        // storage permission instead.
                        HistoryReportActivity1.requestStoragePermission(reportActivity);
                    }
                }

                return;
            }
            default: {
                if (!DateScreenUtils.isRapidClick()) {
                    HistoryReportActivity1 reportActivity = this.activity;
                    if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(reportActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        // This mode also shows the activity's loading view before revealing the
                        // share views.
                        reportActivity.loadingView.setVisibility(View.VISIBLE);
                        DailyReportFragment dailyFragment = reportActivity.dailyReportFragment;
                        if (dailyFragment != null) {
                            dailyFragment.userInfoView.setVisibility(View.VISIBLE);
                            dailyFragment.appInfoView.setVisibility(View.VISIBLE);
                            if (DateScreenUtils.countryCode().equals("CN")) {
                                dailyFragment.sloganView.setVisibility(View.VISIBLE);
                            }
                        }

                        Fragment weekFragmentBase = reportActivity.weekReportFragment;
                        if (weekFragmentBase != null && weekFragmentBase.isAdded()) {
                            WeekReportFragment weekFragment = reportActivity.weekReportFragment;
                            weekFragment.userInfo.setVisibility(View.VISIBLE);
                            weekFragment.appInfo.setVisibility(View.VISIBLE);
                            if (DateScreenUtils.countryCode().equals("CN")) {
                                weekFragment.slogan.setVisibility(View.VISIBLE);
                            }
                        }

                        MonthReportFragment fragment = reportActivity.monthReportFragment;
                        if (fragment != null) {
                            fragment.userInfoView.setVisibility(View.VISIBLE);
                            fragment.appInfoView.setVisibility(View.VISIBLE);
                            if (DateScreenUtils.countryCode().equals("CN")) {
                                fragment.sloganView.setVisibility(View.VISIBLE);
                            }
                        }

                        TotalReportFragment totalFragment = reportActivity.totalReportFragment;
                        if (totalFragment != null) {
                            totalFragment.appInfo.setVisibility(View.VISIBLE);
                        }

                        // Apart from the loading view, this mode differs from mode 1 only in the
                        // value passed to TaskRunnable2.
                        new Handler().postDelayed(new TaskRunnable2(17, this), 500L);
                    } else {
                        HistoryReportActivity1.requestStoragePermission(reportActivity);
                    }
                }
                return;
            }
        }
    }
}
