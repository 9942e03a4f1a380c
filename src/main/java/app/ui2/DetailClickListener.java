/*
 * Handles clicks on a task-detail reminder row. Mode 0 removes the task's reminder, saves the task
 * and resets the row to its empty look. Every other mode opens a date picker seeded with the
 * current reminder. The row holder and the adapter are shared with the adapter that built the
 * listener.
 */
package app.ui2;


import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.TaskStatistics;
import app.ui4.ActionDispatcher;
import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskDetailActivity;
import app.model.Task2;

public final class DetailClickListener implements View.OnClickListener {
    public final int mode;
    public final TaskDetailAdapter detail;
    public final DetailViewHolder row;

    public DetailClickListener(TaskDetailAdapter detail, DetailViewHolder row, int tag) { this.mode = tag;
        this.detail = detail;
        this.row = row;
    }
    @Override
    public void onClick(View v) { switch (mode) { case 0: {
        // Hiding the arrow goes together with a 16 dp end margin on the subtitle, converted to
        // pixels for the screen's density.
        row.arrow.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) row.subtitle.getLayoutParams();
        Context context = (TaskDetailActivity) detail.activity;
        lp.setMarginEnd(DateScreenUtils.dpToPx(context,16));
        row.subtitle.setLayoutParams(lp);
        ((Task2) detail.data).reminder = null;
        ((Task2) detail.data).synced = false;
        // The reminder is cleared and synced is set to false before this save, so the stored task
        // carries both changes.
        TaskStatistics.getInstance().saveTask((Task2) detail.data);
        row.subtitle.setTextColor(ColorCompat.getColor(context, R.color.textDesc));
        row.subtitle.setText(context.getString(R.string.task_detail_no_value));
        // Rescheduling runs after the save, so a reload that reads stored tasks no longer finds
        // this reminder.
        PomodoroHelper.getInstance().rescheduleRemindersAsync(context);
        break;
    } default: {
        TaskDetailActivity activity = (TaskDetailActivity) detail.activity;
        ActionDispatcher callback = new ActionDispatcher(20, this);
        activity.reminderDialog = DatePickerDialog.newInstance(
                0, activity, activity.task.reminder, callback);
        // FragmentManager throws when a fragment that is already added is shown again, so show is
        // called only while isAdded is false.
        if (!activity.reminderDialog.isAdded()) {
            activity.reminderDialog.show(activity.getSupportFragmentManager(), null);
        }
        break;
    } } } }
