// Stand-in for the Xiaomi wearable SDK's direct task executor (as gms's): runs each command at once on the calling thread.
package executor;

import java.util.concurrent.Executor;

public class TaskExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
