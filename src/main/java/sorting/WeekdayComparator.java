package sorting;

import java.util.Comparator;
import java.util.Date;
import java.util.Map;

import app.calendar.ui.ListItem2;
import app.model.PomodoroRecord;
import app.report2.FocusRecord;
import app.ui2.TaskItem;

/**
 * Comparator with several orderings chosen by kind (R8 merged them); each kind expects its own
 * element type:
 * 4 weekday numbers (Integer) ascending (RepeatDialog);
 * 7 task list rows (TaskItem) of one group back into task order: by the task's order, a task
 * before its subtask rows, subtask rows by their order (TaskListBuilder);
 * 11 pomodoro records oldest first by end date, records without one first (TaskStatistics);
 * 13, 17 reward entries (Map with a Long "completedDate") oldest first;
 * 14, 15, 16 reward entries (Map with a Long "date") oldest first (RewardHelper);
 * 25 completed-list items (ListItem2) newest day first (TaskWrapper);
 * 27, 28, 29 focus rows (FocusRecord) most focus time first (ranking lists).
 */
public final class WeekdayComparator implements Comparator {
    public final int kind;

    public WeekdayComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 4:
                return Integer.compare(((Integer) a).intValue(), ((Integer) b).intValue());
            case 7:
                return compareRows((TaskItem) a, (TaskItem) b);
            case 11:
                return compareDates(((PomodoroRecord) a).endDate, ((PomodoroRecord) b).endDate);
            case 13:
            case 17:
                // Both maps must hold a Number under the key; a missing one throws.
                return Long.compare(((Number) ((Map) a).get("completedDate")).longValue(),
                        ((Number) ((Map) b).get("completedDate")).longValue());
            case 14:
            case 15:
            case 16:
                return Long.compare(((Number) ((Map) a).get("date")).longValue(),
                        ((Number) ((Map) b).get("date")).longValue());
            case 25:
                // The arguments are swapped for newest first, and items with no date then sort
                // last.
                return compareDates(((ListItem2) b).date, ((ListItem2) a).date);
            case 27:
            case 28:
            case 29:
                // The arguments are swapped for most focus time first. Equal times keep their
                // order in a stable sort.
                return Integer.compare(((FocusRecord) b).focusSeconds, ((FocusRecord) a).focusSeconds);
            default:
                // Any other kind treats all elements as equal, so a stable sort leaves the order
                // unchanged.
                return 0;
        }
    }

    /** Ascending, null first. */
    private static int compareDates(Date a, Date b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    private static int compareRows(TaskItem a, TaskItem b) {
        // A row without a task compares equal to every row.
        if (a.task == null || b.task == null) {
            return 0;
        }
        // Different tasks are ordered by score. The same instance or the same uuid means the same
        // task, and a.task.uuid must not be null.
        if (a.task != b.task && !a.task.uuid.equals(b.task.uuid)) {
            return Double.compare(a.task.score, b.task.score);
        }
        // Same task: its own row (no subtask) first, then its subtasks in their order.
        if (a.project == null) {
            return b.project == null ? 0 : -1;
        }
        if (b.project == null) {
            return 1;
        }
        return Double.compare(a.project.order, b.project.order);
    }
}
