/*
 * Carries out a confirmed delete or hide of one row in the project list. ProjectListCallback
 * builds it with the row position and a mode, and sets it as a dialog's confirm button. On click
 * it reads the row's Project from owner.activity.adapter.items and calls
 * TaskStatistics.deleteProject or hideProject. It then schedules a delayed sync, removes the row
 * and notifies the adapter. Last, it runs an m0_2 carrying a BadgeUpdateTask on the
 * ReminderNotifier executor.
 */
package app.project.ui;

import android.content.DialogInterface;

import app.model.Project;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.ui.MultiTypeAdapter;
import androidx.lifecycle.m0_2;

import com.dallevia.project.ProjectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ProjectConfirmListener implements DialogInterface.OnClickListener {

    public final ProjectListCallback owner;

    /**
     * This is the adapter index captured when the dialog was built. On confirm, the row taken is
     * whatever sits at that index at that moment.
     */
    public final int position;

    // 0 deletes the project, any other value hides it
    public final int mode;

    public ProjectConfirmListener(ProjectListCallback ownerClass, int position, int modeId) {
        this.mode = modeId;
        this.owner = ownerClass;
        this.position = position;
    }

    /**
     * The clicked button index is not read, so the action depends only on mode.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                MultiTypeAdapter adapter = this.owner.activity.adapter;
                ArrayList items = (ArrayList) adapter.items;
                int position = this.position;
                Project project = (Project) ((HashMap) items.get(position)).get("project");
                TaskStatistics.getInstance().getClass();
                TaskStatistics.deleteProject(project);
                // The sync is scheduled after the storage change and before the row leaves the
                // list. The row is removed from items before notifyItemRemoved, so the adapter's
                // count already matches when it is notified.
                SyncManager2.instance.scheduleDelayedSync();
                ((ArrayList) adapter.items).remove(position);
                adapter.notifyItemRemoved(position);
                // adapter.context is cast to ProjectActivity, so the adapter must have been built
                // with that activity as its context.
                ProjectActivity activity = (ProjectActivity) adapter.context;
                activity.getClass();
                BadgeUpdateTask calendarViewHolder = new BadgeUpdateTask(activity);
                ((Executor) ReminderNotifier.getExecutor().host).execute(new m0_2(activity, false, calendarViewHolder));
                return;
            }
            default: {
                MultiTypeAdapter adapter = this.owner.activity.adapter;
                ArrayList items = (ArrayList) adapter.items;
                int position = this.position;
                Project project = (Project) ((HashMap) items.get(position)).get("project");
                TaskStatistics.getInstance().getClass();
                TaskStatistics.hideProject(project);

                SyncManager2.instance.scheduleDelayedSync();
                ((ArrayList) adapter.items).remove(position);
                adapter.notifyItemRemoved(position);
                ProjectActivity activity = (ProjectActivity) adapter.context;
                activity.getClass();
                BadgeUpdateTask calendarViewHolder = new BadgeUpdateTask(activity);
                ((Executor) ReminderNotifier.getExecutor().host).execute(new m0_2(activity, false, calendarViewHolder));
                return;
            }
        }
    }
}
