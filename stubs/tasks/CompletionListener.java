// Stand-in for the queued success/failure listener entries of the Xiaomi wearable SDK's task implementation: on completion the success listener gets the result, or the failure listener the exception, on the given executor.
package tasks;

import java.util.concurrent.Executor;

import task.PendingTask;

public class CompletionListener {
    public final Executor executor;
    public final SuccessListener successListener;
    public final FailureListener failureListener;

    public CompletionListener(Executor executor, SuccessListener listener) {
        this.executor = executor;
        this.successListener = listener;
        this.failureListener = null;
    }

    public CompletionListener(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.successListener = null;
        this.failureListener = listener;
    }

    public void onComplete(final PendingTask task) {
        if (task.canceled) {
            return;
        }
        if (task.isSuccessful()) {
            if (successListener != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        successListener.onSuccess(task.getResult());
                    }
                });
            }
        } else if (failureListener != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    failureListener.onFailure(task.getException());
                }
            });
        }
    }
}
