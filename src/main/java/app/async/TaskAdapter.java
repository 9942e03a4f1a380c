/*
 * RecyclerView adapter for the forest daily-task list held in tasks. onCreateViewHolder inflates a
 * row and fills a TaskViewHolder. onBindViewHolder sets the text and the action button by task
 * type, then attaches a TaskItemClickListener carrying the row's position. That listener removes
 * handled items and calls back into updateEmptyTip.
 */
package app.async;



import compat.DrawableUtils;
import compat.ColorCompat;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.forest.ForestTaskActivity;
import com.dallevia.pomodoro.R;

import app.support.TaskStatistics;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class TaskAdapter extends RecyclerView.Adapter {
    public ArrayList tasks;
    public ForestTaskActivity activity;
    /**
     * Picks the label for type-0 tasks, and in TaskItemClickListener decides whether a tap claims
     * the reward or opens the report.
     */
    public boolean rewardReceived;

    /**
     * Shows the no-task tip only when the list is empty and hides it otherwise; it is called after
     * each removal.
     */
    public final void updateEmptyTip() {
        boolean hasNoTasks = this.tasks.size() == 0;
        this.activity.findViewById(R.id.forest_no_task_tip).setVisibility(hasNoTasks ? View.VISIBLE : View.GONE);
    }

    /**
     * Enabled buttons get white text (-1 is 0xFFFFFFFF) and the ripple background; disabled ones
     * get the description colour and the disable background.
     */
    public final void styleButton(boolean enabled, Button button) {
        if (enabled) {
            button.setTextColor(-1);
            button.setBackground(DrawableUtils.getDrawable(this.activity, R.drawable.forest_task_item_enable_btn_ripple_bg));
            button.setEnabled(true);
        } else {
            button.setTextColor(ColorCompat.getColor(this.activity, R.color.textDesc));
            button.setBackground(DrawableUtils.getDrawable(this.activity, R.drawable.forest_daily_tasks_button_bg_disable));
            button.setEnabled(false);
        }
    }

    @Override
    public final int getItemCount() {
        return this.tasks.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Context context = this.activity;
        TaskViewHolder holder = (TaskViewHolder) viewHolder;
        TextView titleView = holder.titleView;
        Button actionButton = holder.actionButton;
        ArrayList tasks = this.tasks;
        titleView.setText(((TaskItem)tasks.get(position)).title);
        holder.subtitleView.setText(((TaskItem)tasks.get(position)).subtitle);
        // Type 0 is always enabled; its label is forest_daily_task_get once rewardReceived is
        // true, and forest_daily_task_share before that.
        if (((TaskItem)tasks.get(position)).type == 0) {
            if (this.rewardReceived) {
                actionButton.setText(context.getString(R.string.forest_daily_task_get));
            } else {
                actionButton.setText(context.getString(R.string.forest_daily_task_share));
            }
            boolean enabled = true;
            actionButton.setOnClickListener(new TaskItemClickListener(this, position, 0));
            this.styleButton(enabled, actionButton);
        }
        if (((TaskItem)tasks.get(position)).type == 1) {
            actionButton.setText(context.getString(R.string.forest_daily_task_get));
            TaskStatistics.getInstance().getClass();
            // Type 1 is enabled only when TaskStatistics.sumWeekOfHours() is above 3.0, so exactly
            // 3.0 leaves it disabled; the listener is attached either way, but a disabled button
            // gets no clicks.
            if (TaskStatistics.sumWeekOfHours() > 3.0F) {
                this.styleButton(true, actionButton);
            } else {
                this.styleButton(false, actionButton);
            }
            int taskId = ((TaskItem)tasks.get(position)).taskIndex;
            long taskDate = ((TaskItem)tasks.get(position)).day;
            actionButton.setOnClickListener(new TaskItemClickListener(this, position, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.activity;

        // Rows are inflated without attaching to the parent, because RecyclerView attaches them
        // itself.
        View root = LayoutInflater.from(context).inflate(R.layout.forest_task_item, parent, false);
        TaskViewHolder holder = new TaskViewHolder(root);
        View view2 = root;
        holder.titleView = (TextView) view2.findViewById(R.id.task_item_title);
        holder.subtitleView = (TextView) view2.findViewById(R.id.task_item_subtitle);
        holder.actionButton = (Button) view2.findViewById(R.id.task_item_btn);
        return holder;
    }
}
