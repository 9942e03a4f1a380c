/*
 * Runnable whose kind chooses one of two timing actions on the shared component: kind 0 starts an
 * UploadTask's timing at target, and any other kind records target on the core's upload task
 * through a SessionTracker and then clears that tracker's pending field.
 */
package app.dispatch2;

public final class ConditionalTask implements Runnable {
    public final int kind;

    public final WorkerComponent value;

    public final long target;

    public ConditionalTask(WorkerComponent value, long target, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final void run() {
        UploadTask uploadTask;
        // Any kind other than 0 takes the default branch, so value must be a SessionTracker there
        // or the cast fails.
        switch (this.kind) {
            case 0:
                UploadTask task = (UploadTask) this.value;
                long time = this.target;
                task.startTiming(time);
                return;
            default:
                SessionTracker tracker = (SessionTracker) this.value;
                uploadTask = ((AppMeasurementCore) tracker.core).getUploadTask();
                long elapsed = this.target;
                uploadTask.recordTime(elapsed);
                tracker.pending = null;
        }

    }
}
