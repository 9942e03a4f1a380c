// Stand-in for Alipay SDK's statistic manager (R8 package x3): events and errors go to logcat, nothing is uploaded.
package x3;

import android.util.Log;

import com.alipay.sdk.sys.BizContext;

public final class StatLogger {
    private StatLogger() {}

    public static void logEvent(BizContext context, String category, String name, String value) {
        Log.d("AlipaySdk", category + "|" + name + "|" + value);
    }

    public static void logError(BizContext context, String category, String name, String value) {
        Log.w("AlipaySdk", category + "|" + name + "|" + value);
    }
}
