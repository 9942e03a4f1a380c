// Stand-in for the argument/thread checks of the Xiaomi wearable SDK (a copy of gms Preconditions) used by app.timer.util.AppHelper's task await, and checkNotNull as app.ui.callbacks.MultiRoleCallback calls it.
package common;

import android.os.Looper;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotOnMainThread(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** The SDK's own handler thread ("GoogleApiHandler" in gms) must not wait on a task either. */
    public static void checkNotHandlerThread() {
        if ("GoogleApiHandler".equals(Thread.currentThread().getName())) {
            throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
        }
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
