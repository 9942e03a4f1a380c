package app.support;

import android.content.Context;

/**
 * Runs PomodoroHelper.rescheduleTaskReminders off the main thread (it reads the task table).
 */
public final class ReminderRescheduleTask implements Runnable {
    public final PomodoroHelper helper;
    public final Context context;

    public ReminderRescheduleTask(PomodoroHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public final void run() {
        PomodoroHelper.rescheduleTaskReminders(this.helper, this.context);
    }
}
