// Stand-in for kotlinx.coroutines' LimitedDispatcher (internal) as its worker (app.project.ui.TaskWrapper 26) uses it: the underlying dispatcher and the queue of waiting tasks.
package app.runtime.queue;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.runtime.WorkerPool;

public class TaskQueue {
    public final WorkerPool dispatcher;
    public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public TaskQueue(WorkerPool dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** The next waiting task, or null when none is left. */
    public Runnable pollTask() {
        return tasks.poll();
    }
}
