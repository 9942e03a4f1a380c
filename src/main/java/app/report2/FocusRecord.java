/*
 * Focus seconds for one task and project plus a list of further items; the no-argument constructor
 * leaves every field at its default, including a null items list.
 */
package app.report2;

import java.util.ArrayList;

import app.model.Project;
import app.model.Task2;

public final class FocusRecord {
    public int focusSeconds;
    public Project project;
    public Task2 task;
    public ArrayList items;

    public FocusRecord(int focusSeconds, Task2 task, Project project) {
        items = new ArrayList<>();
        this.focusSeconds = focusSeconds;
        this.task = task;
        this.project = project;
    }

    public FocusRecord() {}
}
