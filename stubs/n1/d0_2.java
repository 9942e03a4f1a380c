// Stand-in for WorkManager's SerialExecutor (app.newtask.DispatchRunnable 13): its lock and the step that runs the next queued task.
package n1;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class d0_2 {
    public final Object g = new Object();
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;

    public d0_2(Executor executor) {
        this.executor = executor;
    }

    /** Runs the next queued task, if any. */
    public void d() {
        // Unlike WorkManager's, this takes no lock and does not chain the next task.
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(next);
        }
    }
}
