package app.collections;

import android.util.Log;

/**
 * Logs caught failures and rejected values, and rethrows a checked cause without wrapping it.
 */
public final class CrashLogger {
    private static final String TAG = "CrashLogger";

    private CrashLogger() {
    }

    /** A caught failure: logged with its stack trace, then the caller goes on. */
    public static void log(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    /** A rejected value (e.g. "method == null"): logged, the caller then leaves the value as it was. */
    public static void error(String message) {
        Log.e(TAG, message);
    }

    /** Throws the cause as it is, checked or not. */
    public static void rethrow(Throwable cause) {
        // The throw here only satisfies the compiler; sneaky throws first, so this never returns.
        throw CrashLogger.<RuntimeException>sneaky(cause);
    }

    private static <T extends Throwable> T sneaky(Throwable cause) throws T {
        // The cast is erased at run time, so a checked cause escapes without a wrapper or a throws
        // clause.
        throw (T) cause;
    }
}
