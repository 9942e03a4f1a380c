/*
 * Runnable that moves work onto the core's background task queue. When run, it reads the manager
 * from the holder's extra field and submits a TaskRunner that wraps this object. The two timing
 * fields are only stored here.
 */
package app.dispatch2;

import app.compat.MultiHolder;

public final class ActionRunnable implements Runnable {
    public final MultiHolder host;
    public final long delayMillis;
    public final long intervalMillis;

    public ActionRunnable(MultiHolder host, long delayMillis, long intervalMillis) {
        this.host = host;
        this.delayMillis = delayMillis;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final void run() {
        MainHandlerManager manager = (MainHandlerManager) this.host.extra;

        AppMeasurementCore core = (AppMeasurementCore) manager.core;
        BackgroundTaskQueue taskQueue = core.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        // Passes this object itself, with kind 0, so the queued runner can reach the host and both
        // timing values.
        TaskRunner starter = new TaskRunner(0, this);
        taskQueue.submit(starter);
    }
}
