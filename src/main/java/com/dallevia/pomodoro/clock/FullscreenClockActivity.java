/*
 * onCreate binds the views and buttons, reads the theme and paints the first frame. onResume
 * registers for the "updateClock" local broadcast, and each broadcast runs refreshViews, which
 * sets the time and task text and then updateControls. updateControls picks the buttons for the
 * timer state and starts or frees the local noise player. onPause undoes what onResume did and
 * hands the white noise back to the service. noisePlayer and hideTimer are shared by these
 * methods, and currentTheme is static.
 */
package com.dallevia.pomodoro.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.RandomWave;
import com.dallevia.pomodoro.TimerService;

import java.util.Timer;

import app.UserSession;
import app.clock.ClockClickListener;
import app.group.ui.ScheduledTask;
import app.model.Subtask;
import app.model.Task2;
import app.support.AppState;
import app.support.Preferences;
import app.ui.VolumeChangeListener;
import app.ui.ViewClickHandler;
import app.ui2.CurrentTaskManager;
import app.ui2.Instances;
import clock.ClockSettingsPanel;
import store.AppStore;

/**
 * The full-screen clock for the running session: the time in large digits over a moving wave, the
 * current task and the timer's buttons (ClockClickListener: TaskRunner 22 stop dialog, 23 start
 * break, 24 complete break, 25 skip, 26 start, 27 pause, 28 continue). The white noise plays here
 * at the clock's own volume (noisePlayer, "FullscreenClockVolume"); the settings panel
 * (ClockSettingsPanel) holds the volume slider and the theme picker. The buttons hide three
 * seconds after the last touch (ScheduledTask 4).
 */
public class FullscreenClockActivity extends BaseActivity {
    public static int requestCode = 15;
    /** The clock theme ("ClockTheme"): 0 dark, 1 light, 2 red, 3 blue. */
    public static int currentTheme;
    /**
     * Both arrays are indexed by currentTheme; loadTheme checks the range only against
     * THEME_BACKGROUNDS, so THEME_TEXTS needs at least as many entries.
     */
    public static final int[] THEME_BACKGROUNDS = {0xff000000, 0xfff5f5f5, 0xffe65a4f, 0xff3b6fd6};
    public static final int[] THEME_TEXTS = {0xffffffff, 0xff222222, 0xffffffff, 0xffffffff};

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while this screen plays the noise; startNoise uses it to avoid a second
     * player, and releasePlayer sets it back to null.
     */
    public MediaPlayer noisePlayer;
    public MediaPlayer tipPlayer;
    public ClockSettingsPanel settingsPanel;
    public View rootView;
    public TextView timeText;
    public TextView taskName;
    public View controls;
    public RandomWave waveView;
    public View startButton;
    public View pauseButton;
    public View continueButton;
    public View stopButton;
    public View startBreakButton;
    public View completeBreakButton;
    public View skipButton;
    /**
     * Holds the one pending hide; each showControls cancels it and schedules a new one.
     */
    public Timer hideTimer;
    /**
     * Registered only between onResume and onPause, so a hidden clock does no refreshing.
     */
    public final BroadcastReceiver tickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshViews();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen_clock);
        settingsPanel = new ClockSettingsPanel(this);
        rootView = findViewById(R.id.fullscreen_clock_root);
        timeText = findViewById(R.id.time_text);
        taskName = findViewById(R.id.task_name);
        controls = findViewById(R.id.btns_base_view);
        waveView = findViewById(R.id.pomodoro_clock_waveview);
        stopButton = findViewById(R.id.stop_btn);
        startBreakButton = findViewById(R.id.start_break_btn);
        completeBreakButton = findViewById(R.id.complete_break_btn);
        skipButton = findViewById(R.id.skip_btn);
        startButton = findViewById(R.id.start_btn);
        pauseButton = findViewById(R.id.pause_btn);
        continueButton = findViewById(R.id.continue_btn);
        stopButton.setOnClickListener(new ClockClickListener(this, 22));
        startBreakButton.setOnClickListener(new ClockClickListener(this, 23));
        completeBreakButton.setOnClickListener(new ClockClickListener(this, 24));
        skipButton.setOnClickListener(new ClockClickListener(this, 25));
        startButton.setOnClickListener(new ClockClickListener(this, 26));
        pauseButton.setOnClickListener(new ClockClickListener(this, 27));
        continueButton.setOnClickListener(new ClockClickListener(this, 28));
        findViewById(R.id.back_btn).setOnClickListener(v -> exitFullscreen());
        findViewById(R.id.themes_btn).setOnClickListener(v -> showThemePicker());
        SeekBar volume = findViewById(R.id.clock_volume_seek_bar);
        // The stored volume is on a 0..100 scale with 100 as default; startNoise reads the same
        // key.
        volume.setProgress(((Preferences) UserSession.getInstance().preferences).getInt("FullscreenClockVolume", 100));
        volume.setOnSeekBarChangeListener(new VolumeChangeListener(3, settingsPanel));
        // A tap anywhere brings the buttons back and restarts the three-second countdown.
        rootView.setOnClickListener(v -> showControls());
        // loadTheme must run before updateViews, which indexes the colour arrays with
        // currentTheme.
        loadTheme();
        updateViews();
        refreshViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppStore.state.isFullScreen = true;
        LocalBroadcastManager.getInstance(this).registerReceiver(tickReceiver, new IntentFilter("updateClock"));
        waveView.start();
        startNoise();
        refreshViews();
        showControls();
    }

    @Override
    protected void onPause() {
        AppStore.state.isFullScreen = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tickReceiver);
        waveView.stop();
        // The local players are freed before the service restarts its noise, so the two never play
        // at once.
        releasePlayer(noisePlayer);
        releasePlayer(tipPlayer);
        // Cancelled so that no hide fires after the screen has gone.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        TimerService service = AppState.timerService;
        if (service != null) {
            service.startWhiteNoise();
        }
        super.onPause();
    }

    /** A player of a sound in the assets at a volume (0..1), prepared; null when it cannot play. */
    public MediaPlayer createPlayer(String asset, float volume) {
        // Any failure, such as a missing asset or a failed prepare, gives null, and callers check
        // for it.
        try {
            AssetFileDescriptor descriptor = getAssets().openFd(asset);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setVolume(volume, volume);
            player.prepare();
            return player;
        } catch (Exception e) {
            return null;
        }
    }

    /** Stops and frees a player (the tip or the noise player is then gone). */
    public void releasePlayer(MediaPlayer player) {
        if (player == null) {
            return;
        }
        // stop throws IllegalStateException in some player states; it is ignored so that release
        // still runs.
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
        }
        player.release();
        // Compared by identity: releasing the current player clears its field, which lets
        // startNoise build a new one later.
        if (player == tipPlayer) {
            tipPlayer = null;
        }
        if (player == noisePlayer) {
            noisePlayer = null;
        }
    }

    /** While the timer runs the white noise plays here, at the clock's volume, instead of in the service. */
    public void startNoise() {
        TimerService service = AppState.timerService;
        String noise = UserSession.getInstance().getWhiteNoise();
        // Nothing plays without a service, with a player already running, outside states 2 and 4,
        // or when the noise is empty or "Mute.m4a".
        if (service == null || noisePlayer != null || !(service.state == 2 || service.state == 4)
                || noise.isEmpty() || noise.equals("Mute.m4a")) {
            return;
        }
        // A stored 65 gives 0.65 on both channels.
        float volume = ((Preferences) UserSession.getInstance().preferences).getInt("FullscreenClockVolume", 100) / 100.0f;
        noisePlayer = createPlayer(noise, volume);
        if (noisePlayer != null) {
            // The service's noise stops only once a local player exists, so a failed createPlayer
            // leaves the service playing.
            service.stopWhiteNoise();
            noisePlayer.setLooping(true);
            noisePlayer.start();
        }
    }

    /** Reads the clock theme. */
    public void loadTheme() {
        currentTheme = ((Preferences) UserSession.getInstance().preferences).getInt("ClockTheme", 0);
        // A stored value out of range, such as 7, falls back to theme 0.
        if (currentTheme < 0 || currentTheme >= THEME_BACKGROUNDS.length) {
            currentTheme = 0;
        }
    }

    /** Paints the screen in the clock theme. */
    public void updateViews() {
        rootView.setBackgroundColor(THEME_BACKGROUNDS[currentTheme]);
        timeText.setTextColor(THEME_TEXTS[currentTheme]);
        taskName.setTextColor(THEME_TEXTS[currentTheme]);
    }

    /** The time, the current task and the buttons of the timer state. */
    public void refreshViews() {
        TimerService service = AppState.timerService;
        int seconds = 0;
        // With no service the text stays 00:00. State 4 always counts down, even in count-up mode,
        // and a negative remainder shows as zero: 125 seconds gives "02:05".
        if (service != null) {
            if (service.state == 3) {
                seconds = UserSession.getInstance().getBreakMinutes() * 60;
            } else if (service.state != 4 && UserSession.getInstance().isCountingUp()) {
                seconds = service.elapsedSeconds;
            } else {
                seconds = Math.max(0, service.remainingSeconds);
            }
        }
        timeText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        CurrentTaskManager manager = Instances.instance;
        Subtask subtask = manager.currentItem;
        Task2 task = manager.currentTask;
        // Empty when the manager has nothing current; otherwise a current subtask's name comes
        // before the task's name.
        taskName.setText(manager.isNone() ? "" : subtask != null ? subtask.name : task.getName());
        // Runs on every tick, so the noise follows state changes without extra calls.
        updateControls();
    }

    /** The buttons of the timer state, as on the timer screen. */
    public void updateControls() {
        TimerService service = AppState.timerService;
        // No service counts as state 1, which shows only the start button.
        int state = service == null ? 1 : service.state;
        startButton.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        // In timer mode 1 the pause button is never offered.
        pauseButton.setVisibility(state == 2 && UserSession.getInstance().getTimerMode() != 1 ? View.VISIBLE : View.GONE);
        stopButton.setVisibility(state == 2 || state == 5 ? View.VISIBLE : View.GONE);
        continueButton.setVisibility(state == 5 ? View.VISIBLE : View.GONE);
        startBreakButton.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        skipButton.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        completeBreakButton.setVisibility(state == 4 ? View.VISIBLE : View.GONE);
        // startNoise does nothing when a player already runs, so calling it on every refresh is
        // harmless.
        if (state == 2 || state == 4) {
            startNoise();
        } else {
            releasePlayer(noisePlayer);
        }
    }

    /** Shows the buttons; they hide again after three seconds. */
    public void showControls() {
        controls.setVisibility(View.VISIBLE);
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new Timer();
        hideTimer.schedule(new ScheduledTask(4, this), 3000L);
    }

    /** ScheduledTask 4: the buttons go while the timer runs. */
    public void hideControls() {
        TimerService service = AppState.timerService;
        // In the other states the buttons stay visible so they remain reachable.
        if (service != null && (service.state == 2 || service.state == 4)) {
            controls.setVisibility(View.INVISIBLE);
        }
    }

    /** The theme swatches; a tap (ViewClickHandler, the swatch's tag is the theme) stores and applies it. */
    public void showThemePicker() {
        LinearLayout swatches = new LinearLayout(this);
        // 48 dp in pixels: density 2 gives 96 px, with 24 px margins.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.clock_theme).setView(swatches).create();
        for (int theme = 0; theme < THEME_BACKGROUNDS.length; theme++) {
            View swatch = new View(this);
            swatch.setBackgroundColor(THEME_BACKGROUNDS[theme]);
            // The theme index is stored as the tag, which is how the click handler knows the
            // chosen theme.
            swatch.setTag(theme);
            swatch.setOnClickListener(new ViewClickHandler(settingsPanel, 100, dialog));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 4, size / 4, size / 4, size / 4);
            swatches.addView(swatch, params);
        }
        dialog.show();
    }

    /** Leaves the clock for the timer screen. */
    public void exitFullscreen() {
        finish();
        // Called after finish so that the exit uses the slide animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
