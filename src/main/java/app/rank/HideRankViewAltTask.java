/*
 * Runnable that hides the loading bar of the ForestRankFragment reached through its
 * AlertDialogBuilder owner's target. Both mode branches do the same thing, and any other target
 * type fails the cast.
 */
package app.rank;

import android.view.View;

import app.ui5.AlertDialogBuilder;

public final class HideRankViewAltTask implements Runnable {
    public final int mode;
    public final AlertDialogBuilder owner;

    public HideRankViewAltTask(AlertDialogBuilder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                ((ForestRankFragment)this.owner.target).loadingProgressBar.setVisibility(View.GONE);
                return;

            default:
                ((ForestRankFragment)this.owner.target).loadingProgressBar.setVisibility(View.GONE);
                return;
        }
    }
}
