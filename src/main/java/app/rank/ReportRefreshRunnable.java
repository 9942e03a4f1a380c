/*
 * Runs one of three fragment updates chosen by kind: kind 0 hands rankItems to the adapter and
 * redraws, kind 1 shows the scroll-to-top button only when the first rank entry is null, and any
 * other kind sums the last thirty days of daily hours and posts the total to the main thread.
 */
package app.rank;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Date;

import app.report.UiUpdateTask;
import app.support.TaskStatistics;

public final class ReportRefreshRunnable implements Runnable {

    public final int kind;
    public final RankFocusTimeFragment owner;

    public ReportRefreshRunnable(RankFocusTimeFragment _adapter, int _kind) {
        kind = _kind;
        owner = _adapter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The adapter gets the same list object, not a copy, so later edits to rankItems
                // reach it on the next notify.
                owner.adapter.rankList = owner.rankItems;
                owner.adapter.notifyDataSetChanged();  // 刷新
                owner.rvRankList.scrollToPosition(2);
                break;
            case 1:
                // get(0) throws on an empty rankItems, so this kind needs at least one entry, even
                // a null one.
                Object item = owner.rankItems.get(0);
                if (item != null) {
                    owner.scrollToTopButton.setVisibility(View.GONE);
                } else { // 首项为空时显示
                    owner.scrollToTopButton.setVisibility(View.VISIBLE);
                }
                break;
            default:
                long currentTime = new Date().getTime(); // 获取当前时间戳
                // The L suffix makes the product long: 30 * 24 * 3600 * 1000 = 2,592,000,000 is
                // larger than the int maximum of 2,147,483,647.
                long nearTime = currentTime - 30L * 24 * 3600 * 1000;  // 三十天前的时间戳

                TaskStatistics s = TaskStatistics.getInstance();
                Date startDate = new Date(nearTime);
                Date endDate = new Date();
                float hours = s.sumDailyHours(startDate, endDate, false);
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, hours, 26));
                break;
        }
    }
}
