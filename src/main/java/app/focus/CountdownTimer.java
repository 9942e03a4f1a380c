/*
 * Drives a TimerService through one countdown: every tick refreshes the service's saved state,
 * notifications, widgets and broadcast, and the tick where remainingSeconds reaches zero or below
 * ends the session. While the service is in state 5, a tick only broadcasts. At exactly 300
 * seconds left in state 2, it can raise a reminder notification, vibration and alarm, and it
 * updates the add-time view on the shared fragment. On finishing it cancels and stops the timer,
 * completes the session for state 2 or state 4, refreshes shared screens from AppState and logs
 * analytics; otherwise it updates the fragment's countdown.
 */
package app.focus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.project.LauncherActivity;
import com.dallevia.project.ProjectActivity;

import androidx.emoji2.text.o_2;
import app.support.AppState;
import app.support.MainThreadExecutor;
import app.support.PomodoroHelper;
import app.support.Preferences;
import app.support.ReminderNotifier;
import app.pomodoro.support.DispatchHolder;
import notify.NotificationChannels;
import store.AppStore;
import app.runner.DispatchRunnable;
import app.UserSession;

import java.util.concurrent.Executor;

public final class CountdownTimer extends AbstractCountdownTimer {

    public final TimerService service;

    public CountdownTimer(TimerService service, long duration, long interval, int mode) {
        super(duration, interval);
        this.service = service;
    }

    @Override
    public final void onTimerTick(long remainingMillis) {
        final TimerService service = this.service;
        // In state 5 nothing is saved, notified or checked, so no tick can end the session while
        // the service stays in that state.
        if (service.state == 5) {
            TimerService.sendTickBroadcast(service);
            return;
        }
        service.saveState();
        service.updateNotification();
        DispatchHolder.getInstance().showNotification(service);
        // updateProgress is gated on remainingMillis being below progressInterval × 39999; with
        // progressInterval 1 that means under 39999 ms left.
        if (remainingMillis < service.progressInterval * 39999) {
            service.updateProgress();
        }
        // Runs once per whole minute of remainingSeconds, including the zero tick.
        if (service.remainingSeconds % 60 == 0) {
            service.syncRecord();
        }
        TimerService.updateWidgets(service);
        TimerService.sendTickBroadcast(service);

        // Five minutes left
        if (service.remainingSeconds == 300 && service.interval > 300 && service.state == 2) {
            if (AppState.timerService == null) {
                AppState.timerService = service;
            }
            if (service.state == 2) {
                boolean pref = ((Preferences) UserSession.getInstance().preferences).getBoolean("TimerToBeEndRemind", false);
                // One of two events is logged either way, chosen by the TimerToBeEndRemind
                // preference, which defaults to off.
                FirebaseAnalytics.getInstance(service.getApplicationContext())
                        .logEvent((pref) ? "即将结束番茄通知一是" : "即将结束番茄通知一否", null);
                if (pref) {
                    Intent intent = new Intent();
                    intent.setClass(service, LauncherActivity.class);
                    // OvertimeTimer also uses request code 748 and notification id 89473, so a new
                    // notification with that id replaces the previous one.
                    PendingIntent pendingIntent = PendingIntent.getActivity(service, 748, intent, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
                    service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                    service.notificationBuilder = new Notification.Builder(service);
                    // Notification channels exist only from Android O, so older versions skip this
                    // call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannels.applyChannel(service.notificationBuilder);
                    }
                    service.notificationBuilder.setContentTitle(service.getString(R.string.pomodoro_addable_almost_completed_title));
                    service.notificationBuilder.setContentText(service.getString(R.string.pomodoro_addable_almost_completed_description));
                    service.playSound("TimeOut.wav");
                    service.notificationBuilder.setSmallIcon(R.drawable.notify_small_icon);
                    service.notificationBuilder.setContentIntent(pendingIntent);
                    service.notificationBuilder.setShowWhen(true);
                    service.notificationBuilder.setColor(service.getResources().getColor(R.color.themeRed));
                    service.notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
                    Notification notification = service.notificationBuilder.build();
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    service.notificationManager.notify(89473, notification);

                    // Vibrate
                    UserSession.getInstance().getClass();
                    Vibrator vibrator = (Vibrator) service.context.getSystemService(Context.VIBRATOR_SERVICE);
                    // Pattern in ms: wait 100, vibrate 500, pause 500, vibrate 500; -1 plays it
                    // once without repeating.
                    vibrator.vibrate(new long[]{100, 500, 500, 500}, -1);
                    service.startAlarm();
                }
                final PomodoroFregment fragment = AppState.pomodoroFragment;
                if (fragment != null) {
                    // The view is made visible only when add-time is enabled, but its typeface and
                    // contents are refreshed either way.
                    if (UserSession.getInstance().isAddTimeEnabled()) {
                        fragment.addTimeView.setVisibility(View.VISIBLE);
                    }
                    fragment.addTimeView.titleText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    fragment.refreshAddTimeView();
                }
            }
        }

        if (service.remainingSeconds <= 0) {
            // Cancelling first stops further ticks before the service is stopped and the
            // completion work runs.
            cancelTimer();
            service.stopTimer();
            if (AppState.timerService == null) {
                AppState.timerService = service;
            }
            if (service.state == 2) {
                service.completeSession(true);
                service.saveState();
                final FocusEvent task = service.pomodoroStore.getCurrentPomodoro();
                if (task != null) {
                    // Only pomodoros of 60 to 28800 seconds inclusive are handed to the
                    // ReminderNotifier executor: 1500 passes and 30 does not.
                    if (task.duration >= 60 && task.duration <= 28800) {
                        ((Executor) ReminderNotifier.getExecutor().host).execute(new DispatchRunnable(13, task));
                    }
                }
                final ProjectActivity projectActivity = AppState.projectActivity;
                if (projectActivity != null) {
                    projectActivity.refreshPomodoros();
                }
                PomodoroHelper.getInstance().getClass();
                PomodoroHelper.pullTasksAsync(0);
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(service.getApplicationContext());
                // In full screen the event is skipped when BaseApplication.returnedFromBackground
                // is set; the non-full-screen event is always logged.
                if (AppStore.state.isFullScreen) {
                    if (!BaseApplication.returnedFromBackground) {
                        firebaseAnalytics.logEvent("全屏计时一全屏", null);
                    }
                } else {
                    firebaseAnalytics.logEvent("全屏计时一非全屏", null);
                }
                if (service.durationEdited) {
                    firebaseAnalytics.logEvent("编辑计时时长一是", null);
                } else {
                    firebaseAnalytics.logEvent("编辑计时时长一否", null);
                }
                // Cleared so the next session's edit event starts from false.
                service.durationEdited = false;
            }
            if (service.state == 4) {
                // Unlike state 2, this path calls neither saveState nor analytics afterwards.
                service.completeSession(false);
                final ProjectActivity projectActivity2 = AppState.projectActivity;
                if (projectActivity2 != null) {
                    projectActivity2.refreshPomodoros();
                }
            }
            ((MainThreadExecutor) ReminderNotifier.getExecutor().target).handler.postDelayed(new o_2(5), 500L);
        } else {
            // Only a tick with time left updates the fragment's countdown display.
            final PomodoroFregment fragment2 = AppState.pomodoroFragment;
            if (fragment2 != null) {
                fragment2.updateCountdown();
            }
        }
    }

    /**
     * Stops the timer as the zero tick does, but runs none of the completion, notification or
     * analytics work.
     */
    @Override
    public final void onTimerFinished() {
        cancelTimer();
        this.service.stopTimer();
    }
}
