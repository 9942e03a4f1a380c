/*
 * Click handler for the project info screen, where actionType 0 simply closes it. Any other value
 * saves the project when its trimmed name is not empty, then closes the screen in every case.
 * Saving picks the colour, resets both state fields and the sync flag, marks the project changed,
 * schedules a sync and notifies listeners.
 */
package app.project.ui;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.project.ProjectInfoActivity;

import app.support.AppState;
import app.support.TaskStatistics;
import app.sync.SyncManager2;

public final class ProjectSaveClickListener implements View.OnClickListener {
    public final int actionType;
    public final ProjectInfoActivity activity;

    public ProjectSaveClickListener(ProjectInfoActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.actionType) {
            case 0: {
                this.activity.finish();

                break;
            }
            default: {
                ProjectInfoActivity activity = this.activity;
                // The name is read from the adapter's project and trimmed; for example, "  Work  "
                // becomes "Work", while "   " becomes empty and nothing is saved.
                String name = activity.adapter.project.name.trim();

                if(!name.isEmpty()) {
                    // If no colour has been chosen (an empty string), the first palette entry is
                    // used.
                    if(((String) activity.adapter.colorAdapter.data).equals("")) {
                        activity.project.color = (String) AppState.colorsHex.get(0);
                    }
                    else {
                        activity.project.color = (String) activity.adapter.colorAdapter.data;

                    }

                    activity.project.name = name;
                    PomodoroFregment fragment = AppState.pomodoroFragment;
                    activity.project.state = 0;
                    activity.project.projectState = 0;
                    // Clearing sync marks the project as changed locally for the sync scheduled
                    // below.
                    activity.project.sync = false;


                    if (activity.mode == 0) {
                        TaskStatistics.getInstance().markProjectDirty(
                                activity.project);

                        FirebaseAnalytics.getInstance(activity).logEvent("创建清单", null);
                    } else {
                        TaskStatistics.getInstance().markProjectDirty(
                                activity.project);
                    }
                    final SyncManager2 syncManager = SyncManager2.instance;
                    syncManager.scheduleDelayedSync();
                    activity.notifyProjectChanged();
                }
                // Runs even when the name is blank, so a blank name closes the screen without
                // saving.
                activity.finish();

                break;
            }
        }
    }
}
