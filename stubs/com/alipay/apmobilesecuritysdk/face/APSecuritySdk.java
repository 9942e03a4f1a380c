// Stand-in for Alipay's security SDK (device fingerprint): holds no device values and reports the app in the foreground.
package com.alipay.apmobilesecuritysdk.face;

import android.content.Context;

public class APSecuritySdk {
    private static APSecuritySdk instance;

    public static synchronized APSecuritySdk getInstance(Context context) {
        if (instance == null) {
            instance = new APSecuritySdk();
        }
        return instance;
    }

    /** An Android id the SDK was given (none: callers then read Settings.Secure). */
    public String getAndroidId() {
        return null;
    }

    public boolean isBackgroundRunning() {
        return false;
    }
}
