// Stand-in for WorkManager's WorkForegroundUpdater.setForegroundAsync step (app.newtask.DispatchRunnable 14): shows the worker's foreground info for the work, then completes the future.
package app.dispatch2;

import android.content.Context;

import java.util.UUID;

import i2.h_2;
import s2.n_2;
import t2.j_2;

public final class QueuedTask implements Runnable {
    public final n_2 updater;
    public final j_2 future;
    public final UUID workId;
    public final h_2 foregroundInfo;
    public final Context context;
    public final int kind;

    public QueuedTask(n_2 updater, j_2 future, UUID workId, h_2 foregroundInfo, Context context, int kind) {
        this.updater = updater;
        this.future = future;
        this.workId = workId;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // WorkManager first starts the work's foreground service; this stub skips that, using only
        // future.
        future.l(new java.util.concurrent.CompletableFuture<Object>() {{ complete(null); }});
    }
}
