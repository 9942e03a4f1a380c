// Stand-in for the measurement client-side log (unreached library code): writes to logcat.
package diagnostics;

import android.util.Log;

public final class ClientLog {
    private ClientLog() {
    }

    public static void warn(String message) {
        Log.w("FA", message);
    }
}
