/*
 * Keeps a TimerService counting in repeating cycles instead of ending. The superclass countdown
 * gets a duration it will not reach, and each tick performs the same saving, notification,
 * progress, widget and broadcast refresh as CountdownTimer. When the service's remainingSeconds
 * reaches zero or below, the cycle restarts with resetSeconds. In state 2 the user then gets a
 * completion notification, sound, toast and alarm, while the pomodoro is saved, dispatched and
 * synced. After any tick, a fragment tied to a state-2 AppState.timerService refreshes its
 * overtime display.
 */
package app.focus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.project.LauncherActivity;
import com.dallevia.project.ProjectActivity;

import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.Preferences;
import app.support.ReminderNotifier;
import app.pomodoro.support.DispatchHolder;
import notify.NotificationChannels;
import store.AppStore;
import app.runner.DispatchRunnable;
import app.dispatch4.ToastHelper;
import app.UserSession;

import java.util.Date;
import java.util.concurrent.Executor;

public final class OvertimeTimer extends AbstractCountdownTimer {

    public final TimerService service;
    public final int resetSeconds;

    public OvertimeTimer(TimerService service, long interval, int resetSeconds) {
        // 2147483647000 ms is Integer.MAX_VALUE seconds, about 68 years, so cycles come from
        // resetting remainingSeconds rather than from the superclass finishing.
        super(2147483647000L, interval);
        this.service = service;
        this.resetSeconds = resetSeconds;
    }

    @Override
    public final void onTimerTick(long remainingMillis) {
        final TimerService service = this.service;
        if (service.state == 5) {
            TimerService.sendTickBroadcast(service);
            return;
        }
        service.saveState();
        service.updateNotification();
        DispatchHolder.getInstance().showNotification(service);
        // Unlike CountdownTimer, progress is updated on every tick.
        service.updateProgress();
        if (service.remainingSeconds % 60 == 0) {
            service.syncRecord();
        }
        TimerService.updateWidgets(service);
        TimerService.sendTickBroadcast(service);
        // A counting cycle is over: start the next one
        if (service.remainingSeconds <= 0) {
            // Both the interval and the remaining time restart at resetSeconds, and the timer
            // itself keeps running: with 1500, the next cycle counts another 1500 seconds.
            service.interval = resetSeconds;
            service.remainingSeconds = resetSeconds;
            service.startDate = new Date();
            if (AppState.timerService == null) {
                AppState.timerService = service;
            }
            if (service.state == 2) {
                Intent intent = new Intent();
                intent.setClass(service, LauncherActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(service, 748, intent, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
                service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                service.notificationBuilder = new Notification.Builder(service);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannels.applyChannel(service.notificationBuilder);
                }
                // The title fills the string's format placeholder with service.elapsedSeconds,
                // formatted by DateScreenUtils.formatFocusTime.
                String time = DateScreenUtils.formatFocusTime(service.elapsedSeconds);
                String title = String.format(service.getString(R.string.pomodoro_completed_title_for_counting), time);
                service.notificationBuilder.setContentTitle(title);
                service.notificationBuilder.setContentText(service.getString(R.string.pomodoro_completed_description_disable_break));
                // The sound comes from the WorkAlarm preference, defaulting to "Timer.mp3".
                service.playSound(((Preferences) UserSession.getInstance().preferences).getString("WorkAlarm", "Timer.mp3"));
                service.notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
                service.notificationBuilder.setSmallIcon(R.drawable.notify_small_icon);
                service.notificationBuilder.setContentIntent(pendingIntent);
                service.notificationBuilder.setShowWhen(true);
                service.notificationBuilder.setColor(service.getResources().getColor(R.color.themeRed));
                Notification notification = service.notificationBuilder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                service.notificationManager.notify(89473, notification);

                UserSession.getInstance().getClass();
                new ToastHelper(15).show(3);
                service.startAlarm();
                service.saveState();
                final FocusEvent task = service.pomodoroStore.getCurrentPomodoro();
                if (task != null) {
                    if (task.duration >= 60 && task.duration <= 28800) {
                        ((Executor) ReminderNotifier.getExecutor().host).execute(new DispatchRunnable(13, task));
                    }
                }

                // Synced right away instead of waiting for the next whole-minute tick.
                service.syncRecord();

                final ProjectActivity projectActivity = AppState.projectActivity;
                if (projectActivity != null) {
                    projectActivity.refreshPomodoros();
                }
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(service.getApplicationContext());
                // Unlike CountdownTimer, the full-screen event is logged without checking
                // returnedFromBackground.
                if (AppStore.state.isFullScreen) {
                    firebaseAnalytics.logEvent("全屏计时一全屏", null);
                } else {
                    firebaseAnalytics.logEvent("全屏计时一非全屏", null);
                }
            }
            // The fragment is reset at the end of every cycle, whatever the state, not only in
            // state 2.
            final PomodoroFregment fragment = AppState.pomodoroFragment;
            if (fragment != null) {
                fragment.onOvertimeReset();
                AppState.pomodoroFragment.refreshTaskView();
            }

            PomodoroHelper.getInstance().getClass();
            // remainingSeconds has just been set, so this passes resetSeconds.
            PomodoroHelper.pullTasksAsync(service.remainingSeconds);
        }
        final PomodoroFregment fragment2 = AppState.pomodoroFragment;
        if (fragment2 != null) {
            final TimerService timerService = AppState.timerService;
            // Checks the shared AppState.timerService, which is set to this service only when it
            // was null. The floating timer is skipped while displayMode is Invisible.
            if (timerService != null && timerService.state == 2) {
                if (fragment2.displayMode != TimerDisplayMode.Invisible) {
                    fragment2.floatingTimer.refresh();
                }
                fragment2.updateOvertime();
            }
        }
    }

    /**
     * Ends the count: cancels ticks and stops the service timer, with no completion work.
     */
    @Override
    public final void onTimerFinished() {
        cancelTimer();
        this.service.stopTimer();
    }
}
