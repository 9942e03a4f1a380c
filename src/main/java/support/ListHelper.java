package support;

import java.util.ArrayList;
import java.util.Date;

import app.compat.TaskQueryBuilder;
import app.model.Task2;
import app.ui2.TaskItem;

/**
 * Static helpers of the task list builder (app.ui2.TaskListBuilder): a new query on the TASK
 * table and appending one row to a list.
 */
public final class ListHelper {
    private ListHelper() {
    }

    /** A query on finished or unfinished tasks. */
    public static TaskQueryBuilder newQuery(boolean finished) {
        // Only delegates, the same as StringUtils.newTaskQuery.
        return TaskQueryBuilder.newQuery(finished);
    }

    /** Appends a row of the given kind (TaskItem.priority) for task, with date and count. */
    public static void addItem(Task2 task, int kind, Date date, int count, java.util.List list) {
        // The list is raw, so any List that takes a TaskItem works; the row is appended at its
        // end.
        list.add(new TaskItem(task, kind, date, count));
    }
}
