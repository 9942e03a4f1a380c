/*
 * Hides the loading progress bar of the FocusTimeRankFragment held in the owner's target field,
 * using visibility 8 (View.GONE); every kind value takes the same path, and it must run on the
 * main thread because it touches a view.
 */
package app.rank;

import app.event.EventClickListener;

public final class HideLoadingRunnable implements Runnable {

    public final int kind;
    public final EventClickListener owner;

    public void run() {
        switch (kind) {
            case 0:
                ((FocusTimeRankFragment) owner.target).loadingProgressBar.setVisibility(8);
                return;
            default:
                ((FocusTimeRankFragment) owner.target).loadingProgressBar.setVisibility(8);
                return;
        }

    }

    public HideLoadingRunnable(EventClickListener owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
