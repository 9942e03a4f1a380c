// Stand-in for Firebase measurement internal: the main-thread check.
package measurement;

import android.os.Looper;

public final class ThreadCheck {
    private ThreadCheck() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
