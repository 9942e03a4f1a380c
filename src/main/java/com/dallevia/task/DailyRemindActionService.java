package com.dallevia.task;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

import app.support.ReminderNotifier;

/**
 * Started by one of the three daily reminder alarms (request codes -1..-3, DailyReminderTask):
 * shows the daily reminder notification.
 */
public class DailyRemindActionService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new ReminderNotifier().showNotification((BaseApplication) getApplication(),
                getString(R.string.app_name), getString(R.string.daily_reminder_content));
        // One notification per start. stopSelf(startId) keeps the service if a newer start arrived
        // meanwhile.
        stopSelf(startId);
        // Not restarted if killed, so a lost reminder is not shown again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
