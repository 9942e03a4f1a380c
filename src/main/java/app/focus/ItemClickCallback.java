package app.focus;

import app.model.task.Subtask;
import app.model.task.Task2;

/**
 * Receives task-picker events.
 */
public interface ItemClickCallback {
    void onClose();

    void onItemClick(Task2 task, Subtask subtask);
}
