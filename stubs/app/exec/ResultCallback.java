// Stand-in for WorkManager's DirectExecutor under an invented name (runs the listener on the calling thread).
package app.exec;

import java.util.concurrent.Executor;

public class ResultCallback implements Executor {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
