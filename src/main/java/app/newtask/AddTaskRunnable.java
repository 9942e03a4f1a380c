/*
 * Runs the steps that prepare and finish the add-task sheet, with the constructor's int picking
 * the step. Step 0 chooses fragment.selectedProject from the static AddTaskFragment.currentProject
 * and hands step 1 to the main-thread executor, which shows that project's name and icon. Any
 * other value refreshes a TaskActivity's list and closes the sheet. Steps 0 and 1 share state only
 * through the fragment's fields.
 */
package app.newtask;

import android.graphics.BitmapFactory;

import androidx.appcompat.app.AppCompatActivity;

import com.dallevia.common.XCRoundImageView;
import com.dallevia.newtask.AddTaskFragment;
import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskActivity;

import app.model.Project;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.support.DateScreenUtils;
import app.support.MainThreadExecutor;

public final class AddTaskRunnable implements Runnable {
    public final int action;
    public final AddTaskFragment fragment;

    public AddTaskRunnable(AddTaskFragment addTaskFragment, int action) {
        this.action = action;
        this.fragment = addTaskFragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                {
                    // Resolve the initial project on a background thread, then update the UI on the main thread
                    Project sourceProject = AddTaskFragment.currentProject;
                    int type = sourceProject.type;
                    AddTaskFragment fragment = this.fragment;
                    // Types 1000 and 7005 keep the current project; every other type falls back to
                    // the project named "id-task-tasks".
                    if (type != 1000) {
                        if (type == 2000) {
                            fragment.selectedProject = TaskStatistics.getInstance().getProjectByName("id-task-tasks")
;
                        } else if (type == 3000) {
                            fragment.selectedProject = TaskStatistics.getInstance().getProjectByName("id-task-tasks")
;
                            // Type 3000 also puts the current project's uuid into selectedTags,
                            // which the tag dialog later starts from.
                            fragment.selectedTags.add(AddTaskFragment.currentProject.uuid);
                        } else if (type != 7005) {
                            fragment.selectedProject = TaskStatistics.getInstance().getProjectByName("id-task-tasks")
;
                        } else {
                            fragment.selectedProject = sourceProject;
                        }
                    } else {
                        fragment.selectedProject = sourceProject;
                    }
                    ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(new AddTaskRunnable(fragment, 1));
                    return;
                }
            case 1:
                {
                    AddTaskFragment fragment = this.fragment;
                    // By the time this posted step runs the fragment may have been removed, so
                    // views are only touched while it is still added.
                    if (fragment.isAdded()) {
                        fragment.projectName.setText(fragment.selectedProject.getName());
                        int type = fragment.selectedProject.type;
                        XCRoundImageView projectIcon = fragment.projectIcon;
                        // Type 7005 shows the bundled project_tasks image without round clipping;
                        // other projects get a 13 dp square of their colour with round cut on,
                        // e.g. color "FF5722" becomes "#FF5722".
                        if (type == 7005) {
                            projectIcon.setEnableRoundCut(false);
                            fragment.projectIcon.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.project_tasks));
                        } else {
                            projectIcon.setEnableRoundCut(true);
                            fragment.projectIcon.setImageBitmap(DateScreenUtils.createColorBitmap(
                                    DateScreenUtils.dpToPx(AddTaskFragment.activity, 13),
                                    DateScreenUtils.dpToPx(AddTaskFragment.activity, 13),
                                    "#" + fragment.selectedProject.color));
                        }
                    }
                    return;
                }
            default:
                // Skipped once the activity is finishing or destroyed, so neither the list refresh
                // nor close runs on a screen that is going away.
                if (!AddTaskFragment.activity.isFinishing() && !AddTaskFragment.activity.isDestroyed()) {
                    AppCompatActivity activity = AddTaskFragment.activity;
                    if (activity instanceof TaskActivity) {
                        TaskActivity taskActivity = (TaskActivity) activity;
                        // Rebuilds the list from taskActivity.taskItems before closing; host
                        // activities of any other type only get the close.
                        taskActivity.updateItems(taskActivity.buildItemList(taskActivity.taskItems), true);
                    }
                    this.fragment.close();
                }
                return;
        }
    }
}
