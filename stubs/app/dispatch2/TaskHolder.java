// Stand-in for Firebase measurement internal: the worker-thread part of a screen change (screen events are not logged by the stand-in).
package app.dispatch2;

public class TaskHolder implements Runnable {
    private final SessionTracker tracker;
    private final int kind;

    public TaskHolder(SessionTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
