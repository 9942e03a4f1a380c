/*
 * A serializable list-row model that pairs a Task2 with its priority, date and pomodoro count,
 * plus labels split from the task's tags and a list of subtask items. countCompletedSubItems
 * tallies how many of those subtasks are marked completed.
 */
package app.ui2;

import app.model.Subtask;
import app.model.Task2;
import app.support.TaskStatistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public final class TaskItem implements Serializable {
    public Task2 task;

    public int pomodoroCount;
    public int priority;
    public String title;
    public Date date;
    public Subtask project;
    public ArrayList labels;
    public ArrayList history;
    public ArrayList subItems;

    public int status;

    public TaskItem() {
        this.pomodoroCount = 0;
        this.title = null;
        this.date = null;
        this.task = null;
        this.project = null;
        this.labels = new ArrayList();
        this.history = new ArrayList();
        this.subItems = new ArrayList();
        this.priority = 0;
        this.status = 0;
    }

    /**
     * Every field is first reset to its default, then priority, date, count and task are
     * overwritten; title and project stay null.
     */
    public TaskItem(Task2 task, int priority, Date date, int pomodoroCount) {
        this.pomodoroCount = 0;
        this.title = null;
        this.date = null;
        this.task = null;
        this.project = null;
        this.labels = new ArrayList();
        this.history = new ArrayList();
        this.subItems = new ArrayList();
        this.status = 0;
        this.priority = priority;
        this.title = null;
        this.date = date;
        this.pomodoroCount = pomodoroCount;
        this.task = task;
        this.project = null;
        // With a null task, labels stays the empty list set above.
        if (task != null) {
            TaskStatistics statistics = TaskStatistics.getInstance();
            String projectIds = this.task.getTags();
            statistics.getClass();
            this.labels = TaskStatistics.splitProjects(projectIds);
        }
    }

    /**
     * Every element of subItems must be a Subtask, or the cast throws; an empty list returns 0,
     * and three subtasks with two completed return 2.
     */
    public final int countCompletedSubItems() {
        int completedCount = 0;

        for (int index = 0; index < this.subItems.size(); ++index) {
            if (((Subtask) this.subItems.get(index)).completed) {
                ++completedCount;
            }
        }

        return completedCount;
    }
}
