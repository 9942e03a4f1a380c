package com.dallevia.pomodoro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dallevia.common.BaseApplication;
import com.dallevia.project.LauncherActivity;

import java.io.IOException;
import java.util.Date;

import app.UserSession;
import app.dallelia.ActionDispatcher;
import app.dispatch2.TaskRunner;
import app.focus.AbstractCountdownTimer;
import app.focus.AudioDecoder;
import app.focus.CountdownTimer;
import app.focus.FloatingTimerWindow;
import app.focus.FocusEvent;
import app.focus.OvertimeTimer;
import app.focus.TimerServiceBinder;
import app.focus.TtsHelper;
import app.model.Subtask;
import app.model.Task2;
import app.pomodoro.support.DispatchHolder;
import app.support.AppState;
import app.support.PomodoroHelper;
import app.support.Preferences;
import app.timer.util.AppHelper;
import app.ui2.CurrentTaskManager;
import app.ui2.Instances;
import notify.NotificationChannels;

/**
 * The foreground timer service. It holds the timer state (state 1 Initial, 2 Work,
 * 3 WaitingForBreak, 4 Break, 5 Pause) and its counters, ticks once a second with a CountdownTimer
 * (count-down mode and breaks) or an OvertimeTimer (count-up mode), keeps the state in the
 * "TimerState" pref (AppHelper), the ongoing notification (DispatchHolder), the floating timer
 * window, the white noise (AudioDecoder) and the voice reminder (TtsHelper).
 */
public class TimerService extends Service {
    /** 1 Initial, 2 Work, 3 WaitingForBreak, 4 Break, 5 Pause. */
    public int state = 1;
    /** Seconds left: of the count-down or break, or of the current count-up cycle. */
    public int remainingSeconds;
    /** Length of the count-down, break or count-up cycle in seconds. */
    public int interval;
    /** Seconds counted since the session started (the count-up time). */
    public int elapsedSeconds;
    /** Tick interval in milliseconds. */
    public int progressInterval = 1000;
    public Date startDate;
    /** The running session's length was changed (time added). */
    public boolean durationEdited;
    public Context context;
    public Handler handler;
    public Notification.Builder notificationBuilder;
    public NotificationManager notificationManager;
    /** The playing white noise, null when none plays. */
    public AudioDecoder decoder;
    public final CurrentTask currentTask = new CurrentTask();
    public final PomodoroStore pomodoroStore = new PomodoroStore();
    /** The running tick timer (CountdownTimer or OvertimeTimer). */
    public AbstractCountdownTimer ticker;
    public FloatingTimerWindow floatingWindow;
    public TtsHelper ttsHelper;
    public MediaPlayer soundPlayer;

    /** The task the running session counts for, and the seconds counted for it. */
    public static final class CurrentTask {
        public String taskId = "";
        public String subtaskId = "";
        public int countTime;
    }

    /** Counts the focus seconds of the work session and hands them out as a FocusEvent. */
    public final class PomodoroStore {
        public int focusSeconds;
        public int plannedSeconds;
        public FocusEvent finished;

        /** A work session starts: counting begins at 0. */
        public void start(int planned) {
            focusSeconds = 0;
            plannedSeconds = planned;
        }

        /** The work session ran out: it is kept until it is taken. */
        public void finish() {
            finished = takeCounted();
        }

        /** Takes the finished (or else the running) work session; null when none was counted. */
        public FocusEvent getCurrentPomodoro() {
            // The finished session is handed out first and then cleared, so it is never handed out
            // twice.
            FocusEvent event = finished;
            finished = null;
            return event != null ? event : takeCounted();
        }

        private FocusEvent takeCounted() {
            // With no counted seconds there is no event.
            if (focusSeconds <= 0) {
                return null;
            }
            FocusEvent event = new FocusEvent(focusSeconds, currentTask.taskId, plannedSeconds, System.currentTimeMillis(), currentTask.subtaskId);
            // focusSeconds is zeroed so the same seconds never appear in two events.
            focusSeconds = 0;
            return event;
        }
    }

    /** Tells the clock screen that a tick passed. */
    public static void sendTickBroadcast(TimerService service) {
        LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("updateClock"));
    }

    /** Redraws the timer widgets from the service. */
    public static void updateWidgets(TimerService service) {
        ActionDispatcher.updateWidget(BaseApplication.context, service);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        handler = new Handler(Looper.getMainLooper());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        ttsHelper = new TtsHelper(this);
        CurrentTaskManager manager = Instances.instance;
        // The task is set before restoreState: setCurrentTask zeroes countTime, which restoreState
        // then loads from the pref.
        setCurrentTask(manager.currentTask, manager.currentItem);
        restoreState();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new TimerServiceBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The ongoing notification is shown on every start command. After a kill, START_STICKY
        // restarts the service and onCreate restores the timer.
        DispatchHolder.getInstance().showNotification(this);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopTimer();
        ttsHelper.shutdown();
        if (floatingWindow != null) {
            floatingWindow.hide();
        }
        super.onDestroy();
    }

    /** Picks the timer up where the saved "TimerState" left it (the service was restarted). */
    public void restoreState() {
        String savedState = AppHelper.getState();
        interval = AppHelper.getInterval();
        long started = AppHelper.getStartDate();
        currentTask.countTime = AppHelper.getCurrentTaskCountTime();
        elapsedSeconds = AppHelper.getCountingTime();
        remainingSeconds = AppHelper.getLeftTime();
        // A saved start of 0 means there is no start date.
        startDate = started > 0 ? new Date(started) : null;
        if ("Work".equals(savedState) || "Break".equals(savedState)) {
            state = "Work".equals(savedState) ? 2 : 4;
            // These are the seconds since the saved start, including the time the service was
            // gone.
            int passed = (int) ((System.currentTimeMillis() - started) / 1000L);
            if (UserSession.getInstance().isCountingUp() && state == 2) {
                // In count-up mode the cycle is taken to have begun at the saved start. With
                // interval 1500, saved left 1200, saved elapsed 300 and 500 s passed, elapsed
                // becomes 500 and left becomes 1500 - 500 % 1500 = 1000. Left is always at least 1
                // here, so a count-up session never ends on restore.
                elapsedSeconds += Math.max(0, passed - (interval - remainingSeconds));
                remainingSeconds = interval - Math.max(0, passed) % Math.max(1, interval);
            } else {
                // In count-down mode, interval 1500 with 1600 s passed gives -100: the session ran
                // out meanwhile.
                remainingSeconds = interval - passed;
            }
            // A session that ran out is not completed here, so there is no notification, sound or
            // FocusEvent. After work the timer waits for the break; after a break it returns to
            // the start.
            if (remainingSeconds <= 0) {
                state = state == 2 ? 3 : 1;
                resetCounters();
            } else {
                // Focus counting restarts at 0, so seconds counted before the restart are not in
                // the next FocusEvent.
                pomodoroStore.start(interval);
                startTicking();
            }
        } else if ("Pause".equals(savedState)) {
            // A pause keeps the saved counters and does not tick.
            state = 5;
        } else if ("WaitingForBreak".equals(savedState)) {
            state = 3;
            resetCounters();
        } else {
            state = 1;
            resetCounters();
        }
    }

    /** Sets interval / remainingSeconds for a session of the current state that has not begun. */
    private void resetCounters() {
        // WaitingForBreak and Break take the break length: 5 minutes gives 300 s.
        if (state == 3 || state == 4) {
            interval = UserSession.getInstance().getBreakMinutes() * 60;
        } else {
            interval = PomodoroHelper.getTimerDurationSeconds();
        }
        remainingSeconds = interval;
        elapsedSeconds = 0;
    }

    /**
     * Moves the timer to a state: 1 Initial, 2 Work (a new session, or the paused one continues),
     * 3 WaitingForBreak, 4 Break, 5 Pause (the ticks go on, the counters stand still).
     */
    public void setTimerState(int newState) {
        int previous = state;
        if (newState == 5) {
            state = 5;
            stopWhiteNoise();
        } else if (newState == 2 && previous == 5) {
            state = 2;
            startTicking();
            startWhiteNoise();
        } else {
            // state must be set before resetCounters, which reads it.
            stopTimer();
            state = newState;
            resetCounters();
            if (newState == 2 || newState == 4) {
                // startDate is set only for Work and Break; restoreState measures the time passed
                // from it.
                startDate = new Date();
                if (newState == 2) {
                    currentTask.countTime = 0;
                    durationEdited = false;
                    pomodoroStore.start(interval);
                    // TtsHelper is initialised only when a voice reminder interval is set.
                    if (((Preferences) UserSession.getInstance().preferences).getInt("FocusVoiceReminderInterval", 0) > 0) {
                        ttsHelper.init();
                    }
                }
                startTicking();
                startWhiteNoise();
            }
        }
        saveState();
        DispatchHolder.getInstance().showNotification(this);
        updateWidgets(this);
        sendTickBroadcast(this);
        refreshFloatingWindow();
    }

    /** Starts ticking from remainingSeconds (a count-up work session ticks with OvertimeTimer). */
    public void startTicking() {
        // The old ticker is cancelled so two tickers never both call updateProgress.
        if (ticker != null) {
            ticker.cancelTimer();
        }
        if (state == 2 && UserSession.getInstance().isCountingUp()) {
            // OvertimeTimer gets the cycle length. CountdownTimer gets the time left in
            // milliseconds: 1500 s left gives 1,500,000 ms.
            ticker = new OvertimeTimer(this, progressInterval, interval);
        } else {
            ticker = new CountdownTimer(this, remainingSeconds * 1000L, progressInterval, state);
        }
        ticker.start();
    }

    /** Stops the ticking and the white noise; the state is left as it is. */
    public void stopTimer() {
        if (ticker != null) {
            ticker.cancelTimer();
            ticker = null;
        }
        stopWhiteNoise();
    }

    /** The quick toggle (timer overlay button): start, pause, continue, start or end the break. */
    public void toggleTimer() {
        int next;
        // Initial and Pause go to Work (start or continue); Break goes to Initial, ending it
        // early.
        switch (state) {
            case 2:
                next = 5;
                break;
            case 3:
                next = 4;
                break;
            case 4:
                next = 1;
                break;
            default:
                next = 2;
                break;
        }
        // This goes through changeState so the timer screen switches along with the service.
        changeState(next);
    }

    /** Adds five minutes to the running count-down (the premium add-time action). */
    public void runPremiumAction() {
        // Only a running or paused work session gets extra time.
        if (state != 2 && state != 5) {
            return;
        }
        // All three grow by 300 s, so interval - remainingSeconds (the time already passed, which
        // restoreState relies on) stays the same: 1500/600 become 1800/900, still 900 passed.
        interval += 300;
        remainingSeconds += 300;
        pomodoroStore.plannedSeconds += 300;
        durationEdited = true;
        // A paused session picks up the new time when it continues and rebuilds the ticker.
        if (state == 2) {
            startTicking();
        }
        saveState();
        DispatchHolder.getInstance().showNotification(this);
        sendTickBroadcast(this);
    }

    /** One tick passed: the counters move on; every FocusVoiceReminderInterval minutes of work the time is spoken. */
    public void updateProgress() {
        remainingSeconds--;
        elapsedSeconds++;
        if (state == 2) {
            currentTask.countTime++;
            pomodoroStore.focusSeconds++;
            int voiceMinutes = ((Preferences) UserSession.getInstance().preferences).getInt("FocusVoiceReminderInterval", 0);
            // The time is spoken at each multiple of the interval since the session began. With
            // 10, that is at 600 s, 1200 s and so on, saying elapsedSeconds / 60 minutes.
            if (voiceMinutes > 0 && elapsedSeconds % (voiceMinutes * 60) == 0) {
                ttsHelper.speak(getString(R.string.tts_focus_elapsed_duration, TtsHelper.formatFocusDuration(this, elapsedSeconds / 60)));
            }
        }
    }

    /** Saves the state to the "TimerState" pref. */
    public void saveState() {
        // AppHelper saves work and break from the registered service. Any other state, or an
        // unregistered service, passes its own fields, with 0 for a missing startDate.
        if (state == 2 && AppState.timerService == this) {
            AppHelper.saveWorkState();
        } else if (state == 4 && AppState.timerService == this) {
            AppHelper.saveBreakState();
        } else {
            AppHelper.saveTimerState(state, interval, remainingSeconds, currentTask.countTime, elapsedSeconds, startDate == null ? 0L : startDate.getTime(), 0L);
        }
    }

    /** Brings the time shown outside the app (the floating timer window) up to date. */
    public void updateNotification() {
        refreshFloatingWindow();
    }

    /** Once a minute: the running session's state is written out. */
    public void syncRecord() {
        saveState();
    }

    /** The app went to or came back from the background: the floating window follows. */
    public void updateForegroundState() {
        refreshFloatingWindow();
    }

    /**
     * Shows the floating timer window while the app is in the background, the timer runs (or is
     * paused) and the "TimerFloatingWindow" setting is on with the overlay permission; hides it
     * otherwise.
     */
    public void refreshFloatingWindow() {
        // The app counts as in the background once every started activity has stopped.
        boolean background = BaseApplication.startedActivityCount <= BaseApplication.stoppedActivityCount;
        boolean show = background && (state == 2 || state == 4 || state == 5)
                && ((Preferences) UserSession.getInstance().preferences).getBoolean("TimerFloatingWindow", false)
                && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this));
        if (!show) {
            if (floatingWindow != null) {
                floatingWindow.hide();
                floatingWindow = null;
            }
            return;
        }
        if (floatingWindow == null) {
            floatingWindow = new FloatingTimerWindow(this);
        }
        // Count-up work and pause show the counted time; everything else shows the time left. 125
        // s reads "02:05", and minutes are not capped at 59.
        int seconds = state != 4 && UserSession.getInstance().isCountingUp() ? elapsedSeconds : remainingSeconds;
        floatingWindow.timerView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        floatingWindow.timerView.setBackground(state == 4 ? floatingWindow.breakBackground : floatingWindow.roundBackground);
        // The view is added only once, and attached records that it was.
        if (!floatingWindow.attached) {
            try {
                floatingWindow.windowManager.addView(floatingWindow.timerView, floatingWindow.layoutParams);
                floatingWindow.attached = true;
            } catch (RuntimeException e) {
                floatingWindow = null;
            }
        }
    }

    /** The timer changes to another task (or to none). */
    public void setCurrentTask(Task2 task, Subtask subtask) {
        // With no task the ids are empty, never null, in later FocusEvents.
        currentTask.taskId = task == null ? "" : task.uuid;
        currentTask.subtaskId = subtask == null ? "" : subtask.uuid;
        // The count starts again for the new task.
        currentTask.countTime = 0;
        DispatchHolder.getInstance().showNotification(this);
    }

    /**
     * The running session ran out: work (true) or a break (false). Posts the completion
     * notification with the alarm sound, then moves on: after work to WaitingForBreak (with
     * auto-break the break starts a second later), or with breaks disabled to the start; after a
     * break to the start (with auto-start the next pomodoro starts a second later).
     */
    public void completeSession(boolean work) {
        UserSession session = UserSession.getInstance();
        if (work) {
            // The session's seconds are kept before the state changes, so a following work start
            // cannot zero them before they are taken.
            pomodoroStore.finish();
        }
        Intent intent = new Intent(this, LauncherActivity.class);
        // FLAG_IMMUTABLE is required from API 31 on. UPDATE_CURRENT keeps one PendingIntent under
        // request code 748, updated in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 748, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26.
            NotificationChannels.applyChannel(notificationBuilder);
        }
        notificationBuilder.setContentTitle(getString(work ? R.string.pomodoro_completed_title : R.string.break_completed_title));
        notificationBuilder.setContentText(getString(!work ? R.string.break_completed_description
                : session.isDisableBreak() ? R.string.pomodoro_completed_description_disable_break : R.string.pomodoro_completed_description));
        notificationBuilder.setSmallIcon(R.drawable.notify_small_icon);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setColor(getResources().getColor(R.color.themeRed));
        notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        Notification notification = notificationBuilder.build();
        // Tapping the notification dismisses it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The id is fixed, so each completion replaces the previous completion notification.
        notificationManager.notify(89473, notification);
        playSound(((Preferences) session.preferences).getString(work ? "WorkAlarm" : "BreakAlarm", "Timer.mp3"));
        startAlarm();
        // The next session starts a moment later, never inside the finishing tick (CountdownTimer
        // checks for a finished break right after a finished work session).
        boolean toBreak = work && !session.isDisableBreak();
        changeState(toBreak ? 3 : 1);
        // 0 means wait for the user; 4 starts the break and 2 starts the next pomodoro.
        final int autoStart = toBreak ? (session.isAutoStartBreak() ? 4 : 0) : (session.isAutoStartPomodoro() ? 2 : 0);
        if (autoStart != 0) {
            handler.postDelayed(() -> changeState(autoStart), 1000L);
        }
    }

    /** A state change that the timer screen shows when there is one. */
    public void changeState(int newState) {
        PomodoroFregment fragment = AppState.pomodoroFragment;
        // With the timer screen open, the change goes through it so the screen shows it; otherwise
        // the service changes on its own.
        if (fragment != null) {
            fragment.switchMode(newState);
        } else {
            setTimerState(newState);
        }
    }

    /** Plays a sound from the assets at the "PomodoroTimerSoundVolume" volume. */
    public void playSound(String asset) {
        if (asset == null || asset.isEmpty()) {
            return;
        }
        // The previous sound is released so only one plays at a time.
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
        // The volume setting is a percentage: 70 plays at 0.7.
        float volume = UserSession.getInstance().getPomodoroTimerSoundVolume() / 100.0f;
        try {
            AssetFileDescriptor descriptor = getAssets().openFd(asset);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setVolume(volume, volume);
            player.prepare();
            player.start();
            soundPlayer = player;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Vibrates for the "VibrateInterval" seconds (0: no vibration). */
    public void startAlarm() {
        int seconds = UserSession.getInstance().getVibrateInterval();
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (seconds <= 0 || vibrator == null) {
            return;
        }
        // The pattern alternates 500 ms off and 500 ms on, starting with a pause. 3 seconds gives
        // 6 entries: 1.5 s of vibration over 3 s. -1 plays it once.
        long[] pattern = new long[seconds * 2];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = 500;
        }
        vibrator.vibrate(pattern, -1);
    }

    /** Switches the white noise to another asset file. */
    public void changeWhiteNoise(String file) {
        // stopWhiteNoise must come first, because startWhiteNoise does nothing while a decoder is
        // set.
        stopWhiteNoise();
        startWhiteNoise(file);
    }

    public void startWhiteNoise() {
        // White noise plays only during work and breaks.
        if (state == 2 || state == 4) {
            startWhiteNoise(UserSession.getInstance().getWhiteNoise());
        }
    }

    /** Plays a white-noise asset in a loop through AudioDecoder ("Mute.m4a" or "": none). */
    public void startWhiteNoise(String file) {
        // Only one decoder plays at a time.
        if (decoder != null || file == null || file.isEmpty() || file.equals("Mute.m4a")) {
            return;
        }
        AudioDecoder audioDecoder = new AudioDecoder();
        audioDecoder.volume = UserSession.getInstance().getWhiteNoiseVolume() / 100.0f;
        audioDecoder.decodeLoop = new TaskRunner(5, audioDecoder);
        try {
            audioDecoder.prepare(getAssets().openFd(file));
            // decoder is set only once prepare succeeds, so a failed file leaves no white noise.
            decoder = audioDecoder;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Ends the white noise; the decode loop stops at its next pass. */
    public void stopWhiteNoise() {
        if (decoder != null) {
            decoder.paused = true;
            // decoder is cleared at once so a new white noise can start while the old loop is
            // still ending.
            decoder = null;
        }
    }
}
