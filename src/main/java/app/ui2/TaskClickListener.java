/*
 * Click handling for a task row in the search list. Modes 0 and 1 behave the same: they flip the
 * task's pinned flag according to isExpanded, save the task, swap the expand arrow and refresh the
 * list from a copy of the adapter items. The other mode, which the three-argument constructor
 * selects, marks the row completed. It animates or restyles the complete button, strikes through
 * the name, completes the task and schedules a list refresh. Taps that DateScreenUtils reports as
 * rapid or repeated return early.
 */
package app.ui2;



import compat.DrawableUtils;
import compat.ColorCompat;
import app.support.TaskStatistics;
import androidx.core.content.ContextCompat;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.RecyclerView;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.ui.MainListAdapter;
import com.dallevia.pomodoro.R;
import com.dallevia.task.SearchActivity;
import app.model.Task2;

import java.util.ArrayList;

public final class TaskClickListener implements View.OnClickListener {
    public final int mode;
    public final MainListAdapter state;
    public final Task2 task;
    public final TaskItemHolder2 itemHolder;

    public TaskClickListener(MainListAdapter state, TaskItemHolder2 itemHolder, Task2 task) { this.mode = 2;
        this.state = state;
        this.itemHolder = itemHolder;
        this.task = task;
    }

    public TaskClickListener(MainListAdapter state, Task2 task, TaskItemHolder2 itemHolder, int tag) { this.mode = tag;
        this.state = state;
        this.task = task;
        this.itemHolder = itemHolder;
    }
    @Override
    public void onClick(View v) { switch (mode) { case 0: {
        MainListAdapter self = state;
        SearchActivity host = (SearchActivity) self.context;
        if (DateScreenUtils.isRapidClick()) {
            return;
        }
        // The copy is taken before the task changes, and it is what refreshList receives.
        ArrayList<ListItem> items = host.copyItems(self.items);
        // An expanded task is collapsed by clearing pinned and showing the down arrow. A collapsed
        // task is pinned and shows the up arrow.
        if (task.isExpanded()) {
            task.pinned = false;
            TaskStatistics.saveTask(task);
            itemHolder.showSubtaskButton.setImageDrawable(DrawableUtils.getDrawable(host, R.drawable.task_down_indicator));
        } else {
            task.pinned = true;
            TaskStatistics.saveTask(task);
            itemHolder.showSubtaskButton.setImageDrawable(DrawableUtils.getDrawable(host, R.drawable.task_up_indicator));
        }
        host.refreshList(items);
        break;
    } case 1: {
        MainListAdapter self = state;
        SearchActivity host = (SearchActivity) self.context;
        if (DateScreenUtils.isRapidClick()) {
            return;
        }
        ArrayList<ListItem> items = host.copyItems(self.items);
        if (task.isExpanded()) {
            task.pinned = false;
            TaskStatistics.saveTask(task);
            itemHolder.showSubtaskButton.setImageDrawable(DrawableUtils.getDrawable(host, R.drawable.task_down_indicator));
        } else {
            task.pinned = true;
            TaskStatistics.saveTask(task);
            itemHolder.showSubtaskButton.setImageDrawable(DrawableUtils.getDrawable(host, R.drawable.task_up_indicator));
        }
        host.refreshList(items);
        break;
    } default: {
        MainListAdapter self = state;
        SearchActivity host = (SearchActivity) self.context;
        if (DateScreenUtils.isRepeatedTap()) {
            return;
        }
        ArrayList<ListItem> items = host.copyItems(self.items);
        if (task.repeatType != 0) {
            // Repeating tasks get a 300 ms full turn around the button's center, since pivot type
            // 1 is RELATIVE_TO_SELF and both pivots are 0.5. One-off tasks switch to the done
            // background instead.
            Animation rotate = new RotateAnimation(0, 360, 1, 0.5f, 1, 0.5f);
            rotate.setDuration(300);
            itemHolder.completeButton.startAnimation(rotate);
            rotate.setAnimationListener(new AnimationEndListener(0, itemHolder));
        } else {
            itemHolder.completeButton.setBackgroundResource(R.drawable.complete_btn_done);
        }
        // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG. setFlags replaces every paint flag, so
        // antialiasing is turned back on right after.
        itemHolder.taskName.getPaint().setFlags(16);
        itemHolder.taskName.getPaint().setAntiAlias(true);
        itemHolder.taskName.setTextColor(ColorCompat.getColor(host, R.color.textDesc));
        itemHolder.deadlineText.setTextColor(ColorCompat.getColor(host,R.color.textDesc));
        itemHolder.reminderFlag.setImageResource(R.drawable.reminder_small_gray);
        itemHolder.playButton.setVisibility(View.INVISIBLE);
        // getAdapterPosition returns NO_POSITION while the row is detached or waiting for layout,
        // and the size check keeps a stale position from indexing past the list. The completed
        // task is read from the items at that position, not from the task field.
        final int position = itemHolder.getAdapterPosition();
        if (self.items.size() > position && position != RecyclerView.NO_POSITION) {
            final Task2 completedTask = ((TaskItem) self.items.get(position)).task;
            PomodoroHelper.getInstance().completeTask(completedTask);
            // The 360 ms refresh delay outlasts the 300 ms spin, so the animation can finish
            // before the list changes.
            new Handler().postDelayed(new SearchRunnable(this, 2, items), 360);
            PomodoroHelper.getInstance().getClass();
            PomodoroHelper.notifyTasksChanged();
            new Handler().postDelayed(new androidx.emoji2.text.o_2(5), 200);
        }
        break;
    } } } }
