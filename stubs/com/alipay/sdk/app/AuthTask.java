// Stand-in for Alipay SDK's AuthTask (Alipay sign-in): never signs in.
package com.alipay.sdk.app;

import android.app.Activity;

public class AuthTask {
    public final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** R8-named cancel/finish step of a running auth task: nothing runs, so nothing to do. */
    public static void a(AuthTask task) {
    }
}
