/*
 * Handles drag-to-reorder and swipe-menu taps in a ProjectActivity's project list. Both read and
 * change activity.adapter.items, an ArrayList of HashMaps whose "project" key holds the row's
 * Project. onItemMove checks the target row's type and swaps the two rows. It then gives the moved
 * project a new order, marks it dirty through TaskStatistics and schedules a delayed sync before
 * telling the adapter. onItemClick picks an action from the row's project type, the swipe
 * direction and the menu item index. The action may open an info screen, archive or untag at once,
 * or ask through a ProjectConfirmListener before deleting or hiding. Every change to stored data
 * is followed by SyncManager2.instance.scheduleDelayedSync().
 */
package app.project.ui;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;
import com.dallevia.project.TagInfoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.ui.MultiTypeAdapter;
import androidx.lifecycle.m0_2;
import app.support.ReminderNotifier;
import app.model.Project;
import app.text.TaskStore;
import app.dispatch4.ToastHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

public final class ProjectListCallback implements SwipeMenuItemClickListener, OnItemMoveListener {

    /**
     * Every callback reads this activity's adapter and items, and the activity is also the Context
     * for dialogs and toasts.
     */
    public final ProjectActivity activity;

    public ProjectListCallback(ProjectActivity projectActivity) {
        this.activity = projectActivity;
    }

    /**
     * Returns false, leaving the list untouched, when the target row does not accept a drop.
     * Otherwise it returns true after the swap, the re-ordering and the notifyItemMoved call.
     */
    @Override
    public boolean onItemMove(RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {
        fromViewHolder.getItemViewType();
        toViewHolder.getItemViewType();

        ProjectActivity activity = this.activity;

        // Both rows are looked up by their current adapter positions before any swap, so toProject
        // is the project the dragged row is being moved onto.
        Project toProject = (Project) ((HashMap) ((ArrayList) activity.adapter.items).get(toViewHolder.getAdapterPosition())).get("project");
        Project fromProject = (Project) ((HashMap) ((ArrayList) activity.adapter.items).get(fromViewHolder.getAdapterPosition())).get("project");

        toProject.getName();
        fromProject.getName();

        boolean restriction, isSystemType, isTagType;

        // A drop is allowed only onto a type 1000 project whose parent id is null or empty, or
        // onto a type 2000 or 3000 project. The dragged row's own type is not checked.
        restriction = (toProject.type == 1000 && (toProject.getParentId() == null || toProject.getParentId().equals("")));
        isSystemType = toProject.type == 2000;
        isTagType = toProject.type == 3000;

        if (!restriction && !isSystemType && !isTagType) {
            return false;
        }
        MultiTypeAdapter adapter = activity.adapter;
        int fromPosition = fromViewHolder.getAdapterPosition();
        int toPosition = toViewHolder.getAdapterPosition();

        // Swapping in place moves the dragged row into toPosition, so the map read next belongs to
        // the dragged row.
        Collections.swap((ArrayList) adapter.items, fromPosition, toPosition);

        HashMap item = (HashMap) ((ArrayList) adapter.items).get(toPosition);

        Project project = (Project) item.get("project");

        // Give the moved project a sort order between its new neighbours
        if (toPosition == ((ArrayList) adapter.items).size() - 2) {
            TaskStatistics.getInstance();
            // A row landing at the next-to-last index takes TaskStatistics.maxProjectScore() as
            // its order instead of a neighbour average. For example, index 8 in a list of 10 is
            // handled this way.
            project.order = TaskStatistics.maxProjectScore();
        } else if (toPosition == 6) {
            ArrayList projects = (ArrayList) adapter.items;

            Project nextProject = (Project) ((HashMap) projects.get(toPosition + 1)).get("project");
            project.order = nextProject.order - 10000;
        } else {
            ArrayList projects = (ArrayList) adapter.items;
            Project prevProject = (Project) ((HashMap) projects.get(toPosition - 1)).get("project");
            Project nextProject2 = (Project) ((HashMap) ((ArrayList) adapter.items).get(toPosition + 1)).get("project");
            // Anywhere else, the order is the midpoint of both neighbours, computed as a double.
            // Orders 20000 and 30000 give 25000, and orders 1 and 2 give 1.5.
            project.order = (prevProject.order + nextProject2.order) / 2.0;
        }
        // sync is cleared and the same map is stored back at toPosition before markProjectDirty
        // and scheduleDelayedSync run. This is the store-then-sync order the other list actions
        // use.
        project.sync = false;
        item.put("project", project);
        ((ArrayList) adapter.items).set(toPosition, item);

        TaskStatistics.getInstance().getClass();
        {
            TaskStatistics.markProjectDirty(project);
            SyncManager2.instance.scheduleDelayedSync();
        }
        // The adapter is told only after the swap and the new order are stored, using the
        // positions read before the swap.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /** Rows are not swiped away (the list swipes only to open the row menu). */
    @Override
    public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
    }

    /**
     * The four type checks are separate ifs, but they compare one project's type against distinct
     * values, so at most one branch runs per tap.
     */
    @Override
    public void onItemClick(SwipeMenuBridge params) {
        // The menu is closed first, before any row is removed or any screen or dialog is opened.
        params.closeMenu();

        int resultCode, position, which;

        // direction tells which side's menu was tapped, and only -1 and 1 are handled. position is
        // the row's adapter index, and which is the item's index within that menu.
        resultCode = params.getDirection();
        position = params.getAdapterPosition();
        which = params.getPosition();

        ProjectActivity projectActivity = this.activity;

        Project project = (Project) ((HashMap) ((ArrayList) projectActivity.adapter.items).get(position)).get("project");

        // For type 7005, only item 0 in a direction -1 menu does anything: it opens the project
        // info screen.
        if (project.type == 7005) {
            if (resultCode == -1) {
                if (which == 0) {
                    projectActivity.adapter.openProjectInfo(position);
                }
            } else if (resultCode == 1) {
                // Every type shows the same short toast for direction 1 taps. Its text is built by
                // TaskStore.concat from the row position, the item index and two label strings.
                Toast.makeText(projectActivity, TaskStore.concat(position, which, "list第", "; 左侧菜单第")
, 0).show();
            }
        }

        // For type 2000, item 1 of the direction -1 menu archives the project at once with no
        // confirmation, and any other item opens the folder info screen.
        if (project.type == 2000) {
            if (resultCode == -1) {
                MultiTypeAdapter adapter = projectActivity.adapter;
                if (which == 1) {
                    Project folder = (Project) ((HashMap) ((ArrayList) adapter.items).get(position)).get("project");

                    TaskStatistics.getInstance().getClass();
                    // Archiving follows the same sequence as ProjectConfirmListener. It updates
                    // storage and schedules a sync, then removes the row and notifies the adapter.
                    // Last, it runs an m0_2 on the ReminderNotifier executor with the activity,
                    // false and a new BadgeUpdateTask.
                    TaskStatistics.archiveProject(folder);
                    SyncManager2.instance.scheduleDelayedSync();
                    ((ArrayList) adapter.items).remove(position);
                    adapter.notifyItemRemoved(position);
                    ProjectActivity activity = (ProjectActivity) adapter.context;
                    activity.getClass();
                    BadgeUpdateTask calendarViewHolder = new BadgeUpdateTask(activity);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new m0_2(activity, false, calendarViewHolder));
                } else {
                    adapter.openFolderInfo(position);
                }
            } else if (resultCode == 1) {
                Toast.makeText(projectActivity, TaskStore.concat(position, which, "list第", "; 左侧菜单第")
, 0).show();
            }
        }

        // For type 3000, item 1 removes the tag at once. Any other item opens TagInfoActivity for
        // the row's project, with TagInfoType 1, request code 88 and a slide transition.
        if (project.type == 3000) {
            if (resultCode == -1) {
                ProjectActivity activity;
                MultiTypeAdapter adapter = projectActivity.adapter;
                if (which == 1) {
                    Project tag = (Project) ((HashMap) ((ArrayList) adapter.items).get(position)).get("project");

                    TaskStatistics.getInstance().getClass();
                    TaskStatistics.removeProjectTag(tag);
                    SyncManager2.instance.scheduleDelayedSync();
                    ((ArrayList) adapter.items).remove(position);
                    adapter.notifyItemRemoved(position);
                    activity = (ProjectActivity) adapter.context;
                    activity.getClass();
                    BadgeUpdateTask calendarViewHolder = new BadgeUpdateTask(activity);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new m0_2(activity, false, calendarViewHolder));
                } else {
                    Intent tagInfoIntent = new Intent(activity = (ProjectActivity) adapter.context, TagInfoActivity.class);
                    Bundle bundle = new Bundle();

                    Project project1 = (Project) ((HashMap) ((ArrayList) adapter.items).get(position)).get("project");
                    if (project1 != null) {
                        bundle.putSerializable("project", project1);
                        tagInfoIntent.putExtras(bundle);
                        tagInfoIntent.putExtra("TagInfoType", 1);
                        activity.startActivityForResult(tagInfoIntent, 88);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            } else if (resultCode == 1) {
                Toast.makeText(projectActivity, TaskStore.concat(position, which, "list第", "; 左侧菜单第")
, 0).show();
            }
        }

        // For type 1000, item 0 opens the project info screen, item 2 asks before deleting, and
        // any other item asks before hiding.
        if (project.type == 1000) {
            if (resultCode == -1) {
                if (which == 2) {
                    boolean has;
                    TaskStatistics.getInstance().getClass();

                    // When hasAtMostOneProject() is true, nothing is deleted; instead a dialog
                    // with only an acknowledge button and no click listener explains why.
                    has = TaskStatistics.hasAtMostOneProject();

                    if (has) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(projectActivity);
                        builder.setTitle(projectActivity.getString(R.string.project_delete_one_project_message));
                        builder.setPositiveButton(projectActivity.getString(R.string.iknow), null);
                        builder.show();

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(projectActivity);
                        builder.setTitle(String.format(projectActivity.getString(R.string.project_delete_title), ((Project) ((HashMap) ((ArrayList) projectActivity.adapter.items).get(position)).get("project")).getName()));
                        builder.setMessage(projectActivity.getString(R.string.project_info_delete_description));
                        // The confirm button carries a ProjectConfirmListener in mode 0 with this
                        // row's position. The delete runs only when that button is pressed, and
                        // cancel does nothing.
                        builder.setPositiveButton(projectActivity.getString(R.string.confirm), new ProjectConfirmListener(this, position, 0));
                        builder.setNegativeButton(projectActivity.getString(R.string.cancel), null);
                        builder.show();

                        ToastHelper toastHelper = new ToastHelper(15);
                        toastHelper.show(0);
                    }
                } else if (which == 0) {
                    projectActivity.adapter.openProjectInfo(position);
                } else {
                    TaskStatistics.getInstance().getClass();
                    // Hiding is refused by the same hasAtMostOneProject() check that guards
                    // deleting.
                    boolean empty = TaskStatistics.hasAtMostOneProject();

                    if (empty) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(projectActivity);
                        builder.setTitle(projectActivity.getString(R.string.project_delete_one_project_message));
                        builder.setPositiveButton(projectActivity.getString(R.string.iknow), null);
                        builder.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(projectActivity);
                        builder.setTitle(String.format(projectActivity.getString(R.string.hide_project_title), ((Project) ((HashMap) ((ArrayList) projectActivity.adapter.items).get(position)).get("project")).getName()));
                        builder.setMessage(projectActivity.getString(R.string.project_info_hide_description));
                        // Mode 1 makes ProjectConfirmListener hide the project on confirm rather
                        // than delete it.
                        builder.setPositiveButton(projectActivity.getString(R.string.confirm), new ProjectConfirmListener(this, position, 1));
                        builder.setNegativeButton(projectActivity.getString(R.string.cancel), null);
                        builder.show();
                    }
                }
            } else if (resultCode == 1) {
                Toast.makeText(projectActivity, TaskStore.concat(position, which, "list第", "; 左侧菜单第")
, 0).show();
            }
        }
    }
}
