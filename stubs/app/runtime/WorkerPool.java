// Stand-in for kotlinx.coroutines' CoroutineDispatcher as the copied LimitedDispatcher worker (app.project.ui.TaskWrapper 26) uses it: whether to hand the worker back, and running it again.
package app.runtime;

import java.util.concurrent.Executor;

public class WorkerPool {
    public final Executor executor;

    public WorkerPool(Executor executor) {
        this.executor = executor;
    }

    public boolean isDispatchNeeded() {
        return true;
    }

    public void dispatch(Object context, Runnable worker) {
        executor.execute(worker);
    }
}
