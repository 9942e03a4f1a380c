// Stand-in for kotlinx.coroutines' CoroutineDispatcher as WorkManager's task executor exposes it (app.newtask.DispatchRunnable 3): runs blocks on an executor.
package pe;

import java.util.concurrent.Executor;

public class r_2 {
    public final Executor executor;

    public r_2(Executor executor) {
        this.executor = executor;
    }
}
