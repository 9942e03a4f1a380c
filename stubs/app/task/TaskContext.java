// Stand-in for the CoroutineDispatcher/CoroutineContext WorkManager's constraint tracking runs on (an executor).
package app.task;

import java.util.concurrent.Executor;

public class TaskContext implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
