package app.calendar.ui;

import java.util.Date;

import app.model.PomodoroRecord;
import app.model.Subtask;
import app.model.Task2;

/**
 * One calendar list row. The type field picks which of task, project or entry is filled.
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
    public int itemType;

    public ListItem2() {
        task = null;
        subtask = null;
        pomodoro = null;
        focusMinutes = 0;
        completedCount = 0;
        date = null;
        // Type 4 is the default for a new row that has no content set.
        itemType = 4;
    }

    // Leaves every field at its default value
    public ListItem2(int i) {}
}
