// Stand-in for Firebase measurement internal: the worker-thread part of an activity pause (records the pause time on the exposure timer).
package app.dispatch2;

public class PauseTask implements Runnable {
    private final SessionTracker tracker;
    private final ScreenInfo screen;
    private final long time;

    public PauseTask(SessionTracker tracker, ScreenInfo screen, long time) {
        this.tracker = tracker;
        this.screen = screen;
        this.time = time;
    }

    @Override
    public void run() {
        tracker.core.getUploadTask().recordTime(time);
    }
}
