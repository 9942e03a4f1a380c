// Stand-in for Alipay SDK's debug log (R8 package x3): logcat.
package x3;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {}

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(Throwable error) {
        Log.e("AlipaySdk", String.valueOf(error), error);
    }
}
