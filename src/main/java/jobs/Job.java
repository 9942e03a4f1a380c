package jobs;

/**
 * A running piece of work of the sync push channel: busy while it runs, cancel() stops it (the
 * thread that runs it is interrupted).
 */
public final class Job {
    public volatile boolean busy;
    public Thread thread;

    public Job(Thread thread) {
        this.thread = thread;
        this.busy = true;
    }

    public final void cancel() {
        // Cleared before the interrupt, so the woken thread already sees busy as false.
        this.busy = false;
        if (this.thread != null) {
            this.thread.interrupt();
        }
    }
}
