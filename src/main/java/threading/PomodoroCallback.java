package threading;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the worker threads of a single-thread executor, named after their kind (e.g. kind 2 is
 * the sync push channel's thread), as daemons so they never keep the process alive.
 */
public final class PomodoroCallback implements ThreadFactory {
    public final int kind;

    public PomodoroCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Every thread of one factory gets the same name, e.g. pomodoro-worker-2, so names tell
        // kinds apart, not threads.
        Thread thread = new Thread(runnable, "pomodoro-worker-" + this.kind);
        thread.setDaemon(true);
        return thread;
    }
}
