/*
 * Wraps a TaskRunnable as a plain Runnable, so any exception it throws goes to the
 * TaskCompletionSource instead of the thread running it.
 */
package com.xiaomi.xms.wearable.tasks;

class TaskExecuteImpl$1 implements Runnable {

    public final TaskRunnable runnable;
    public final TaskCompletionSource completionSource;

    public TaskExecuteImpl$1(TaskRunnable runnable, TaskCompletionSource completionSource) {
        this.runnable = runnable;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        // Only Exception is caught, so an Error still propagates out of run.
        try {
            runnable.run();
        } catch (Exception e) {
            // A failing task completes its source with the exception
            completionSource.setException(e);
        }
    }
}
