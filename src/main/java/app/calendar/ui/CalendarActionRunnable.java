/*
 * Runs one of three actions on a CalendarActivity, picked by the mode given at construction. Modes
 * 0 and 1 reload the activity's data on the calling thread, then post a TaskDispatcher with code
 * 12 or 13 to the main looper, so the follow-up work runs on the main thread. Any other mode shows
 * a toast.
 */
package app.calendar.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.CalendarActivity;

import app.dispatch3.TaskDispatcher;

public final class CalendarActionRunnable implements Runnable {
    public final int mode;
    public final CalendarActivity activity;

    public CalendarActionRunnable(CalendarActivity calendarActivity, int modeFlag) {
        this.mode = modeFlag;
        this.activity = calendarActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.loadData();
                new Handler(Looper.getMainLooper()).post(new TaskDispatcher(12, this));
                return;
            case 1:
                this.activity.loadData();
                new Handler(Looper.getMainLooper()).post(new TaskDispatcher(13, this));
                return;
            default:
                CalendarActivity calendarActivity = this.activity;
                String uncompletedTip = calendarActivity.tipText;
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(calendarActivity, calendarActivity.getString(R.string.calendar_tip_task_completed), 1).show();
        }
    }
}
