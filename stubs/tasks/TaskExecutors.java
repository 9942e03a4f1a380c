// Stand-in for the Xiaomi wearable SDK's TaskExecutors (as gms's): the executor that runs task listeners directly on the completing thread.
package tasks;

import executor.TaskExecutor;

public final class TaskExecutors {
    public static final TaskExecutor executor = new TaskExecutor();

    private TaskExecutors() {
    }
}
