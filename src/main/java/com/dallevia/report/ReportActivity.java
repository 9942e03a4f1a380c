package com.dallevia.report;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;
import com.google.android.material.tabs.TabLayout;

import app.rank.TaskRunnable;
import app.report2.ReportActivityClickListener;
import app.report2.ReportPagerAdapter;

/**
 * The statistics screen: two tabs (pomodoro report = app.report2.ReportFragment, task report =
 * TaskReportFragment) from ReportPagerAdapter, attached to the tabs by app.rank.TaskRunnable kind 8.
 * The toolbar's back arrow closes it (ReportActivityClickListener kind 0), its history button opens
 * HistoryReportActivity1 (kind 1, request 771).
 */
public class ReportActivity extends BaseActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.reportToolbar);
        // Kind 0: the back arrow closes the screen.
        toolbar.setNavigationOnClickListener(new ReportActivityClickListener(this, 0));
        // Kind 1: this button opens the history report, not a share of the daily one.
        findViewById(R.id.shareDailyReportBtn).setOnClickListener(new ReportActivityClickListener(this, 1));
        this.viewPager = (ViewPager) findViewById(R.id.report_view_paper);
        this.tabLayout = (TabLayout) findViewById(R.id.report_tab_layout);
        // Posted to the main looper, so the pager adapter is attached after onCreate returns, when
        // viewPager and tabLayout are already assigned.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 8, new ReportPagerAdapter(getSupportFragmentManager())));
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish(), so the slide-back animation replaces the default exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
