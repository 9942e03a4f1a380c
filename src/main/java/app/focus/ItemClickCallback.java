/*
 * The callback a task list uses to report a tapped task, with an optional subtask, or that it was
 * closed.
 */
package app.focus;

import app.model.Subtask;
import app.model.Task2;

public interface ItemClickCallback {
    void onClose();

    void onItemClick(Task2 task, Subtask subtask);
}
