// Stand-in for the kotlinx Job of a constraint-tracking coroutine (WorkManager's WorkConstraintsTracker.listen) under an invented name: cancel stops the tracking.
package app.task;

public class ScheduleHelper {
    public volatile boolean cancelled;

    public void cancel(Object cause) {
        cancelled = true;
    }
}
