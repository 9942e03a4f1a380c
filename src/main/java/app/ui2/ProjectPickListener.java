package app.ui2;

import com.dallevia.task.TaskActivity;

import java.util.concurrent.Executor;

import app.dispatch.SslErrorTask;
import app.model.Project;
import app.support.ReminderNotifier;

/**
 * Moves the tasks selected in the task list to the picked project (SslErrorTask kind 6 does it
 * off the main thread), as TaskActivityListener does for a picked deadline.
 */
public final class ProjectPickListener implements ProjectSelectListener {
    public final TaskActivity activity;

    public ProjectPickListener(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onProjectSelected(Project project) {
        TaskActivity taskActivity = this.activity;
        ((Executor) ReminderNotifier.getExecutor().host).execute(new SslErrorTask(taskActivity, taskActivity.taskListAdapter.selectedIds, project, 6));
    }
}
