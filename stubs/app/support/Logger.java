// Stand-in for Play Core's internal logger: tagged, formats its arguments, writes to Logcat.
package app.support;

import android.util.Log;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", tag + " : " + String.format(format, args));
        }
    }

    public static void error(String tag, String message, Object[] args) {
        Log.e("PlayCore", tag + " : " + String.format(message, args));
    }
}
