/*
 * Runnable that hides the loading bar of the ForestRankFragment held as its CallbackRouter's
 * target. Both mode branches do the same thing, and any other target type fails the cast.
 */
package app.rank;

import android.view.View;

import app.listener.CallbackRouter;

public final class HideRankViewTask implements Runnable {
    public final int mode;
    public final CallbackRouter target;

    public HideRankViewTask(CallbackRouter target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                ((ForestRankFragment)this.target.target).loadingProgressBar.setVisibility(View.GONE);
                return;

            default:
                ((ForestRankFragment)this.target.target).loadingProgressBar.setVisibility(View.GONE);
                return;
        }
    }
}
