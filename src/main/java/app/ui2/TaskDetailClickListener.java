/*
 * Handles clicks on the task detail screen by action code: 0 closes the screen, 1 and 2 post work
 * to the UI thread, 3 starts the task in the shared pomodoro fragment, and any other code opens
 * PomodoroInfoActivity to add a record for the task.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.calendar.ui.InfoActivityMode;
import app.model.PomodoroRecord;
import app.model.Task2;
import app.support.AppState;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.PomodoroInfoActivity;
import com.dallevia.task.TaskDetailActivity;

import java.util.Date;
import java.util.UUID;

public final class TaskDetailClickListener implements View.OnClickListener {
   public final int action;
   public final TaskDetailActivity activity;

   public TaskDetailClickListener(TaskDetailActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         int state = TaskDetailActivity.state;
         this.activity.finish();
         break;
      case 1:
         this.activity.runOnUiThread(new ActionRunnable(16, this));
         break;
      case 2:
         this.activity.runOnUiThread(new ActionRunnable(17, this));
         break;
      case 3:
         TaskDetailActivity detailActivity = this.activity;
         // Uses the global AppState.pomodoroFragment, which must already be set. A runnable is
         // then posted 200 ms later on the looper of the clicking thread.
         AppState.pomodoroFragment.startTask(detailActivity.task);
         (new Handler()).postDelayed(new androidx.emoji2.text.o_2(10), 200L);
         break;
      default:
         // Opens the pomodoro editor to add a new record for this task.
         TaskDetailActivity owner = this.activity;
         Intent intent = new Intent(owner, PomodoroInfoActivity.class);
         // Each added record gets a new random id. Start and end are both the current time, and
         // the task's pomodoro count is passed twice, once as an int and once as an Integer.
         String recordId = UUID.randomUUID().toString();
         Date startDate = new Date();
         Date endDate = new Date();
         int pomodoroCount = owner.task.getPomodoroCount();
         Task2 task = owner.task;
         String taskUuid = task.uuid;
         Integer pomodoroNumber = task.getPomodoroCount();
         PomodoroFregment fragment = AppState.pomodoroFragment;
         PomodoroRecord record = new PomodoroRecord(recordId, startDate, endDate, false, pomodoroCount, taskUuid, true, "", pomodoroNumber);
         Bundle bundle = new Bundle();
         bundle.putSerializable("pomodoro", record);
         // The record is sent in Add mode, and the editor is started for a result with request
         // code 99.
         bundle.putSerializable("type", InfoActivityMode.Add);
         intent.putExtras(bundle);
         owner.startActivityForResult(intent, 99);
         owner.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      }

   }
}
