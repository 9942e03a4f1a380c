/*
 * Runs on the Timer thread and looks in the adapter's cache for the data of the page the pager
 * currently shows, posting it to the main thread once found. Mode 0 casts the adapter's current
 * fragment to ReportFragment and posts a TaskRunnable with 6; any other mode uses
 * TaskReportFragment and 12. counter1 counts runs from 1, so run 100 can still post, while run
 * 101, or any run with no current fragment, cancels the timer and clears the adapter's timer
 * field.
 */
package app.report2;

import androidx.viewpager.widget.PagerAdapter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.TimerTask;

import app.rank.TaskRunnable;

//
//  用于图表刷新的 task<br>
//  每 0.3s 检查一次当前页的数据是否已加载，加载完成后交给主线程处理并取消 Timer<br>
//  如果超过 100 次（约 30 秒）还没有加载完成，则取消 Timer
//
public final class ChartRefreshTask extends TimerTask {
    public final PagerAdapter owner;
    /**
     * Shared with the start method that created this task; one array per timer, so counts never
     * carry over between restarts.
     */
    public final int[] counter;
    public final int mode;

    public ChartRefreshTask(PagerAdapter owner, int[] counter, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.counter = counter;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ChartPagerAdapter adapter = (ChartPagerAdapter) owner;
                int counter1 = ++counter[0];
                ReportFragment fragment = (ReportFragment) adapter.currentFragment;
                if (fragment != null && counter1 <= 100) {
                    // The int current item is boxed to an Integer key, so cache entries must be
                    // stored under Integer keys for this lookup to hit.
                    ArrayList pageData = (ArrayList) adapter.cache.get(fragment.barChartPager.getCurrentItem());
                    if (pageData != null) {
                        // The handler targets the main looper because views may only be touched
                        // there, and this method runs on the Timer's background thread.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new TaskRunnable(this, 6, pageData));
                        // 加载完即停止计时器
                        adapter.timer.cancel();
                        // Clearing the field tells the next start method there is no running timer
                        // left to cancel.
                        adapter.timer = null;
                    }
                } else {
                    // 页面已不存在或超过次数，停止计时器
                    adapter.timer.cancel();
                    adapter.timer = null;
                }
                break;
            }
            default: {
                ChartPagerAdapter adapter = (ChartPagerAdapter) owner;
                int counter1 = ++counter[0];
                TaskReportFragment fragment = (TaskReportFragment) adapter.currentFragment;
                if (fragment != null && counter1 <= 100) {
                    ArrayList pageData = (ArrayList) adapter.cache.get(fragment.barChartPager.getCurrentItem());
                    if (pageData != null) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new TaskRunnable(this, 12, pageData));
                        // 加载完即停止计时器
                        adapter.timer.cancel();
                        adapter.timer = null;
                    }
                } else {
                    // 页面已不存在或超过次数，停止计时器
                    adapter.timer.cancel();
                    adapter.timer = null;
                }
                break;
            }
        }
    }
}
