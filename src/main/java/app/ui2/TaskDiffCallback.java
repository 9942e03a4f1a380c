/*
 * Compares old and new lists of TaskItem rows for RecyclerView's DiffUtil, which calls these
 * methods to work out insert, remove, move and change updates. Each row's priority field acts as a
 * row kind. Kinds 0 and 4 are matched by task uuid, kind 10 by project uuid, and every other kind
 * matches whenever the kinds agree. The content check then compares fields chosen per kind. The
 * caller sets oldItems, newItems and locked before running the diff, and a null oldItems counts as
 * an empty list.
 */
package app.ui2;

import androidx.recyclerview.widget.DiffUtil;

import app.model.Subtask;
import app.model.Task2;

import java.util.ArrayList;
import java.util.Date;

public final class TaskDiffCallback extends DiffUtil.Callback {
    /**
     * When set, rows of kind 7 always report changed content, so DiffUtil issues a change for
     * them.
     */
    public boolean locked;
    public ArrayList newItems;
    public ArrayList oldItems;

    // Whether both positions hold the same item
    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        TaskItem taskDraft = (TaskItem) this.oldItems.get(i);
        TaskItem taskDraft2 = (TaskItem) this.newItems.get(i2);
        // Rows of different kinds never count as the same item.
        if (taskDraft.priority != taskDraft2.priority) {
            return false;
        }
        // Kinds 0 and 4 need a task on both sides with equal uuids. A missing task on either side
        // counts as a different item.
        if (taskDraft.priority == 0 || taskDraft.priority == 4) {
            Task2 task2 = taskDraft.task;
            Task2 task22 = taskDraft2.task;
            if (task2 == null || task22 == null) {
                return false;
            }
            if (!task2.uuid.equals(task22.uuid)) {
                return false;
            }
        }
        if (taskDraft.priority == 10) {
            Subtask subtask = taskDraft.project;
            Subtask subtask2 = taskDraft2.project;
            if (subtask == null || subtask2 == null) {
                return false;
            }
            if (!subtask.uuid.equals(subtask2.uuid)) {
                return false;
            }
        }
        // Any other kind only needs equal kinds, so such a row matches any row of the same kind at
        // the compared position.
        return true;
    }

    // Whether both positions show the same content
    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        long time;
        long time2;
        long time3;
        long time4;
        boolean z;
        long time5;
        TaskItem taskDraft = (TaskItem) this.oldItems.get(i);
        TaskItem taskDraft2 = (TaskItem) this.newItems.get(i2);
        if (taskDraft.priority != taskDraft2.priority) {
            return false;
        }
        int i3 = taskDraft.priority;
        // Dispatches on row kind. Kinds 0 and 4 skip this block and reach the full task comparison
        // further down.
        if (i3 != 0 && i3 != 4) {
            if (i3 == 10) {
                Subtask subtask = taskDraft.project;
                Subtask subtask2 = taskDraft2.project;
                if (subtask != null && subtask2 != null) {
                    if (!subtask.uuid.equals(subtask2.uuid)) {
                        return false;
                    }
                    if (!subtask.name.equals(subtask2.name)) {
                        return false;
                    }
                    if (subtask.completed != subtask2.completed) {
                        return false;
                    }
                    // Besides project uuid, name and completion, kind 10 rows compare history
                    // length and their task's priority. This reads task on both rows, so kind 10
                    // rows need a non-null task.
                    if (taskDraft2.history.size() != taskDraft.history.size()) {
                        return false;
                    }
                    if (taskDraft2.task.priority != taskDraft.task.priority) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            if (i3 != 3) {
                // Kind 9 compares status and pomodoro count. The kind recheck always passes,
                // because equal kinds were confirmed at the top.
                if (i3 == 9) {
                    int i4 = taskDraft.pomodoroCount;
                    int i5 = taskDraft2.pomodoroCount;
                    if (taskDraft.status != taskDraft2.status) {
                        z = false;
                    } else {
                        z = false;
                        if (taskDraft.priority == taskDraft2.priority && i4 == i5) {
                            return true;
                        }
                    }
                    return z;
                }
                if (i3 != 2) {
                    // Kind 7 reports changed content whenever locked is set. Remaining kinds other
                    // than 2 are always equal in content.
                    return i3 == 7 ? !this.locked : true;
                }
                String str = taskDraft.title;
                String str2 = taskDraft2.title;
                // Kind 2 compares status and title, and the old row's title must be non-null for
                // equals.
                if (taskDraft.status == taskDraft2.status && taskDraft.priority == taskDraft2.priority) {
                    return str.equals(str2);
                }
                return false;
            }
            Date date = taskDraft.date;
            Date date2 = taskDraft2.date;
            if (taskDraft.status != taskDraft2.status) {
                return false;
            }
            // Dates match when both are null or both hold the same millisecond time. Example: null
            // against null passes, while null against any date, or two dates one millisecond
            // apart, fails.
            if ((date != null || date2 != null) && (date == null || date2 == null || date.getTime() != date2.getTime())) {
                return false;
            }
            return true;
        }
        // Kinds 0 and 4 compare the task field by field, and the first difference returns false.
        Task2 task2 = taskDraft.task;
        Task2 task22 = taskDraft2.task;

        long j = -1;
        if (task2 != null && task22 != null) {
            if (task2.uuid.equals(task22.uuid)) {
                if (!task2.name.equals(task22.name)) {
                    return false;
                }
                if (task2.priority.intValue() != task22.priority.intValue()) {
                    return false;
                }
                if (task2.status != task22.status) {
                    return false;
                }
                // A missing deadline or reminder maps to -1, so two missing dates compare equal
                // and a missing date differs from any real date other than -1 ms.
                Date date3 = task2.deadline;
                if (date3 == null) {
                    time = -1;
                } else {
                    time = date3.getTime();
                }
                Date date4 = task22.deadline;
                if (date4 == null) {
                    time2 = -1;
                } else {
                    time2 = date4.getTime();
                }
                if (time != time2) {
                    return false;
                }
                Date date5 = task2.reminder;
                if (date5 == null) {
                    time3 = -1;
                } else {
                    time3 = date5.getTime();
                }
                Date date6 = task22.reminder;
                if (date6 == null) {
                    time4 = -1;
                } else {
                    time4 = date6.getTime();
                }
                if (time3 != time4) {
                    return false;
                }
                if (taskDraft.subItems.size() != taskDraft2.subItems.size()) {
                    return false;
                }
                // Besides the subitem count, the number of completed subitems must match, so
                // ticking a subitem off marks the row changed.
                if (taskDraft.countCompletedSubItems() != taskDraft2.countCompletedSubItems()) {
                    return false;
                }
                if (task2.isExpanded().booleanValue() != task22.isExpanded().booleanValue()) {
                    return false;
                }
                Date date7 = task2.deadline;
                if (date7 == null) {
                    time5 = -1;
                } else {
                    time5 = date7.getTime();
                }
                Date date8 = task22.deadline;
                if (date8 != null) {
                    j = date8.getTime();
                }
                if (time5 != j) {
                    return false;
                }
                // getNote() and projectId are compared with equals on the old task, so both must
                // be non-null there.
                if (!task2.getNote().equals(task22.getNote())) {
                    return false;
                }
                if (!task2.projectId.equals(task22.projectId)) {
                    return false;
                }
                if (task2.durationSeconds != task22.durationSeconds) {
                    return false;
                }
                if (task2.pomodoroCount != task22.pomodoroCount) {
                    return false;
                }
                // History length is the last check. A difference in entry count alone marks the
                // row changed.
                if (taskDraft2.history.size() != taskDraft.history.size()) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        ArrayList arrayList = this.oldItems;
        // A null old list reports size 0, so DiffUtil treats every new row as an insert.
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }
}
