// Stand-in for a library's log helper under its R8 name (i7): messages go to android.util.Log.
package i7;

import android.util.Log;

public final class Logs {
    private Logs() {
    }

    public static void error(String message) {
        Log.e("Logs", message);
    }

    public static void warn(String message) {
        Log.w("Logs", message);
    }
}
