/*
 * Handles project selection and swipe menu clicks for the TaskActivity list. onItemClick takes the
 * row kind from the item's priority field (0 or 10), the side from the direction and the item from
 * its menu position. It then opens the matching dialog or edits the task directly. Delete,
 * deadline, priority, pomodoro and tag edits go to TaskDeleteListener, DeadlineDialog,
 * PriorityOptionClickListener, PomodoroInfoDialog and TagDialogFragment, which receive the row
 * position or the task.
 */
package app.ui2;

import app.support.TaskStatistics;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import app.model.Project;
import app.model.Task2;
import app.pomodoro.report.ReportManager;
import app.support.DateScreenUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import app.sync.SyncManager2;
import app.dispatch4.ToastHelper;
import app.ui.DialogClickListener;
import app.ui3.ViewHelper;
import app.ui5.AlertDialogBuilder;
import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class TaskMenuCallbacks implements ProjectSelectListener, SwipeMenuItemClickListener {
   public final TaskActivity activity;

   public TaskMenuCallbacks(TaskActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProjectSelected(Project project) {
      (new Handler(Looper.getMainLooper())).post(new SearchRunnable(this, 3, project));
   }

   @Override
   public void onItemClick(SwipeMenuBridge info) {
      // The swipe menu is closed before any dialog opens.
      info.closeMenu();
      int direction = info.getDirection();
      int position = info.getAdapterPosition();
      int menuPosition = info.getPosition();
      TaskActivity taskActivity = this.activity;
      if (((TaskItem)taskActivity.taskItems.get(position)).priority == 0) {
         // In this swipe library, direction -1 is the right-side menu and 1 is the left side.
         if (direction == -1) {
            if (menuPosition != 0) {
               if (menuPosition != 1) {
                  if (menuPosition == 2) {
                     // Non-repeating tasks get a single delete choice (mode 0). The next check is
                     // the exact opposite, so only one of the two dialogs is shown.
                     if (((TaskItem)taskActivity.taskItems.get(position)).task.repeatType == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(taskActivity);
                        builder.setTitle(String.format(taskActivity.getString(R.string.project_delete_title), ((TaskItem)taskActivity.taskItems.get(position)).task.name));
                        builder.setMessage(taskActivity.getString(R.string.task_normal_delete_description));
                        builder.setPositiveButton(taskActivity.getString(R.string.task_detail_menu_delete), new TaskDeleteListener(this, position, 0));
                        builder.setNegativeButton(taskActivity.getString(R.string.cancel), new DialogClickListener(4));
                        builder.show();
                        new ToastHelper(15).show(0);
                     }

                     if (((TaskItem)taskActivity.taskItems.get(position)).task.repeatType != 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(taskActivity);
                        builder.setTitle(String.format(taskActivity.getString(R.string.project_delete_title), ((TaskItem)taskActivity.taskItems.get(position)).task.name));
                        builder.setMessage(taskActivity.getString(R.string.task_repeat_delete_description));
                        // Repeating tasks offer deleting the whole series (mode 1) or only this
                        // occurrence (mode 2).
                        builder.setNegativeButton(taskActivity.getString(R.string.task_delete_repeat), new TaskDeleteListener(this, position, 1));
                        builder.setPositiveButton(taskActivity.getString(R.string.task_delete_current), new TaskDeleteListener(this, position, 2));
                        builder.setNeutralButton(taskActivity.getString(R.string.cancel), new DialogClickListener(5));
                        builder.show();
                        new ToastHelper(15).show(0);
                     }
                  }
               } else {
                  // The task's current deadline seeds the dialog, and the AlertDialogBuilder,
                  // built with the row position, is its date listener. The dialog is kept on
                  // taskActivity.deadlineDialog.
                  taskActivity.deadlineDialog = DeadlineDialog.newInstance(1, taskActivity, ((TaskItem)taskActivity.taskItems.get(position)).task.deadline, new AlertDialogBuilder(position, 6, taskActivity));
                  DeadlineDialog deadlineDialog = taskActivity.deadlineDialog;
                  if (!deadlineDialog.isAdded()) {
                     deadlineDialog.show(taskActivity.getSupportFragmentManager(), null);
                  }
               }
            } else {
               AlertDialog.Builder builder = new AlertDialog.Builder(taskActivity);
               builder.setTitle(taskActivity.getString(R.string.new_task_project_pop_title));
               builder.setNegativeButton(taskActivity.getString(R.string.cancel), null);
               AlertDialog dialog = builder.show();
               // The shown dialog's content is replaced with the priority selector. Options high,
               // medium, low and none map to codes 0 to 3, and each listener also receives the
               // dialog.
               dialog.setContentView(R.layout.task_priority_selector);
               View highView = dialog.findViewById(R.id.new_task_priority_high);
               View mediumView = dialog.findViewById(R.id.new_task_priority_medium);
               View lowView = dialog.findViewById(R.id.new_task_priority_low);
               View noneView = dialog.findViewById(R.id.new_task_priority_none);
               highView.setOnClickListener(new PriorityOptionClickListener(taskActivity, position, dialog, 0));
               mediumView.setOnClickListener(new PriorityOptionClickListener(taskActivity, position, dialog, 1));
               lowView.setOnClickListener(new PriorityOptionClickListener(taskActivity, position, dialog, 2));
               noneView.setOnClickListener(new PriorityOptionClickListener(taskActivity, position, dialog, 3));
            }
         } else if (direction == 1) {
            Task2 task = ((TaskItem)taskActivity.taskItems.get(position)).task;
            if (menuPosition != 0) {
               if (menuPosition != 1) {
                  if (menuPosition == 2) {
                     // Tags are stored as one comma-separated string, and an empty string splits
                     // into a list holding one empty tag.
                     TagDialogFragment tagDialog = TagDialogFragment.newInstance(1, taskActivity, new ArrayList(Arrays.asList(task.getTags().split(","))), new ReportManager(this, 4, task));
                     if (!tagDialog.isAdded()) {
                        tagDialog.show(taskActivity.getSupportFragmentManager(), null);
                     }
                  }
               } else {
                  PomodoroInfoDialog pomodoroDialog = new PomodoroInfoDialog(1, taskActivity, task, new ViewHelper(this, 4, task));
                  if (!pomodoroDialog.isAdded()) {
                     pomodoroDialog.show(taskActivity.getSupportFragmentManager(), null);
                  }
               }
            } else {
               // The list is snapshotted first. The task is then reopened with a deadline of
               // DateScreenUtils.endOfDayOffset(0), saved, and given a delayed sync, and the
               // snapshot goes to updateItems.
               ArrayList previousTasks = taskActivity.buildItemList(taskActivity.taskItems);
               task.completed = false;
               task.deadline = DateScreenUtils.endOfDayOffset(0);
               TaskStatistics.saveTask(task);
               SyncManager2.instance.scheduleDelayedSync();
               taskActivity.updateItems(previousTasks, true);
            }
         }
      }

      // Rows whose priority field is 10 react only to a right-side tap at position 0. A left-side
      // tap just shows a short toast (duration 0 is LENGTH_SHORT) with the row and menu positions.
      if (((TaskItem)taskActivity.taskItems.get(position)).priority == 10) {
         if (direction == -1) {
            if (menuPosition == 0) {
               taskActivity.runOnUiThread(new androidx.emoji2.text.i_2(position, 11, this));
            }
         } else if (direction == 1) {
            Toast.makeText(taskActivity, "list第" + position + "; 左侧菜单第" + menuPosition, 0).show();
         }
      }

   }
}
