/*
 * Applies a pomodoro summary, already computed by a TaskLoadRunnable, to that loader's
 * SubtaskViewHolder2. The loader posts it to the main looper, so the view changes happen on the UI
 * thread. Mode 0 runs bindPrimary and any other mode runs bindSecondary; the two methods carry out
 * the same steps. status chooses the display: 6 removes the pomodoro views, 4 shows total as text,
 * and 0 shows one icon for each of count records.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

import app.support.DateScreenUtils;
import app.model.PomodoroRecord;

import java.util.ArrayList;

public final class TaskItemUpdater implements Runnable {
    public final int mode;
    /**
     * source is typed Runnable, but run() casts it to TaskLoadRunnable, so any other Runnable
     * throws ClassCastException.
     */
    public final Runnable source;
    public final int status;
    public final int count;
    public final ArrayList tasks;
    public final float total;


    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                bindPrimary((TaskLoadRunnable) this.source, this.status, this.count, this.tasks, this.total);
                return;
            default:
                bindSecondary((TaskLoadRunnable) this.source, this.status, this.count, this.tasks, this.total);
                return;
        }
    }
    public TaskItemUpdater(Runnable runnable, int status, int count, ArrayList tasks, float total, int mode) {
        this.mode = mode;
        this.source = runnable;
        this.status = status;
        this.count = count;
        this.tasks = tasks;
        this.total = total;
    }

    private final void bindSecondary(TaskLoadRunnable loader, int status, int count, ArrayList tasks, float total) {
        SubtaskViewHolder2 holder = loader.holder;

        // Everything is first made INVISIBLE (visibility 4), so a reused holder shows nothing left
        // over from an earlier bind before the status branch turns parts back on.
        holder.pomodoroNum.setVisibility(4);
        holder.pomodoroView.setVisibility(4);
        for (Object button : holder.subtaskPomodoroButtons) {
            ((ImageView) button).setVisibility(4);
        }

        // Status 6 makes both views GONE (visibility 8), removing their space. Status 4 shows the
        // formatted total, status 0 shows icons, and any other status leaves everything invisible.
        if (status != 0) {
            if (status != 4) {
                if (status == 6) {
                    holder.pomodoroNum.setVisibility(8);
                    holder.pomodoroView.setVisibility(8);
                }
            } else {
                holder.pomodoroNum.setVisibility(0);
                TextView textView = holder.pomodoroNum;
                textView.setText(DateScreenUtils.formatDecimal(total));
            }
        } else {
            holder.pomodoroView.setVisibility(0);
            for (Object button : holder.subtaskPomodoroButtons) {
                ((ImageView) button).setVisibility(4);
            }

            // The first count buttons are shown, each with the icon that getProgressIcon picks for
            // its record. For example, 3 records show buttons 0 to 2, and 3 and 4 stay invisible.
            // The loader sends status 0 only for 1 to 5 records, so the holder needs at least five
            // buttons.
            for (int i = 0; i < count; i++) {
                ImageView imageView = (ImageView) holder.subtaskPomodoroButtons.get(i);
                imageView.setVisibility(0);
                imageView = (ImageView) holder.subtaskPomodoroButtons.get(i);
                TaskDetailAdapter taskDetailAdapter = loader.adapter;
                int icon = TaskDetailAdapter.getProgressIcon(taskDetailAdapter, (PomodoroRecord) tasks.get(i));
                imageView.setImageResource(icon);
            }
        }
    }
    /**
     * Same steps as bindSecondary, for updaters built with mode 0.
     */
    private final void bindPrimary(TaskLoadRunnable loader, int status, int count, ArrayList tasks, float total) {
        SubtaskViewHolder2 holder = loader.holder;

        holder.pomodoroNum.setVisibility(4);
        holder.pomodoroView.setVisibility(4);
        for (Object button : holder.subtaskPomodoroButtons) {
            ((ImageView) button).setVisibility(4);
        }

        if (status != 0) {
            if (status != 4) {
                if (status == 6) {
                    holder.pomodoroNum.setVisibility(8);
                    holder.pomodoroView.setVisibility(8);
                }
            } else {
                holder.pomodoroNum.setVisibility(0);
                TextView textView = holder.pomodoroNum;
                textView.setText(DateScreenUtils.formatDecimal(total));
            }
        } else {
            holder.pomodoroView.setVisibility(0);
            for (Object button : holder.subtaskPomodoroButtons) {
                ((ImageView) button).setVisibility(4);
            }

            // count must not exceed the number of buttons or records, since both lists are indexed
            // by i.
            for (int i = 0; i < count; i++) {
                ImageView imageView = (ImageView) holder.subtaskPomodoroButtons.get(i);
                imageView.setVisibility(0);
                imageView = (ImageView) holder.subtaskPomodoroButtons.get(i);
                TaskDetailAdapter taskDetailAdapter = loader.adapter;
                int icon = TaskDetailAdapter.getProgressIcon(taskDetailAdapter, (PomodoroRecord) tasks.get(i));
                imageView.setImageResource(icon);
            }
        }
    }
}
