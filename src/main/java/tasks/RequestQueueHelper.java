package tasks;

import com.dallevia.task.TaskActivity;

import java.util.ArrayList;

/**
 * One reload request of the task list (TaskActivity.updateItems): androidx.lifecycle.m0_2 job 1
 * builds the new rows off the main thread and diffs them against {@link #tasks}; MultiTaskRunnable 7
 * applies the result on the main thread only while {@link #requestId} is still the activity's latest
 * request and the list shown is still {@link #previousList}.
 */
public final class RequestQueueHelper {
    public final TaskActivity activity;
    public final int requestId;
    /** The rows before the change (the old side of the diff); null on a first load: no diff. */
    public final ArrayList tasks;
    /** The list object the activity showed when the request started. */
    public final ArrayList previousList;
    /** The rows the diff was computed from (= tasks), compared row by row with the shown list. */
    public final ArrayList dataList;
    /** Whether the diff compares row contents as well as identities. */
    public final boolean compareContents;

    public RequestQueueHelper(TaskActivity activity, int requestId, ArrayList previous, boolean compareContents) {
        this.activity = activity;
        this.requestId = requestId;
        // tasks and dataList are the same list object, so a change through one shows in the other.
        this.tasks = previous;
        // Captured now so that the apply step can tell whether the shown list was replaced in the
        // meantime.
        this.previousList = activity.taskItems;
        this.dataList = previous;
        this.compareContents = compareContents;
    }
}
