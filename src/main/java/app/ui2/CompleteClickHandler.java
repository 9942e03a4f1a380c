/*
 * Toggles a subtask row in the task detail list between done and not done. Mode 0 finishes the
 * subtask through PomodoroHelper, plays the completion sound, shows a toast and turns the row into
 * type 7. Any other mode clears the completion fields, saves the subtask and turns the row back
 * into type 6. Both paths swap the row's icon first, then put the ListItem back at the holder's
 * position and call notifyItemChanged so the row is rebound with its new type.
 */
package app.ui2;


import compat.DrawableUtils;
import androidx.core.content.ContextCompat;
import android.os.Handler;
import android.view.View;

import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskDetailActivity;

import app.model.Subtask;
import app.support.PomodoroHelper;
import app.support.TaskStatistics;
import app.dispatch4.ToastHelper;

public final class CompleteClickHandler implements View.OnClickListener {

    public final int mode;
    public final SubtaskViewHolder2 holder;
    public final TaskDetailAdapter adapter;

    public CompleteClickHandler(TaskDetailAdapter adapter, SubtaskViewHolder2 holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.mode == 0) {
            holder.subtaskImage.setImageDrawable(DrawableUtils.getDrawable(((TaskDetailActivity) adapter.activity), R.drawable.complete_btn_done));
            // The holder's adapter position is read without a -1 check, so the holder must be
            // bound to a row when it is tapped.
            int pos = holder.getAdapterPosition();
            Subtask subtask = ((ListItem) adapter.items.get(pos)).data;
            PomodoroHelper.getInstance().getClass();
            PomodoroHelper.finishTask(subtask);
            PomodoroHelper.getInstance().getClass();
            PomodoroHelper.playCompletionSound();
            new Handler().postDelayed(new androidx.emoji2.text.o_2(14), 200);
            ListItem listItem = (ListItem) adapter.items.get(pos);
            listItem.data = subtask;
            listItem.type = 7;
            // Removing and re-adding at the same index keeps the list's size and order while it
            // holds the updated item.
            adapter.items.remove(pos);
            adapter.items.add(pos, listItem);
            adapter.notifyItemChanged(pos);
            new ToastHelper(15).show(2);
        } else {
            holder.subtaskImage.setImageDrawable(DrawableUtils.getDrawable(((TaskDetailActivity) adapter.activity), R.drawable.complete_btn));
            int pos = holder.getAdapterPosition();
            Subtask subtask = ((ListItem) adapter.items.get(pos)).data;
            // Clears the same fields as the default branch of ClickHandler2, but saves without
            // scheduling a sync.
            subtask.completed = false;
            subtask.completedTime = null;
            subtask.synced = false;
            TaskStatistics.getInstance().getClass();
            TaskStatistics.saveSubtask(subtask);
            ListItem item = (ListItem) adapter.items.get(pos);
            item.data = subtask;
            item.type = 6;
            adapter.items.remove(pos);
            adapter.items.add(pos, item);
            adapter.notifyItemChanged(pos);
        }
    }
}
