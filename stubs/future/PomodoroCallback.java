// Stand-in for WorkManager's SettableFuture as the copied OperationImpl role of app.pomodoro.report.ReportManager completes it (unreached): set once with a result or an error; get() waits for it.
package future;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class PomodoroCallback {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;
    private Throwable error;

    public synchronized boolean setResult(Object value) {
        if (done.getCount() == 0) {
            return false;
        }
        result = value;
        done.countDown();
        return true;
    }

    public synchronized boolean setError(Throwable throwable) {
        if (done.getCount() == 0) {
            return false;
        }
        error = throwable;
        done.countDown();
        return true;
    }

    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }
}
