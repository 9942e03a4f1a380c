/*
 * Runs one of two steps on the upgrade screen held as owner.target. Action 0 starts that screen's
 * billing connection, with a ToastHelper tagged 8 as the state listener. Any other action calls
 * UpgradeActivity2.refresh on the screen. owner.target must be an UpgradeActivity2, or the cast
 * throws ClassCastException.
 */
package app.ui;

import app.dispatch4.ToastHelper;
import com.android.billingclient.api.BillingClient;
import com.dallevia.settings.UpgradeActivity2;

public final class UpgradeRunnable implements Runnable {
    public final int action;
    public final ToastHelper owner;

    public UpgradeRunnable(ToastHelper owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                UpgradeActivity2 act = (UpgradeActivity2) owner.target;
                BillingClient cb = act.billingClient;
                // The client may not have been set yet, in which case nothing happens.
                if (cb != null) {
                    cb.startConnection(new ToastHelper(8, act));
                }
                return;
            default:
                UpgradeActivity2.refresh((UpgradeActivity2) owner.target);
                return;
        }
    }
}
