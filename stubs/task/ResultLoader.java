// Stand-in for WorkManager's WorkerWrapper (its worker-result listener, copied into task.ProjectPickerDialog case 0): the work spec, the worker's result future, the stored result, and the step run when the work ended.
package task;

import java.util.concurrent.Future;

import app.ui3.RequestKey;
import load.LoadResult;

public class ResultLoader {
    public RequestKey key;
    public Future<?> future;
    public LoadResult result;
    public boolean finished;

    /** The worker's work ended (with a result or without one). */
    public void onFinished() {
        finished = true;
    }
}
