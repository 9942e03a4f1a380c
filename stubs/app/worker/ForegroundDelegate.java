// Stand-in for the delegate ListenableWorker of WorkManager's ConstraintTrackingWorker (its startWork() future).
package app.worker;

import app.result.ListenableFuture;

public interface ForegroundDelegate {
    ListenableFuture getFuture();
}
