/*
 * Delayed unit of work whose kind chooses how the target is read. Kind 0 treats the target as a
 * SyncResponseHandler and records engagement and then upload time. Any other kind treats it as an
 * UploadScheduler and starts an upload. The scheduler argument goes to the base class.
 */
package app.dispatch2;

import android.os.SystemClock;

public final class DelayedTask extends DelayedTaskBase {
    public final int kind;

    public final Object target;

    public DelayedTask(Object target, WorkerHost scheduler, int kind) {
        super(scheduler);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                SyncResponseHandler handler = (SyncResponseHandler) this.target;
                MainHandlerManager manager = (MainHandlerManager) handler.owner;
                manager.checkOnWorkerThread();
                AppMeasurementCore core = (AppMeasurementCore) manager.core;
                core.clock.getClass();
                // Both flags are false, so a span under one second since the last start logs and
                // sends nothing; otherwise an _e event is sent and this task is scheduled again
                // one hour ahead.
                handler.recordEngagement(false, false, SystemClock.elapsedRealtime());
                UploadTask uploadTask = core.getUploadTask();
                core.clock.getClass();
                uploadTask.recordTime(SystemClock.elapsedRealtime());
                return;
            }
            default: {
                UploadScheduler scheduler = (UploadScheduler) this.target;
                // The scheduler is initialized before its core's logger and holder are used.
                scheduler.ensureInitialized();
                Logger logger = ((AppMeasurementCore) scheduler.core).logger;
                AppMeasurementCore.checkInitialized(logger);
                logger.verbose.log("Starting upload from DelayedRunnable");
                scheduler.holder.upload();
                return;
            }
        }
    }
}
