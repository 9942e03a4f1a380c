// Stand-in for WorkManager's WorkForegroundUpdater (app.newtask.DispatchRunnable 14): its task executor (a.n queues a runnable).
package s2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class n_2 {
    public final TaskExecutor a = new TaskExecutor();

    public static class TaskExecutor {
        private final Executor executor = Executors.newSingleThreadExecutor();

        public void n(Runnable runnable) {
            executor.execute(runnable);
        }
    }
}
