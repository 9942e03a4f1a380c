/*
 * Runs when a delete confirmation in the search screen is accepted. It snapshots the current item
 * list, archives the task at the stored position through PomodoroHelper, and hands the snapshot to
 * refreshList. All three modes take these same steps; they differ only in whether archiveTask is
 * reached through the instance or through the class.
 */
package app.ui2;

import android.content.DialogInterface;

import app.model.Task2;
import app.support.PomodoroHelper;
import app.ui4.ActionDispatcher;
import com.dallevia.task.SearchActivity;

import java.util.ArrayList;

public final class SearchDeleteListener implements DialogInterface.OnClickListener {
   public final int mode;
   public final ActionDispatcher owner;
   public final int position;

   public SearchDeleteListener(ActionDispatcher owner, int position, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      int currentMode = this.mode;
      if (currentMode == 0) {
         // owner.target must be the SearchActivity, and position must still be a valid index into
         // taskItems, or the cast or get throws.
         SearchActivity searchActivity = (SearchActivity)this.owner.target;
         // The copy is taken before archiving, so refreshList receives the list as it was before
         // the change.
         ArrayList previousItems = searchActivity.copyItems(searchActivity.taskItems);
         Task2 task = ((TaskItem)searchActivity.taskItems.get(this.position)).task;
         PomodoroHelper.getInstance().archiveTask(task);
         searchActivity.refreshList(previousItems);
      } else if (currentMode == 1) {
         SearchActivity searchActivity = (SearchActivity)this.owner.target;
         ArrayList previousItems = searchActivity.copyItems(searchActivity.taskItems);
         Task2 task = ((TaskItem)searchActivity.taskItems.get(this.position)).task;
         PomodoroHelper.getInstance().archiveTask(task);
         searchActivity.refreshList(previousItems);
      } else {
         SearchActivity searchActivity = (SearchActivity)this.owner.target;
         ArrayList previousItems = searchActivity.copyItems(searchActivity.taskItems);
         Task2 task = ((TaskItem)searchActivity.taskItems.get(this.position)).task;
         PomodoroHelper.getInstance().getClass();
         PomodoroHelper.archiveTask(task);
         searchActivity.refreshList(previousItems);
      }

   }
}
