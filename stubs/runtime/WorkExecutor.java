// Stand-in for datatransport's SafeLoggingExecutor (an executor that logs failures of its tasks).
package runtime;

import java.util.concurrent.Executor;

public class WorkExecutor implements Executor {
    public final int kind;
    public final Executor delegate;

    public WorkExecutor(int kind, Executor delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(() -> {
            try {
                command.run();
            } catch (Exception e) {
                android.util.Log.e("Executor", "Background execution failure.", e);
            }
        });
    }
}
