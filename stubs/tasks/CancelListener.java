// Stand-in for the queued cancel listener entry of the Xiaomi wearable SDK's task implementation: a cancelled task is reported to the listener (as a CancellationException when it takes failures), on the given executor.
package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import task.PendingTask;

public class CancelListener {
    public final Executor executor;
    public final Object listener;

    public CancelListener(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(PendingTask task) {
        if (!task.canceled || !(listener instanceof FailureListener)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ((FailureListener) listener).onFailure(new CancellationException("Task was cancelled"));
            }
        });
    }
}
