package app.widget;

import android.os.Handler;
import android.os.Looper;

import app.ui2.ActionRunnable;

public final class WidgetRefreshScheduler {

    public static final WidgetRefreshScheduler INSTANCE = new WidgetRefreshScheduler();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public ActionRunnable pendingRefresh;

    /**
     * Collapses bursts of calls into one refresh, run on the main thread 1.5 seconds after the
     * last call.
     */
    public final void scheduleRefresh() {
        // Get rid of possible pending refresh.
        if (pendingRefresh != null) {
            handler.removeCallbacks(pendingRefresh);
        }
        // Post a new deferred refresh (action 25 of the shared runnable).
        pendingRefresh = new ActionRunnable(25, this);
        handler.postDelayed(pendingRefresh, 1500L);
    }
}
