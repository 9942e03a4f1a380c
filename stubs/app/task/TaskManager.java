// Stand-in for WorkManagerImpl's state as R8 exposes it (database, task executor, constraint trackers), read by an unreached copy of ConstraintTrackingWorker's start step.
package app.task;

import android.content.Context;

import java.util.concurrent.Executor;

import app.ui3.RequestStore;

public class TaskManager {
    private static TaskManager instance;
    public final Database database = new Database();
    public final TaskExecutorHolder taskExecutor = new TaskExecutorHolder();
    public r2.i_2 trackers = new r2.i_2();

    public static synchronized TaskManager getInstance(Context context) {
        // Made on demand; real WorkManager throws if never initialized.
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public static class Database {
        private final RequestStore store = new RequestStore();

        public RequestStore requestStore() {
            return store;
        }
    }

    public static class TaskExecutorHolder {
        public Executor executor = Runnable::run;
    }
}
