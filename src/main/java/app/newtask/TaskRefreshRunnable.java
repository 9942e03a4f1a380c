package app.newtask;

import app.model.Task2;
import app.support.AppState;

/**
 * Runs on the UI thread with a task picked outside the task list (kind 1: the widget's "start task"
 * button, RankBadgeTask 1): the timer starts that task.
 */
public final class TaskRefreshRunnable implements Runnable {
    public final Task2 task;
    public final int kind;

    public TaskRefreshRunnable(Task2 task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Without the pomodoro screen the picked task is dropped, not started. kind does not
        // change this.
        if (AppState.pomodoroFragment != null) {
            AppState.pomodoroFragment.startTask(task);
        }
    }
}
