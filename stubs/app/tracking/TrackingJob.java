// Stand-in for the coroutine body of WorkManager's WorkConstraintsTracker.listen: reports once whether the work spec's constraints are met.
package app.tracking;

import app.core.AppDispatcher;
import app.ui3.RequestKey;
import app.work.AnimatableView;

public class TrackingJob implements Runnable {
    public final AppDispatcher tracker;
    public final RequestKey spec;
    public final AnimatableView listener;

    public TrackingJob(AppDispatcher tracker, RequestKey spec, AnimatableView listener, Object unused) {
        this.tracker = tracker;
        this.spec = spec;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConstraintsStateChanged(spec, tracker.filterItems(spec));
    }
}
