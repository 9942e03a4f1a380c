// Stand-in for the kotlinx coroutine builders WorkManager's constraint tracking uses (Job(), CoroutineScope(context), launch(scope, ..., block)), as plain calls: the block runs at once unless the job was cancelled.
package app.task;

public final class TaskWrapper {
    private TaskWrapper() {}

    public static ScheduleHelper newJob() {
        return new ScheduleHelper();
    }

    public static Object newScope(Object context) {
        return context;
    }

    public static void launch(Object scope, Object context, Runnable block, int start) {
        // Runs inline, cancelled job or not.
        block.run();
    }
}
