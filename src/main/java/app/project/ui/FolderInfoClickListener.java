/*
 * Click handler for the folder-info screen, where actionType picks the behaviour. With 0 the
 * screen just closes. Any other value saves the folder, but only for premium users. Saving clears
 * the sync flags, marks the folder changed, stores the extra projects, schedules a sync and
 * returns the folder uuid as the result. Non-premium users are sent to the upgrade screen and
 * nothing is saved.
 */
package app.project.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.pomodoro.R;
import com.dallevia.project.FolderInfoActivity;
import com.dallevia.settings.UpgradeActivity2;

import app.model.Project;
import app.UserSession;
import app.support.TaskStatistics;
import app.sync.SyncManager2;

import java.util.ArrayList;

public final class FolderInfoClickListener implements View.OnClickListener {
    public final int actionType;
    public final FolderInfoActivity activity;

    public FolderInfoClickListener(FolderInfoActivity activity, int actionType) {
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
                FolderInfoActivity activity = this.activity;
                final int createMode = FolderInfoActivity.MODE_CREATE;

                UserSession userSession = UserSession.getInstance();
                if (userSession.isPremium()) {
                    Project folder = activity.folder;
                    // Clearing sync flags the folder as having local changes for the sync
                    // scheduled below.
                    folder.sync = false;
                    folder.isProjectFolder = true;

                    // Mode 0 takes the same store path as editing and only adds an analytics event
                    // with no parameters.
                    if (activity.mode == 0) {
                        TaskStatistics.getInstance().markProjectDirty(activity.folder);

                        FirebaseAnalytics.getInstance(activity).logEvent("创建清单夹", null);
                    } else {
                        TaskStatistics.getInstance().markProjectDirty(activity.folder);
                    }
                    if (!activity.adapter.extraItems.isEmpty()) {
                        // The copy holds the same Project objects, so clearing sync in the loop
                        // changes the adapter's entries as well.
                        ArrayList<Project> projects = new ArrayList<Project>(activity.adapter.extraItems);
                        for (Project i : projects) {
                            i.sync = false;

                        }
                        TaskStatistics.getInstance().saveProjects(projects);
                    }
                    final SyncManager2 syncManager = SyncManager2.instance;
                    syncManager.scheduleDelayedSync();
                    Intent intent = new Intent();
                    // The caller receives the folder's uuid under the "UUID" key along with
                    // RESULT_OK.
                    intent.putExtra("UUID", activity.folder.uuid);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // The info screen stays open behind the upgrade screen.
                    Intent intent = new Intent(activity, UpgradeActivity2.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            }
        }
    }
}
