package com.dallevia.task;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dallevia.common.BaseApplication;

import app.model.Task2;
import app.support.ReminderAnalytics;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;

/**
 * Started by a task's reminder alarm (PomodoroHelper.rescheduleReminders): while the task still
 * has a reminder, shows the reminder notification with the extras "title" and "contentText" and
 * records its receipt for the reminder analytics ("uuid", "scheduled_at_ms").
 */
public class RemindActionService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent, or a uuid whose task no longer exists, nothing is shown. A task whose
        // reminder was removed after the alarm was set is also skipped.
        Task2 task = intent == null ? null : TaskStatistics.getTaskByUuid(intent.getStringExtra("uuid"));
        if (task != null && task.reminder != null) {
            String title = intent.getStringExtra("title");
            String text = intent.getStringExtra("contentText");
            new ReminderNotifier().showNotification((BaseApplication) getApplication(), title, text);
            // A missing "scheduled_at_ms" extra is recorded as 0.
            ReminderAnalytics.recordReceipt(this, intent.getStringExtra("uuid"),
                    intent.getLongExtra("scheduled_at_ms", 0L), System.currentTimeMillis(), "posted");
        }
        // stopSelf(startId) stops the service only if no later start came in, so overlapping
        // alarms are each handled. START_NOT_STICKY: a killed service is not restarted.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
