// Stand-in for Play Core's TaskCompletionSource: owns the task it completes.
package completion;

import tasks.PendingResult;

public class ResultSource {
    public final PendingResult result = new PendingResult();

    public void setResult(Object value) {
        result.setResult(value);
    }

    public void setError(Exception exception) {
        result.setError(exception);
    }
}
