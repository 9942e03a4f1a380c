package com.dallevia.pomodoro;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dallevia.project.LauncherActivity;

import app.dispatch2.TaskRunner;
import app.support.AppState;

/**
 * Receives the buttons of the ongoing timer notification (extra "action": ActionStart,
 * ActionStartBreak, ActionStop, ActionPause, ActionCompleteBreak, ActionContinue) and clicks the
 * matching timer-screen button on the main thread (TaskRunner 18). Without a timer screen the app
 * is opened instead.
 */
public class TimerNotificationActionService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent or an "action" extra, the service only stops itself.
        String action = intent == null ? null : intent.getStringExtra("action");
        if (action != null) {
            // Clicking a timer-screen button needs that screen to exist.
            if (AppState.pomodoroFragment != null) {
                new Handler(Looper.getMainLooper()).post(new TaskRunner(18, action));
            } else {
                Intent open = new Intent(this, LauncherActivity.class);
                // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK.
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(open);
            }
        }
        // The service stops only if no later start command has arrived.
        stopSelf(startId);
        // A killed service is not restarted, so a lost button press is not redelivered.
        return START_NOT_STICKY;
    }
}
