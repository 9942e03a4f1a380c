// Stand-in for the R8-merged Alipay SDK launcher that app.report.MultiTaskRunnable's default case (kind 15, built nowhere in the app) calls:
// the Alipay pay flow is not in the build, so launching only logs the request.
package app.collections;

import android.content.Context;
import android.util.Log;

public final class SessionLauncher {
    private SessionLauncher() {}

    public static void launch(Context context, Object entry, String payload) {
        Log.w("AlipaySdk", "pay session not available: " + entry);
    }
}
