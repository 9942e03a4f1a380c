// Stand-in for the R8-renamed gms Tasks task implementation (c = getException, d = getResult, g = setResult, f = setException) used by app.newtask.DispatchRunnable 18-21.
package b7;

public class j_2 {
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;

    public Exception c() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * An unfinished task gives null here, whereas gms Tasks throws IllegalStateException.
     */
    public Object d() {
        synchronized (lock) {
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public void g(Object value) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
    }

    public void f(Exception e) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
    }
}
