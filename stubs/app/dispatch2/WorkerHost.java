// Stand-in for Firebase measurement internal: the interface the measurement core and the upload side implement for scheduled work (ensureReady, worker queue).
package app.dispatch2;

public interface WorkerHost {
    void ensureReady();

    BackgroundTaskQueue getTaskQueue();
}
