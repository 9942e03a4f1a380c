/*
 * A single click listener whose mode picks what a tap does. Mode 0 makes a subtask the current
 * task in the task detail list. Mode 1 opens or closes a project folder row by inserting its
 * subproject rows into, or collapsing them out of, a project list. Any other mode clears a
 * subtask's completion, saves it and schedules a sync. Each branch casts the shared adapter,
 * holder and payload fields to the types it expects, so a caller must pass types that match the
 * mode. Each branch also ignores taps that its tap guard reports as too quick.
 */
package app.ui2;


import compat.DrawableUtils;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

import app.async.TaskMap;
import app.calendar.ui.DetailViewHolder;
import app.model.Project;
import app.model.Subtask;
import app.project.ui.TaskViewHolder;
import app.UserSession;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.ui.MultiTypeAdapter;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;

public final class ClickHandler2 implements View.OnClickListener {

    /**
     * Mode 0 and mode 1 have their own branches in onClick; every other value takes the default
     * branch.
     */
    public final int mode;
    /**
     * Cast to TaskDetailAdapter in mode 0 and to MultiTypeAdapter in every other mode.
     */
    public final RecyclerView.Adapter listener;
    public final RecyclerView.ViewHolder holder;
    /**
     * A Subtask in mode 0 and in the default branch, a Project in mode 1.
     */
    public final Serializable payload;

    /**
     * Fixes the mode at 2, which reaches the default branch of onClick, so holders built this way
     * reopen a completed subtask.
     */
    public ClickHandler2(MultiTypeAdapter listener, DetailViewHolder holder, Subtask subTask) {
        this.mode = 2;
        this.listener = listener;
        this.holder = holder;
        this.payload = subTask;
    }

    /**
     * Takes its arguments in a different order from the three-argument constructor, and the mode
     * is passed in rather than fixed.
     */
    public ClickHandler2(RecyclerView.Adapter listener, Serializable payload, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.payload = payload;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int mode = this.mode;
        RecyclerView.Adapter adapter = listener;
        Serializable subTask = payload;
        RecyclerView.ViewHolder holder = this.holder;

        switch (mode) {
            case 0: {
                TaskDetailAdapter detailAdapter = (TaskDetailAdapter) adapter;
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                // Rows are refreshed only while a task is selected, so the old current task's
                // rows drop their mark.
                if (!Instances.instance.isNone()) {
                    // refresh the open subtask rows that match the session's current task
                    for (int i = 0; i < detailAdapter.items.size(); i++) {
                        // Rows of type 6 whose subtask uuid equals the session's current task id
                        // get DispatchRunnable kind 5 for their index, posted 100 ms later.
                        ListItem item = (ListItem) detailAdapter.items.get(i);
                        if (item.type == 6 && item.data != null
                                && item.data.uuid.equals(UserSession.getInstance().getCurrentTaskId())) {
                            new Handler().postDelayed(new DispatchRunnable(i, 5, detailAdapter), 100L);
                        }
                    }
                }
                // This runs after the loop, so the loop matches rows against the task id as it
                // stood before the tapped subtask is set.
                Instances.instance.setCurrentTask((Subtask) subTask);
                if (Instances.instance != null) {
                    new Handler().postDelayed(new androidx.emoji2.text.o_2(13), 200L);
                    // Rebinds the tapped row so that it shows its new state.
                    detailAdapter.notifyItemChanged(((SubtaskViewHolder2) holder).getAdapterPosition());
                }
                return;
            }
            case 1: {
                Project project = (Project) subTask;

                TaskViewHolder viewHolder = (TaskViewHolder) holder;

                MultiTypeAdapter viewAdapter = ((MultiTypeAdapter) adapter);
                Context context = (ProjectActivity) viewAdapter.context;
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                project.getName();
                // An expanded project is collapsed from the tapped position and its arrow turns
                // down; otherwise its subprojects are inserted below it.
                boolean expand = project.isExpanded();
                if (expand) {
                    viewAdapter.collapseFolder(viewHolder.getAdapterPosition());
                    viewHolder.menuButton.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.folder_down_indicator));
                } else {
                    int start = viewHolder.getAdapterPosition();
                    // Each row in the adapter's items is a map that holds the Project under
                    // "project" and its info text under "value".
                    Project folder = (Project) ((HashMap) ((ArrayList) viewAdapter.items).get(start)).get("project");
                    folder.getName();
                    // expand project, load subprojects
                    folder.isFolderOpen = true;
                    TaskStatistics.getInstance().getClass();
                    // The folder is flagged open and marked dirty before its child projects are
                    // listed by its uuid.
                    TaskStatistics.markProjectDirty(folder);
                    TaskStatistics.getInstance().getClass();
                    ArrayList<Project> subprojects = TaskStatistics.listProjectsByTag(folder.uuid);
                    ArrayList loadedItems = (ArrayList) viewAdapter.items;
                    AbstractMap collapsedProject = new TaskMap();
                    collapsedProject.put("project", folder);
                    collapsedProject.put("value", ((HashMap) ((ArrayList) viewAdapter.items).get(start)).get("value"));
                    // Replaces the tapped row with a TaskMap that holds the same project and
                    // value, so the row's index stays put.
                    loadedItems.set(start, collapsedProject);
                    ArrayList<Project> subs = subprojects;
                    int count = subs.size();
                    // Children are read last to first and each is inserted at start + 1, which
                    // keeps them in list order: for [A, B, C], C goes in first, then B above it,
                    // then A, giving A, B, C.
                    for (int i = count - 1; i >= 0; --i) {
                        Project childProject = subs.get(i);
                        TaskStatistics.getInstance().getClass();
                        double hours = TaskStatistics.sumTagHoursByTask(childProject.uuid);
                        TaskStatistics.getInstance().getClass();
                        int tasksOfTag = TaskStatistics.countTasksOfTag(childProject.uuid);
                        // Hours become seconds rounded up before formatting, so 1.5 h gives 5400 s
                        // and 0.0001 h (0.36 s) gives 1 s. The task count fills the second slot of
                        // project_info.
                        String description = String.format(
                                context.getString(R.string.project_info),
                                DateScreenUtils.formatDurationLocalized((int) Math.ceil(hours * 3600.0)),
                                tasksOfTag
                        );
                        HashMap<String, Object> projectTask = new HashMap<>();
                        projectTask.put("project", childProject);
                        projectTask.put("value", (String) description);
                        ((ArrayList) viewAdapter.items).add(start + 1, projectTask);
                    }
                    // Reports count new rows starting just below the folder. With no subprojects,
                    // count is 0 and no rows are reported.
                    viewAdapter.notifyItemRangeInserted(start + 1, count);
                    // The folder's holder is found through the RecyclerView kept in the adapter's
                    // extra field. Its divider is hidden when hasSubprojects reports true for that
                    // row.
                    TaskViewHolder vh = (TaskViewHolder) ((RecyclerView) viewAdapter.extra).findViewHolderForAdapterPosition(start);
                    if (viewAdapter.hasSubprojects(start)) {
                        vh.divider.setVisibility(View.GONE);
                    } else {
                        vh.divider.setVisibility(View.VISIBLE);
                    }
                    viewHolder.menuButton.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.folder_up_indicator));
                }
                return;
            }
            default: {
                DetailViewHolder viewHolder = (DetailViewHolder) holder;
                if (DateScreenUtils.isRepeatedTap()) {
                    return;
                }
                int pos = viewHolder.getAdapterPosition();
                // A position of -1 means the holder is not bound to an adapter row, so there is no
                // row to update.
                if (pos == -1) {
                    return;
                }
                PomodoroHelper.getInstance().getClass();
                Subtask data = (Subtask) subTask;
                data.completed = false;
                data.completedTime = null;
                // Clearing the completed flag and time and marking the subtask unsynced comes
                // before the save, so the saved record and the sync scheduled next both carry the
                // reopened state.
                data.synced = false;
                TaskStatistics.getInstance().getClass();
                TaskStatistics.saveSubtask(data);
                SyncManager2.instance.scheduleDelayedSync();
                MultiTypeAdapter.styleCompletedTask(((MultiTypeAdapter) adapter), viewHolder);
                // Posts DispatchRunnable kind 14 for the row's position, with this handler, 300 ms
                // later.
                new Handler().postDelayed(new DispatchRunnable(pos, 14, this), 300);
                return;
            }
        }
    }
}
