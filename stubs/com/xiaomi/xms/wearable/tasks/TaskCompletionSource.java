// Stand-in for the Xiaomi XMS wearable SDK's TaskCompletionSource (not served): completes its Task.
package com.xiaomi.xms.wearable.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.finish(result, null);
    }

    public void setException(Exception e) {
        task.finish(null, e);
    }
}
