/*
 * Sets an alarm that starts DailyRemindActionService at 09:00:00.000 local time on the day that is
 * index days after day. Each index gets its own PendingIntent request code, -1 - index, so
 * reminders for several days stay separate alarms instead of replacing one another.
 */
package reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dallevia.common.BaseApplication;
import com.dallevia.task.DailyRemindActionService;

import java.util.Calendar;
import java.util.Date;

import app.support.PomodoroHelper;

/**
 * Schedules daily reminder number index: 9 o'clock on the day index days after the given day,
 * request code -1 - index (the codes PomodoroHelper.cancelDailyReminders cancels).
 */
public final class DailyReminderTask implements Runnable {
    public final PomodoroHelper helper;
    public final Date day;
    public final int index;
    public final BaseApplication application;

    public DailyReminderTask(PomodoroHelper helper, Date day, int index, BaseApplication application) {
        this.helper = helper;
        this.day = day;
        this.index = index;
        this.application = application;
    }

    @Override
    public final void run() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.day);
        // Adding to DAY_OF_MONTH rolls over month and year ends; for example, index 3 from the
        // 30th of a 31-day month lands on the 2nd of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, this.index);
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // For example, index 0 gives request code -1 and index 2 gives -3.
        PendingIntent service = PendingIntent.getService(this.application, -1 - this.index,
                new Intent(this.application, DailyRemindActionService.class), 201326592);
        PomodoroHelper.setAlarmCompat((AlarmManager) this.application.getSystemService(Context.ALARM_SERVICE), calendar.getTimeInMillis(), service);
    }
}
