package com.dallevia.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.UserSession;
import app.sync.SyncManager2;

/**
 * Enqueued one second after the last screen went to the background (ActivityLifecycleHandler):
 * a signed-in user's changes are synced before the process may be stopped.
 */
public class AppTerminatedWork extends Worker {

    public AppTerminatedWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // A signed-out user has nothing to sync. The work still reports success either way, so
        // WorkManager does not retry it.
        if (UserSession.getInstance().isLoggedIn()) {
            SyncManager2.instance.startFullSync();
        }
        return Result.success();
    }
}
