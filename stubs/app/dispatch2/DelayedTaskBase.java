// Stand-in for Firebase measurement internal: a task run once after a delay on the main looper (app.async.TaskRunnable type 18 moves it to the worker thread).
package app.dispatch2;

import android.os.Handler;
import android.os.Looper;

import app.async.TaskRunnable;

public abstract class DelayedTaskBase {
    private static Handler handler;

    public final WorkerHost host;
    private final Runnable runnable;
    /** When the task was scheduled (wall clock); 0 when it is not scheduled. */
    public volatile long scheduledAt;

    public DelayedTaskBase(WorkerHost host) {
        this.host = host;
        this.runnable = new TaskRunnable(this, 18, host);
    }

    public abstract void execute();

    public void schedule(long delayMillis) {
        cancel();
        if (delayMillis >= 0) {
            scheduledAt = System.currentTimeMillis();
            // The result of postDelayed is ignored here; the library logs a failed post.
            getHandler().postDelayed(runnable, delayMillis);
        }
    }

    public void cancel() {
        scheduledAt = 0L;
        getHandler().removeCallbacks(runnable);
    }

    private static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
