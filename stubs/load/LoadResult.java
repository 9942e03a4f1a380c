// Stand-in for WorkManager's ListenableWorker.Result as the copied WorkerWrapper code (task.ProjectPickerDialog case 0) reads it: a worker's outcome.
package load;

public class LoadResult {
    public final boolean success;

    public LoadResult(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return success ? "Success" : "Failure";
    }
}
