// Stand-in for a library's pending result that hands itself to its callback on the main thread (posted by app.ui2.ActionRunnable case 22, a library case nothing in the app creates).
package app.async;

public class PendingResult {
    public interface Callback {
        void deliver(PendingResult result);
    }

    public Callback callback;
    public Object value;

    public PendingResult(Callback callback, Object value) {
        this.callback = callback;
        this.value = value;
    }
}
