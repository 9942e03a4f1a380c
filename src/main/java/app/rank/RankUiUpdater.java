/*
 * Runs one of three updates for FocusTimeRankFragment, chosen by kind. Kind 0 hands the fragment's
 * rankList to the adapter, redraws every row and scrolls to position 2. Kind 1 shows the
 * scroll-to-top button only when index 0 is the null header. Any other kind sums daily hours from
 * the epoch to now and posts the total to the main thread in a UiUpdateTask.
 */
package app.rank;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.report.UiUpdateTask;
import app.support.TaskStatistics;

import java.util.Date;

public final class RankUiUpdater implements Runnable {
    public final int kind;
    public final FocusTimeRankFragment fragment;

    public void run() {
        switch  (kind) {
            case 0:
                RankAdapter adapter = fragment.adapter;
                adapter.rankList = fragment.rankList;
                adapter.notifyDataSetChanged();
                fragment.rankRecyclerView.scrollToPosition(2);
                break;
            // The default branch ends in break, so it never falls into case 1 below it.
            default:
                TaskStatistics statistics = TaskStatistics.getInstance();
                Date start = new Date(0L);
                Date now = new Date();
                float hours = statistics.sumDailyHours(start, now, false);
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, hours, 25));
                break;
            case 1:
                Object obj = fragment.rankList.get(0);
                View scrollToTopButton = fragment.scrollToTopButton;
                // 8 is View.GONE and 0 is View.VISIBLE.
                int i = 8;
                if (obj == null) {
                    i = 0;
                }
                scrollToTopButton.setVisibility(i);
        }
    }

    public RankUiUpdater(FocusTimeRankFragment fragment,final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
