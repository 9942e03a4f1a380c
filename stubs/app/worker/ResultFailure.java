// Stand-in for WorkManager's ListenableWorker.Result.Failure.
package app.worker;

public class ResultFailure {
}
