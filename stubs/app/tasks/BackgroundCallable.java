// Stand-in for androidx.core's background request (a Callable run off the main thread by RequestExecutor; app.dispatch.SslErrorTask 12).
package app.tasks;

public interface BackgroundCallable {
    Object call() throws Exception;
}
