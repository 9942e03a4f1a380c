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
    public Subtask project;
    public PomodoroRecord entry;
    public int elapsed;
    public int progress;
    public Date date;
    public int type;

    public ListItem2() {
        task = null;
        project = null;
        entry = null;
        elapsed = 0;
        progress = 0;
        date = null;
        // Type 4 is the default for a new row that has no content set.
        type = 4;
    }

    // Leaves every field at its default value
    public ListItem2(int i) {}
}
