// Stand-in for Play Billing's internal result constants (app.project.ui.TaskWrapper 10/11): the answer when the service cannot be reached.
package app.ui5;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public final class BillingConstants {
    public static final BillingResult MANAGE_PRODUCT_SUBSCRIPTIONS_ERROR = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            .setDebugMessage("Service connection is disconnected.")
            .build();

    private BillingConstants() {
    }
}
