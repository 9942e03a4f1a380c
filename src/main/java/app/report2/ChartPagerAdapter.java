/*
 * Supplies pages for a bar-chart ViewPager of one of two kinds set by type: 0 inflates a day chart
 * item, any other value a task chart item. Each page view is inflated when the pager asks for it,
 * and its loading is handed to a BarChartLoader on the executor held by ReminderNotifier.
 * selectPage records the page, empties cache and restarts a timer whose ChartRefreshTask polls
 * cache for the current page's data. context and cache must be set before pages are created or
 * selected.
 */
package app.report2;

import androidx.viewpager.widget.PagerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dallevia.pomodoro.R;
import com.dallevia.report.BarChart1;
import com.dallevia.report.BarChart2;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.Executor;

import app.report.BarChartLoader;
import app.support.ReminderNotifier;

//
// viewpager 适配器
//
public final class ChartPagerAdapter extends PagerAdapter {
    /**
     * Fixed chart kind; it also decides whether selectPage starts the day refresh (task mode 0) or
     * the task refresh (task mode 1).
     */
    public final int type;

    public Fragment currentFragment;
    public Context context;
    public int currentPage;
    /**
     * Page data keyed by pager position; ChartRefreshTask reads it with the pager's current item,
     * and selectPage empties it on every call.
     */
    public HashMap cache;
    /**
     * At most one refresh timer runs, because each start method cancels and drops the previous one
     * before making a new one.
     */
    public Timer timer;

    public ChartPagerAdapter(int type) {
        this.type = type;
    }

    public void startDayRefresh() {
        // One-element array so every run of the task can bump the same poll count; each restart
        // gets a fresh count of 0.
        int[] counter = {0};
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // 0.3秒调度一次
        timer.schedule(new ChartRefreshTask(this, counter, 0), 0L, 300L);
    }

    // 按项目报告界面刷新 chart
    public void startTaskRefresh() {
        int[] counter = {0};
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // 0.3秒调度一次
        timer.schedule(new ChartRefreshTask(this, counter, 1), 0, 300);
    }

    @Override
    public int getCount() {
        // A large fixed page count lets the user keep paging; each position is passed to
        // BarChartLoader as is.
        return 10000;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page is identified by its own root view, which is what instantiateItem returns.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = null;

        if (type == 0) {
            // 画图表第一步：得到某一页所需要显示的图表
            view = View.inflate(context, R.layout.bar_chart_view_item, null);

            // 从偏移后的界面，提供图表的 view 实例
            BarChart1 chart = view.findViewById(R.id.bar_chart);

            // Loading is handed to the notifier's executor rather than done here; the last
            // argument is 1 for a BarChart1 page and 2 for a BarChart2 page.
            ReminderNotifier notifier = ReminderNotifier.getExecutor();
            ((Executor) notifier.host).execute(new BarChartLoader(this, chart, position, (ViewPager) container, view, 1));
        } else {
            view = View.inflate(context, R.layout.task_bar_chart_view_item, null);

            // 从偏移后的界面，提供图表的 view 实例
            BarChart2 chart = view.findViewById(R.id.bar_chart);

            ReminderNotifier notifier = ReminderNotifier.getExecutor();
            ((Executor) notifier.host).execute(new BarChartLoader(this, chart, position, (ViewPager) container, view, 2));
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (type == 0) {
            container.removeView((View) object);
        } else {
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE, so notifyDataSetChanged makes the pager destroy and recreate every page
        // instead of keeping existing views.
        return -2;
    }

    /**
     * Emptying cache before the restart makes the new timer wait for data of the newly selected
     * page instead of posting what was cached before.
     */
    public void selectPage(int page) {
        if (type == 0) {
            currentPage = page;
            cache.clear();
            startDayRefresh();
        } else {
            currentPage = page;
            cache.clear();
            startTaskRefresh();
        }
    }
}
