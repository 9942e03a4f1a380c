/*
 * Handles taps on a daily-task row's button, using the position captured at bind time. Mode 0
 * either claims the reward through handleDailyTask and removes the row, or, before the reward,
 * opens the report screen for a result. Other modes always claim the reward and remove the row.
 */
package app.async;

import android.content.Intent;
import android.view.View;

import com.dallevia.forest.ForestTaskActivity;
import com.dallevia.share.HistoryReportActivity1;

import app.support.DateScreenUtils;

import java.util.ArrayList;

public final class TaskItemClickListener implements View.OnClickListener {
    public final int mode;
    public final TaskAdapter adapter;
    /**
     * Adapter position at bind time; it indexes tasks directly, so it must still match the list
     * when the button is tapped.
     */
    public final int position;

    public TaskItemClickListener(TaskAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TaskAdapter adapter = this.adapter;
                ForestTaskActivity activity = adapter.activity;
                ArrayList tasks = adapter.tasks;
                if (!DateScreenUtils.isRapidClick()) {
                    if (adapter.rewardReceived) {
                        activity.handleDailyTask(new DailyTask(0,
                                ((TaskItem) tasks.get(this.position)).taskIndex,
                                Long.valueOf(((TaskItem) tasks.get(this.position)).day)));
                        // The row is removed before notifying; notifyDataSetChanged then rebinds
                        // the remaining rows so their listeners get updated positions.
                        tasks.remove(this.position);
                        adapter.notifyItemRemoved(this.position);
                        adapter.notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent(activity, HistoryReportActivity1.class);
                        intent.putExtra("type", 2);
                        // The report opens with type 2 and request code 770, and the row stays in
                        // the list.
                        activity.startActivityForResult(intent, 770);
                    }
                    // Runs on both branches so the empty tip matches the list.
                    adapter.updateEmptyTip();
                }
                break;
            default:
                TaskAdapter adapter2 = this.adapter;
                ArrayList tasks2 = adapter2.tasks;
                if (!DateScreenUtils.isRapidClick()) {
                    DailyTask dailyTask = new DailyTask(1,
                            ((TaskItem) tasks2.get(this.position)).taskIndex,
                            Long.valueOf(((TaskItem) tasks2.get(this.position)).day));
                    adapter2.activity.handleDailyTask(dailyTask);
                    tasks2.remove(this.position);
                    adapter2.notifyItemRemoved(this.position);
                    adapter2.notifyDataSetChanged();
                    adapter2.updateEmptyTip();
                }
                break;
        }
    }
}
