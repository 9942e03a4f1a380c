/*
 * Runs background jobs for the task detail screen, chosen by the action code. Code 0 looks up the
 * task's project and hands it to the UI thread. Code 1 binds the task and then polls until the
 * pomodoro fragment shows its small timer. Any other code logs subtask analytics events to
 * Firebase.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import app.model.Project;
import app.model.Task2;
import app.support.TaskStatistics;
import app.focus.TimerDisplayMode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.task.TaskDetailActivity;

import java.util.List;

public final class TaskDetailTask implements Runnable {
   public final int action;
   public final TaskDetailActivity activity;

   public TaskDetailTask(TaskDetailActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0: {
         TaskStatistics statistics = TaskStatistics.getInstance();
         TaskDetailActivity detailActivity = this.activity;
         String projectUuid = detailActivity.task.projectId;
         statistics.getClass();
         // The lookup runs on this thread, and only the update is posted with runOnUiThread.
         Project project = TaskStatistics.getProjectByName(projectUuid);
         detailActivity.runOnUiThread(new SearchRunnable(this, 8, project));
         return;
      }
      case 1: {
         TaskDetailActivity detailActivity = this.activity;
         detailActivity.bindTask(detailActivity.task);
         int[] attempts = new int[]{0};

         // Poll for up to 50 rounds until the small timer is showing.
         while(attempts[0] < 50) {
            PomodoroFregment fragment = detailActivity.pomodoroFregment;
            if (fragment != null && fragment.displayMode == TimerDisplayMode.SmallTimer) {
               // Setting the counter to 100 ends the loop after this round's sleep and increment,
               // so the UI work is posted once. With 50 ms sleeps the wait is capped near 2.5 s,
               // so this job must run off the main thread.
               attempts[0] = 100;
               (new Handler(Looper.getMainLooper())).post(new ActionRunnable(18, this));
            }

            try {
               Thread.sleep(50L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

            attempts[0]++;
         }

         return;
      }
      default: {
         TaskDetailActivity detailActivity = this.activity;
         FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(detailActivity);
         TaskStatistics statistics = TaskStatistics.getInstance();
         String taskUuid = detailActivity.task.uuid;
         statistics.getClass();
         List subtasks = TaskStatistics.listSubtasksByTask(taskUuid);
         if (!subtasks.isEmpty()) {
            Task2 task = detailActivity.task;
            String event;
            // A task with subtasks logs one of two events: the second when it repeats (repeatType
            // above 0) or has a deadline, otherwise the first.
            if (task.repeatType <= 0 && task.deadline == null) {
               event = "父任务一不含信息";
            } else {
               event = "父任务一含信息";
            }

            analytics.logEvent(event, null);
         }

         // A count event is logged for every task, including one with no subtasks. For example, 5
         // subtasks log the over-4 event, while 0 to 4 log the other one.
         if (subtasks.size() > 4) {
            analytics.logEvent("子任务数大于4", null);
            return;
         }

         analytics.logEvent("子任务数小于等于4", null);
         return;
      }
      }
   }
}
