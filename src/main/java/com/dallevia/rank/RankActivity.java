package com.dallevia.rank;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;
import com.google.android.material.tabs.TabLayout;

import app.rank.RankClickListener;
import app.rank.RankPagerAdapter;
import app.rank.TaskRunnable;

/**
 * Leaderboards. Intent extra "rankType": 0 (default) gives the two focus-time pages (last 30 days,
 * all time), 1 the forest page (RankPagerAdapter.kind). The pager is attached to the tabs by
 * app.rank.TaskRunnable kind 3, posted once the layout is up. The rank fragments cast getActivity()
 * to this class for their RankAdapter's context.
 */
public class RankActivity extends BaseActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // RankClickListener kind 0 closes the screen, kind 1 shows the "how ranks work" tip.
        toolbar.setNavigationOnClickListener(new RankClickListener(this, 0));
        findViewById(R.id.title_ranking_info).setOnClickListener(new RankClickListener(this, 1));
        this.viewPager = (ViewPager) findViewById(R.id.rank_view_paper);
        this.tabLayout = (TabLayout) findViewById(R.id.rank_tab_layout);
        RankPagerAdapter adapter = new RankPagerAdapter(getSupportFragmentManager());
        // A missing extra gives 0, the focus-time pages.
        adapter.kind = getIntent().getIntExtra("rankType", 0);
        // Posted rather than run inline, so the pager is attached to the tabs only after onCreate
        // has returned.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 3, adapter));
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish() so the slide-back animation replaces the default exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
