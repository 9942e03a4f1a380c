/*
 * Tells DiffUtil how two TaskItem lists relate, so that list updates can be animated instead of
 * fully redrawn. Rows are grouped by their priority field: 0 and 4 are task rows and count as the
 * same kind, 10 marks rows tied to a project, and any other value is a separate kind.
 * areItemsTheSame matches rows by kind and then by task or project uuid. areContentsTheSame, which
 * DiffUtil asks only about matched pairs, compares the fields that rows display.
 */
package app.ui2;

import androidx.recyclerview.widget.DiffUtil;

import app.model.Subtask;
import app.model.Task2;

import java.util.ArrayList;
import java.util.Date;

public final class TaskDiffCallback2 extends DiffUtil.Callback {
    public final ArrayList oldList;
    public final ArrayList newList;

    /**
     * Calling size() on both lists means a null list throws NullPointerException here, at
     * construction.
     */
    public TaskDiffCallback2(ArrayList arrayList, ArrayList arrayList2) {
        arrayList.size();
        arrayList2.size();
        this.oldList = arrayList;
        this.newList = arrayList2;
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        long oldDeadlineTime;
        long newDeadlineTime;
        TaskItem taskItem = (TaskItem) this.oldList.get(oldPosition);
        TaskItem taskItem2 = (TaskItem) this.newList.get(newPosition);
        // For rows of priority 10, the project name, project status, history size and task
        // duration are compared, so both project and task must be non-null. Any other non-task
        // kind always reports unchanged contents.
        if (taskItem.priority != 0 && taskItem.priority != 4) {
            if (taskItem.priority == 10) {
                Subtask subtask = taskItem.project;
                Subtask subtask2 = taskItem2.project;
                return subtask.name.equals((Object) subtask2.name) && subtask.status == subtask2.status && taskItem2.history.size() == taskItem.history.size() && taskItem2.task.durationSeconds == taskItem.task.durationSeconds;
            }
            return true;
        }
        Task2 task = taskItem.task;
        Task2 task2 = taskItem2.task;
        // Task rows must first match on name, duration and priority. name is compared with equals,
        // so the old task's name must be non-null.
        if (task.name.equals(task2.name) && task.durationSeconds == task2.durationSeconds && task.priority == task2.priority) {
            // missing dates compare as -1
            Date date = task.deadline;
            // A missing date is treated as -1 on either side, so two null deadlines match, and a
            // null against a set date does not.
            long newDateTime = -1;
            if (date == null) {
                oldDeadlineTime = -1L;
            } else {
                oldDeadlineTime = date.getTime();
            }
            Date date2 = task2.deadline;
            if (date2 == null) {
                newDeadlineTime = -1L;
            } else {
                newDeadlineTime = date2.getTime();
            }
            if (oldDeadlineTime == newDeadlineTime) {
                Date date3 = task.reminder;
                long oldTime;
                if (date3 == null) {
                    oldTime = -1L;
                } else {
                    oldTime = date3.getTime();
                }
                Date date4 = task2.reminder;
                long newTime;
                if (date4 == null) {
                    newTime = -1L;
                } else {
                    newTime = date4.getTime();
                }
                // After the reminder check, the sub-item count, the number of completed sub-items
                // and the completed flag must all match before remindOn is examined.
                if (oldTime == newTime && taskItem.subItems.size() == taskItem2.subItems.size() && taskItem.countCompletedSubItems() == taskItem2.countCompletedSubItems() && task.completed == task2.completed) {
                    Date date5 = task.remindOn;
                    if (date5 == null) {
                        oldTime = -1L;
                    } else {
                        oldTime = date5.getTime();
                    }
                    // newDateTime still holds its initial -1, which covers a null remindOn on the
                    // new task.
                    Date date6 = task2.remindOn;
                    if (date6 != null) {
                        newDateTime = date6.getTime();
                    }
                    // projectId and extra are compared with equals, so both must be non-null on
                    // the old task.
                    return oldTime == newDateTime && task.projectId.equals((Object) task2.projectId) && task.extra.equals(task2.extra) && task.repeatType == task2.repeatType && task.status == task2.status && taskItem.history.size() == taskItem2.history.size();
                }
            }
        }
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        boolean sameItem;
        boolean sameKind;
        TaskItem taskItem = (TaskItem) this.oldList.get(oldPosition);
        TaskItem taskItem2 = (TaskItem) this.newList.get(newPosition);
        Task2 task = taskItem.task;
        String oldName = task.name;
        Task2 task2 = taskItem2.task;
        String newName = task2.name;
        // Task.name is read above before any kind check, so every row in both lists needs a
        // non-null task. Priorities 0 and 4 are interchangeable, so a task moving from 0 to 4 with
        // the same uuid stays the same item.
        boolean oldIsTask = taskItem.priority == 0 || taskItem.priority == 4;
        if (taskItem.priority == taskItem2.priority || oldIsTask && (taskItem2.priority == 0 || taskItem2.priority == 4)) {
            sameKind = true;
        } else {
            sameKind = false;
        }
        if (sameKind) {
            // Non-task kinds with equal priority match here without a uuid check. Task kinds also
            // need equal task uuids.
            if ((taskItem.priority != 0 && taskItem.priority != 4) || task.uuid.equals((Object) task2.uuid)) {
                sameItem = true;
            } else {
                sameItem = false;
            }
        }
        else {
            sameItem = false;
        }
        if (!sameItem) {
            return false;
        }
        // Priority 10 rows additionally need both projects present with equal uuids. A null
        // project on either side counts as a different item.
        if (taskItem.priority == 10) {
            Subtask subtask = taskItem.project;
            Subtask subtask2 = taskItem2.project;
            if (!(subtask == null || subtask2 == null || !subtask.uuid.equals((Object) subtask2.uuid))) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getNewListSize() {
        ArrayList arrayList = this.newList;
        // A null list counts as empty.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final int getOldListSize() {
        ArrayList arrayList = this.oldList;
        return arrayList != null ? arrayList.size() : 0;
    }
}
