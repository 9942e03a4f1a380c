/*
 * Positive-button handler for the project confirmation dialogs, where actionType 0 deletes the
 * project and any other value hides it. Both branches then schedule a sync, notify that the
 * project changed and close the info screen. ProjectMenuClickListener creates it with 0 for delete
 * and 1 for hide.
 */
package app.project.ui;

import android.content.DialogInterface;

import com.dallevia.project.ProjectInfoActivity;

import app.support.TaskStatistics;
import app.sync.SyncManager2;

public final class ProjectDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final int actionType;
    public final ProjectInfoActivity activity;

    public ProjectDeleteConfirmListener(ProjectInfoActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.actionType) {
            case 0: {
            final ProjectInfoActivity activity = this.activity;
            // The store is changed before the sync is scheduled and before the change notification
            // is sent.
            TaskStatistics.getInstance().deleteProject(activity.project);
            final SyncManager2 syncManager = SyncManager2.instance;
            syncManager.scheduleDelayedSync();
            activity.notifyProjectChanged();
            activity.finish();

                break;
            }
            default: {
                final ProjectInfoActivity activity = this.activity;
                TaskStatistics.getInstance().hideProject(activity.project);

                final SyncManager2 syncManager = SyncManager2.instance;
                syncManager.scheduleDelayedSync();
                activity.notifyProjectChanged();
                // The info screen closes only after the notification has been sent.
                activity.finish();

                break;
            }
        }
    }
}
