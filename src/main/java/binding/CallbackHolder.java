package binding;

/**
 * Holds the callback that a posted value is delivered to (app.ui2.DispatchRunnable action 7).
 */
public class CallbackHolder {
    /** A callback.IntCallback, or null when nobody listens. */
    public Object callback;
}
