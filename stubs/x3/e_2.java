// Stand-in for the R8-renamed Alipay statistic manager as app.newtask.DispatchRunnable 16 calls it (l = log an error of the pay session): logged to logcat, nothing is uploaded.
package x3;

import android.util.Log;

public final class e_2 {
    private e_2() {}

    public static void l(p4.b_2 session, String category, String name, String value) {
        Log.w("AlipaySdk", category + "|" + name + "|" + value);
    }
}
