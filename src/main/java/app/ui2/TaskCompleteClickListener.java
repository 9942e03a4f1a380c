/*
 * Handles two clicks on a task detail row, chosen by mode. Mode 0 opens the priority selector
 * anchored on the play button, and any other value toggles completion of the task held in the
 * adapter's data. The adapter's activity must be a TaskDetailActivity and its data a Task2.
 */
package app.ui2;

import com.dallevia.pomodoro.R;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.dallevia.task.TaskDetailActivity;

import app.model.Task2;

public final class TaskCompleteClickListener implements View.OnClickListener {
  public final int mode;

  public final TaskDetailAdapter owner;

  public final TaskItemViewHolder2 viewHolder;

  public TaskCompleteClickListener(
      TaskDetailAdapter owner, TaskItemViewHolder2 viewHolder, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.viewHolder = viewHolder;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0: {
        ((TaskDetailActivity) owner.activity).openTaskPrioritySelector(viewHolder.playButton);
        break;
      }
      default: {
        TaskDetailActivity activity = (TaskDetailActivity) owner.activity;
        Task2 task = (Task2) owner.data;
        // For a completed task, the button goes back to its priority icon (0 plain, 1 low, 2
        // medium, any other value high) before the activity updates the task state.
        if (task.completed) {
          int priority = task.priority;
          if (priority == 0) {
            viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.complete_btn));
          } else if (priority == 1) {
            viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.complete_btn_low_priority));
          } else if (priority == 2) {
            viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.complete_btn_medium_priority));
          } else {
            viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.complete_btn_high_priority));
          }
          activity.updateTaskState();
        } else if (task.repeatType != 0) {
          RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          rotateAnimation.setDuration(300);
          viewHolder.imageView.startAnimation(rotateAnimation);
          rotateAnimation.setAnimationListener(new AnimationEndListener(2, this));
        } else {
          // A task that does not repeat shows the done icon before updateTaskState runs.
          viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.complete_btn_done));
          activity.updateTaskState();
        }
        break;
      }
    }
  }
}
