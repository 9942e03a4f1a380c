package app.calendar.ui;

import java.util.Date;

import app.model.task.PomodoroRecord;
import app.model.task.Subtask;
import app.model.task.Task2;

/**
 * One row of the completed list (CompletedActivity1, MultiTypeAdapter type 6). The type picks the
 * filled field: 0 a pomodoro, 1 a completed task, 2 a completed subtask, 3 a day header (date,
 * focusMinutes, completedCount), 4 the "show more" row.
 */
public final class ListItem2 {
    public Task2 task;
    public Subtask subtask;
    public PomodoroRecord pomodoro;
    /** Header rows: the day's focus time in minutes. */
    public int focusMinutes;
    /** Header rows: the number of tasks and subtasks completed that day. */
    public int completedCount;
    public Date date;
    public int type;

    public ListItem2() {
        task = null;
        subtask = null;
        pomodoro = null;
        focusMinutes = 0;
        completedCount = 0;
        date = null;
        // Type 4 is the default for a new row that has no content set.
        type = 4;
    }

    // Leaves every field at its default value
    public ListItem2(int i) {}
}
