/*
 * Shows or hides a task's subtasks in the task list, and both modes run the same steps. After the
 * rapid-click guard, the activity first builds an item list from the adapter's current items. The
 * task's pinned flag is then flipped and saved, and the arrow icon is updated. Finally the built
 * list goes back to the activity's updateItems.
 */
package app.ui2;


import compat.DrawableUtils;
import app.support.TaskStatistics;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskActivity;

import java.util.ArrayList;

import app.model.Task2;
import app.support.DateScreenUtils;

public final class ExpandClickHandler implements View.OnClickListener {

    public final int mode;
    public final Task2 task;
    public final TaskItemViewHolder viewHolder;
    public final TaskListAdapter taskHolder;

    public ExpandClickHandler(int mode, TaskItemViewHolder viewHolder, TaskListAdapter taskHolder, Task2 task) {
        this.mode = mode;
        this.taskHolder = taskHolder;
        this.task = task;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (this.mode != 0) {
            TaskListAdapter adapter = this.taskHolder;
            TaskActivity context = adapter.activity;
            if (DateScreenUtils.isRapidClick()) return;
            // The list is built before pinned changes and is handed to updateItems only after the
            // task has been saved.
            ArrayList dates = context.buildItemList(adapter.items);
            Task2 task = this.task;
            // An expanded task is saved with pinned false and gets the down arrow; any other task
            // is saved with pinned true and gets the up arrow.
            if (task.isExpanded()) {
                task.pinned = false;
                TaskStatistics.saveTask(task);
                this.viewHolder.showSubtaskButton.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.task_down_indicator));
            } else {
                task.pinned = true;
                TaskStatistics.saveTask(task);
                this.viewHolder.showSubtaskButton.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.task_up_indicator));
            }
            context.updateItems(dates, false);
        } else {
            TaskListAdapter adapter = this.taskHolder;
            TaskActivity context = adapter.activity;
            if (DateScreenUtils.isRapidClick()) return;
            ArrayList dates = context.buildItemList(adapter.items);
            Task2 task = this.task;
            if (task.isExpanded()) {
                task.pinned = false;
                TaskStatistics.saveTask(task);
                this.viewHolder.showSubtaskButton.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.task_down_indicator));
            } else {
                task.pinned = true;
                TaskStatistics.saveTask(task);
                this.viewHolder.showSubtaskButton.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.task_up_indicator));
            }
            context.updateItems(dates, false);
        }
    }
}
