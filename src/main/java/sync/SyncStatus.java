package sync;

/**
 * The watch link's status as the watch message handler (app.task.helper.AppHelper.onMessageReceived)
 * reads it after a request: {@code current} is the last status set, null until one is.
 */
public final class SyncStatus {
    /**
     * Volatile so readers on any thread see the latest status; null before the first one.
     */
    public static volatile SyncStatus current;

    /** Whether the watch app answered the last request. */
    public final boolean connected;

    public SyncStatus(boolean connected) {
        this.connected = connected;
    }
}
