// Stand-in for WorkManager's ListenableWorker.Result.Retry.
package app.worker;

public class ResultRetry {
}
