/*
 * Hides the loading progress bar of the FocusTimeRankFragment held as target by the given
 * AlertDialogBuilder; every kind value does the same.
 */
package app.rank;

import app.ui5.AlertDialogBuilder;

public final class HideProgressRunnable implements Runnable {
    public final int kind;
    public final AlertDialogBuilder owner;

    public HideProgressRunnable(AlertDialogBuilder alertdialogbuilder, int i) {
        this.kind = i;
        owner = alertdialogbuilder;
    }

    /**
     * 8 is View.GONE. A target of any other type fails the cast, and since this touches a view it
     * must run on the main thread.
     */
    @Override
    public final void run() {
        switch (kind) {
            default:
                ((FocusTimeRankFragment) owner.target).loadingProgressBar.setVisibility(8);
                break;

            case 0:
                ((FocusTimeRankFragment) owner.target).loadingProgressBar.setVisibility(8);
                break;
        }
    }
}
