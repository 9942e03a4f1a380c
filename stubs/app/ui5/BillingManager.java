// Stand-in for Play Billing's BillingClientImpl as its internal result steps (app.project.ui.TaskWrapper 8-11) use it: the purchases listener holder and the result log (billing answers stay unpaid/cancelled).
package app.ui5;

import com.android.billingclient.api.BillingResult;

public class BillingManager {
    public final Holder holder = new Holder();
    public BillingResult lastResult;

    public static class Holder {
        public Object listener;
    }

    /** Records a failed billing step (the library logs it; nothing is granted). */
    public void reportResult(int reason, int operation, BillingResult result) {
        lastResult = result;
    }
}
