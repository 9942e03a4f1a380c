// Stand-in for Firebase measurement internal: the worker-thread part of an activity resume (mode 0) or pause (mode 1) for engagement timing.
package app.dispatch2;

public class ResumeTask implements Runnable {
    private final MainHandlerManager manager;
    private final long time;
    private final int mode;

    public ResumeTask(MainHandlerManager manager, long time, int mode) {
        this.manager = manager;
        this.time = time;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            // A resume starts a new engagement window.
            manager.engagement.startTime = time;
            manager.engagement.lastTime = time;
        } else {
            manager.engagement.recordEngagement(false, false, time);
        }
    }
}
