/*
 * Runs one of three updates for ForestRankFragment, chosen by kind. Kind 0 gives the adapter the
 * fragment's rankUsers list, redraws everything and scrolls to position 2. Kind 1 shows the
 * scroll-to-top button only while the first row is the null placeholder. Any other kind posts a
 * TaskDispatcher holding this runnable to the main looper.
 */
package app.rank;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.dispatch3.TaskDispatcher;

public final class RankRefreshRunnable implements Runnable {
    public final int kind;
    public final ForestRankFragment fragment;

    public RankRefreshRunnable(ForestRankFragment forestrankfragment, int i) {
        kind = i;
        fragment = forestrankfragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                (new Handler(Looper.getMainLooper())).post(new TaskDispatcher(28, this));
                break;

            case 0:
                RankAdapter rankadapter = fragment.rankAdapter;
                // Unlike RankInsertRunnable, this hands over the same list object rather than a
                // copy.
                rankadapter.rankList = fragment.rankUsers;
                rankadapter.notifyDataSetChanged();
                fragment.rankRecyclerView.scrollToPosition(2);
                break;

            case 1:
                ForestRankFragment frg = fragment;
                // An empty rankUsers list makes get(0) throw IndexOutOfBoundsException.
                Object obj = frg.rankUsers.get(0);
                View view = frg.scrollToTopButton;
                if (obj != null)
                {
                    view.setVisibility(8);
                    return;
                }
                else {
                    view.setVisibility(0);
                    return;
                }
        }
    }
}
