package rank;

import android.view.View;

import app.rank.RankFocusTimeFragment;
import app.ui5.MultiCallback;

/**
 * Posted to the main thread by MultiCallback 11 (the month rank page request of
 * RankFocusTimeFragment) when the request ends: kind 0 after a failure, kind 1 after the page was
 * merged into the list. Either way the loading spinner is hidden.
 */
public final class RankRunnable implements Runnable {
    public final MultiCallback callback;
    public final int kind;

    public RankRunnable(MultiCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both kinds do the same here. If the fragment's progress bar is null, nothing happens.
        RankFocusTimeFragment fragment = (RankFocusTimeFragment) this.callback.target;
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
