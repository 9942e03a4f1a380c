/*
 * Handles a click on a RecyclerView row in one of three ways chosen by type; each way casts
 * source, holder and data to the adapter, holder and model of its own list. Type 0 toggles a
 * project row between states and shows a dialog instead when at most one project exists. Type 1
 * either toggles selection or marks a task complete on screen and passes it to an executor. Any
 * other type records the clicked position, marks a folder card selected or unselected, and
 * rebuilds the adapter's list of chosen projects. The second constructor fixes type 2 for folder
 * cards.
 */
package app.ui;



import compat.DrawableUtils;
import compat.ColorCompat;
import androidx.appcompat.app.AlertDialog;


import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.ProjectManagmentActivity;
import com.dallevia.task.TaskActivity;

import app.dispatch.SslErrorTask;
import app.model.Project;
import app.model.Task2;
import app.project.ui.FolderInfoAdapter;
import app.project.ui.ProjectCardViewHolder;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.ui2.AnimationEndListener;
import app.ui2.TaskDetailAdapter;
import app.ui2.TaskItem;
import app.ui2.TaskItemViewHolder;
import app.ui2.TaskListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Executor;

public final class ItemClickListener2 implements View.OnClickListener {
  public final RecyclerView.Adapter source;
  public final int position;
  public final RecyclerView.ViewHolder holder;
  public final Serializable data;

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0: {
        SettingRowHolder rowHolder = (SettingRowHolder) this.holder;
        MainListAdapter adapter = (MainListAdapter) this.source;
        Context context = (ProjectManagmentActivity) adapter.context;
        // The position was captured when the listener was made, so the size check stops a stale
        // index after the list shrank; a rapid repeat click is ignored entirely.
        if (!DateScreenUtils.isRapidClick() && adapter.items.size() > position) {
          int state = ((Project) adapter.items.get(position)).state;
          PomodoroFregment fragment = AppState.pomodoroFragment;
          // A row in state 1 goes to state 0 without further checks; any other state goes to 1
          // only after passing the guards below.
          if (state == 1) {
            adapter.updateProjectItem(rowHolder, position, 0);
          } else {
            TaskStatistics.getInstance();
            if (TaskStatistics.hasAtMostOneProject()) {
              AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
              String message = context.getString(R.string.project_delete_one_project_message);
              dialogBuilder.setMessage(message);
              dialogBuilder.setPositiveButton(context.getString(R.string.iknow), null);
              dialogBuilder.show();
            } else {
              // Returning here skips notifyItemChanged, so a project whose type isn't 1000 is left
              // untouched.
              if (((Project) this.data).type != 1000) {
                return;
              }
              adapter.updateProjectItem(rowHolder, position, 1);
            }
          }
          // Also reached after the dialog, so the row is redrawn even when nothing changed.
          adapter.notifyItemChanged(position);
        }
        return;
      }
      case 1: {
        TaskItemViewHolder taskHolder = (TaskItemViewHolder) this.holder;
        TaskListAdapter adapter = (TaskListAdapter) this.source;
        TaskActivity activity = adapter.activity;
        // In selection mode a tap only toggles the task's uuid in the selection and completes
        // nothing.
        if (adapter.selectionMode) {
          adapter.toggleSelection(((TaskItem) adapter.items.get(position)).task.uuid);
        } else if (!DateScreenUtils.isRepeatedTap()) {
          ArrayList tasks = activity.buildItemList(adapter.items);
          // A repeating task spins the complete button once around its centre over 300 ms and
          // leaves the rest to the end listener; a one-off task switches straight to the done
          // background.
          if (((Task2) this.data).repeatType != 0) {
            Animation rotation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
            rotation.setDuration(300L);
            taskHolder.completeButton.startAnimation(rotation);
            rotation.setAnimationListener(new AnimationEndListener(1, taskHolder));
          } else {
            taskHolder.completeButton.setBackgroundResource(R.drawable.complete_btn_done);
          }

          // strike through the completed task's name
          taskHolder.taskName.getPaint().setFlags(16);
          // setFlags replaces every paint flag, anti-aliasing included, so it has to be turned
          // back on after the strike-through.
          taskHolder.taskName.getPaint().setAntiAlias(true);
          taskHolder.taskName.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));
          taskHolder.deadlineText.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));
          taskHolder.reminderFlag.setImageResource(R.drawable.reminder_small_gray);

          // Uses the holder's current adapter position rather than the stored one; -1 means the
          // row is no longer bound, and then no background work is queued.
          int adapterPosition = taskHolder.getAdapterPosition();
          if (adapter.items.size() > adapterPosition && adapterPosition != -1) {
            // The task is read again at the current position and passed, together with the list
            // built above, to the executor held by ReminderNotifier.
            Task2 task = ((TaskItem) adapter.items.get(adapterPosition)).task;
            ((Executor) ReminderNotifier.getExecutor().host).execute(new SslErrorTask(this, task, tasks, 8));
          }
        }
        return;
      }
      default: {
        Project projectItem = (Project) this.data;
        ProjectCardViewHolder cardHolder = (ProjectCardViewHolder) this.holder;
        TaskDetailAdapter adapter = (TaskDetailAdapter) this.source;
        ArrayList items = adapter.items;
        HashSet remarks = (HashSet) adapter.remarkWatcher;
        Activity activity = adapter.activity;
        if (!DateScreenUtils.isRapidClick()) {
          // Positions are kept in a set, so repeated clicks on the same card leave one entry.
          remarks.add(position);

          // The parent check reads the clicked project, but the change is made to the item at the
          // same position in the adapter's list. With a non-empty parent id the note is cleared
          // and the card gets the plain background; otherwise the note becomes the uuid of the
          // adapter's data project and the card is shown as selected.
          if (projectItem.getParentId() != null && !projectItem.getParentId().equals("")) {
            ((Project) items.get(position)).note = "";
            cardHolder.container.setBackgroundColor(ColorCompat.getColor(activity, R.color.bgMain));
            cardHolder.icon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.folder_select_btn));
          } else {
            ((Project) items.get(position)).note = ((Project) adapter.data).uuid;
            cardHolder.container.setBackgroundColor(ColorCompat.getColor(activity, R.color.bgTableItemSelected));
            cardHolder.icon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.folder_selected_flag));
          }

          remarks.toString();
          ArrayList projects = new ArrayList<>();
          // Each remembered position is mapped back to its project, in the set's iteration order
          // rather than click order; the resulting list then replaces extraItems on the adapter's
          // executor.
          for (Integer index : (HashSet<Integer>) remarks) {
            projects.add((Project) items.get(index.intValue()));
          }
          projects.size();
          ((FolderInfoAdapter) adapter.executor).extraItems = projects;
          projects.toString();
        }
        return;
      }
    }
  }

  /**
   * The other arguments must match the classes that the branch chosen by type casts to.
   */
  public ItemClickListener2(RecyclerView.Adapter source, int position, RecyclerView.ViewHolder holder, Serializable data, int type) {
     this.type = type;
     this.source = source;
     this.position = position;
     this.holder = holder;
     this.data = data;
  }

  /**
   * Fixes type 2, so clicks take the folder-card branch.
   */
  public ItemClickListener2(TaskDetailAdapter adapter, int position, Project project, ProjectCardViewHolder holder) {
    this.type = 2;
    this.source = adapter;
    this.position = position;
    this.data = project;
    this.holder = holder;
  }

  public final int type;
}
