// Stand-in for Alipay SDK's exception tracker: logcat only, nothing is uploaded.
package logging;

import android.content.Context;
import android.util.Log;

public final class Tracker {
    private Tracker() {}

    public static void track(Context context, String category, String name, Throwable error) {
        Log.w("AlipaySdk", category + "|" + name, error);
    }
}
