package logging;

import android.util.Log;

/**
 * The app's small logging helper (logcat, tag "Logger" unless one is given): used by the tree's
 * helpers (PomodoroHelper, AppHelper), the H5-pay download code (TagDao) and the declared onClick
 * lookup (ReportPeriodClickListener).
 */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {}

    public static void log(String message) {
        // String.valueOf makes a null message log as "null".
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    /** Joins the parts into one warning line. */
    public static void warn(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            // Parts are joined with no separator; a null part appears as "null".
            text.append(part);
        }
        Log.w(TAG, text.toString());
    }

    /** Logs the calling method (a trace point). */
    public static void trace() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // stack[0] is trace itself, so stack[1] is its caller.
        Log.v(TAG, stack.length > 1 ? stack[1].toString() : "trace");
    }
}
