// Stand-in for Play Core's Task (the internal task a review request returns): done with a result or an error.
package tasks;

public class PendingResult {
    public Object result;
    public Exception error;
    public boolean complete;

    public void setResult(Object value) {
        result = value;
        complete = true;
    }

    public void setError(Exception exception) {
        error = exception;
        complete = true;
    }
}
