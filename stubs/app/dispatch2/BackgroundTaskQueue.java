// Stand-in for Firebase measurement internal: the measurement worker thread and its task queue.
package app.dispatch2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundTaskQueue extends WorkerComponent {
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        worker = thread;
        return thread;
    });

    public BackgroundTaskQueue(AppMeasurementCore core) {
        super(core);
    }

    @Override
    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** Runs the task on the worker thread, after the tasks queued before it. */
    public void submit(Runnable task) {
        executor.execute(task);
    }

    /** The queue holds no batched work of its own, so there is nothing to flush. */
    public void flush() {
    }
}
