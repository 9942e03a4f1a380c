/*
 * Routes ViewPager page events to one of several screens, chosen by the integer kind given at
 * construction. Kind 0 drives a MonthPager: it records the current position and the scroll state,
 * and forwards events to the pager's PageCallback, with a flag set on scroll-state changes gating
 * the selection callback. Kinds 1 and 2 post a DispatchRunnable to the main looper 300 ms after a
 * selection. Kind 3, and every kind other than 0, 1 and 2, refreshes a chart adapter on a report
 * fragment. The constructor used decides which of target, owner and adapter are set, so it must
 * match the kind.
 */
package app.calendar;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.report2.ChartPagerAdapter;
import app.report2.ReportFragment;
import app.report2.TaskReportFragment;
import app.ui2.DispatchRunnable;

import com.ldf.calendar.view.MonthPager;

public final class PageListener implements ViewPager.OnPageChangeListener {
    /**
     * Chooses the branch in every callback: 0 for the month pager, 1 and 2 for delayed dispatch, 3
     * for the report chart, and any other value for the task report chart.
     */
    public final int kind;
    /**
     * Cast according to kind: MonthPager for 0, ReportFragment for 3 and TaskReportFragment for
     * any other kind except 1 and 2. The second constructor stores the pager adapter here instead.
     */
    public final Object target;
    /** Kinds 1 and 2: the screen holding the pager (TaskSelectorDialog / SideTaskSelectorFragment). */
    public final Object owner;
    /** Kinds 1 and 2: the pager's adapter (TaskSelectorPagerAdapter / SideTaskPagerAdapter), read by DispatchRunnable. */
    public final Object adapter;

    /**
     * Leaves owner and adapter null, so it fits the kinds whose branches read only target: 0, 3
     * and the rest.
     */
    public PageListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.owner = null;
        this.adapter = null;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0:
                MonthPager monthPager = (MonthPager) this.target;
                monthPager.currentPosition = position;
                // pageChangeByGesture is set when a scroll state change comes in. The callback
                // fires only for a selection that follows a scroll, and then the flag is cleared,
                // so each scroll gives at most one selection callback.
                if (monthPager.pageChangeByGesture) {
                    PageCallback pageCallback = monthPager.monthPageChangeListener;
                    if (pageCallback != null) {
                        pageCallback.onPageSelected(position);
                    }
                    monthPager.pageChangeByGesture = false;
                    return;
                }
                return;
            case 1:
                // The selection is not handled at once: a DispatchRunnable carrying the position,
                // code 9 (15 for kind 2) and this listener runs on the main looper 300 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(position, 9, this), 300L);
                return;
            case 2:
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(position, 15, this), 300L);
                return;
            case 3:
                // The chart adapter may not exist yet; with none, the selection is ignored.
                ChartPagerAdapter barChartAdapter = ((ReportFragment) this.target).barChartAdapter;
                if (barChartAdapter != null) {
                    barChartAdapter.startDayRefresh();
                    return;
                }
                return;
            default:
                ChartPagerAdapter curveAdapter = ((TaskReportFragment) this.target).curveAdapter;
                if (curveAdapter != null) {
                    curveAdapter.startTaskRefresh();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // Only the month pager reacts to scrolling, and every scroll step is forwarded, so
        // onScrolled can fire many times per swipe.
        switch (this.kind) {
            case 0:
                PageCallback pageCallback = ((MonthPager) this.target).monthPageChangeListener;
                if (pageCallback != null) {
                    pageCallback.onScrolled();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (this.kind) {
            case 0:
                MonthPager monthPager = (MonthPager) this.target;
                // Every state change, idle included, reports a scroll start and arms
                // pageChangeByGesture for the next onPageSelected.
                monthPager.scrollState = state;
                PageCallback pageCallback = monthPager.monthPageChangeListener;
                if (pageCallback != null) {
                    pageCallback.onScrollStart();
                }
                monthPager.pageChangeByGesture = true;
                return;
            default:
                return;
        }
    }

    private void duck(int position, float offset, int offsetPixels) {
    }

    private void fade(int position, float offset, int offsetPixels) {
    }

    private void pause(int position) {
    }

    private void reset(int position) {
    }

    private void resume(int position) {
    }

    private void seekTo(int position, float offset, int offsetPixels) {
    }

    private void setVolume(int position, float offset, int offsetPixels) {
    }

    private void stop(int position) {
    }

    /**
     * Used with kinds 1 and 2: target and adapter hold the same adapter object, and owner holds
     * the host fragment.
     */
    public PageListener(Fragment host, FragmentPagerAdapter source, int kind) {
        this.kind = kind;
        this.target = source;
        // Kinds 1/2 also keep the screen and the adapter under these names (DispatchRunnable reads .adapter).
        this.owner = host;
        this.adapter = source;
    }
}
