package payment;

/**
 * Samsung IAP payment screen's "payment finished" callback, as MultiCallback implements it
 * (closes the com.samsung.android.sdk.iap.lib.activity.PaymentActivity).
 */
public interface PaymentCallback {
    /**
     * Called once the payment screen has finished.
     */
    void onPaymentDone();
}
