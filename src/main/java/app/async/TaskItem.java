package app.async;

/**
 * One row of the forest daily-task list (TaskAdapter): its texts, its type (0 share-or-claim, 1
 * focus time), the task's index and its day (ms).
 */
public final class TaskItem {
    public String title;
    public String subtitle;
    public int type;
    /**
     * Mutable, with defaults of 0 and null until the adapter's builder sets them.
     */
    public int taskIndex;
    public long day;
}
