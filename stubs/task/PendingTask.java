// Stand-in for the task implementation behind the Xiaomi wearable SDK's Tasks (a copy of gms TaskImpl), whose private state app.timer.util.AppHelper's await reads: lock, complete, the listener queue (source) and flush() (runs the queued listeners once the task is complete).
package task;

import common.TaskSource;

public class PendingTask {
    public final Object lock = new Object();
    public final TaskSource source = new TaskSource();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // A cancelled task returns null here, while gms Task throws CancellationException.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        flush();
    }

    public void setException(Exception error) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = error;
        }
        flush();
    }

    public void cancel() {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            canceled = true;
        }
        flush();
    }

    public void flush() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        source.flush(this);
    }
}
