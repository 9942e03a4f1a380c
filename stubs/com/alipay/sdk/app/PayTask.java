// Stand-in for Alipay SDK's PayTask (the Alipay SDK is not served): no payment is ever made; every pay request is declined.
package com.alipay.sdk.app;

import android.app.Activity;

import app.pay.PayContext;

public class PayTask {
    public final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Alipay would take over a pay URL here; the stand-in declines it, so the page loads the URL itself. */
    public synchronized boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        return false;
    }

    /** R8-named pay step of the SDK (runs a pay order): nothing is paid. */
    public static void a(PayTask task, PayContext context, String order) {
    }
}
