// Stand-in for a library's runnable posted to its host activity by a handler case of ActionHandler; the library's own work is not reproduced (plain stand-in that lets the code run).
package tasks;

public class TaskRunnable implements Runnable {
    public final ActivityTask task;
    public final int kind;

    public TaskRunnable(ActivityTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
