/*
 * Turns seek-bar movement into stored volume levels and audible feedback for four screens, chosen
 * by an integer mode. While the thumb moves, onProgressChanged saves the 0–100 progress under a
 * preference key. It then passes the new level, divided by 100, to any live player, timer service
 * or clock handler. When the user lets go, onStopTrackingTouch either plays a short bundled tip
 * sound at the stored level or posts a volume task for the clock. Each branch casts the holder
 * directly, so the holder's type must match the mode.
 */
package app.ui;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;

import app.UserSession;
import app.focus.VolumeRunnable;
import app.focus.WhiteNoiseAdapter;
import app.support.AppState;
import app.support.PrefixedEditor;
import app.support.Preferences;

import clock.ClockSettingsPanel;

import com.dallevia.pomodoro.TimerService;
import com.dallevia.pomodoro.clock.FullscreenClockActivity;
import com.dallevia.settings.AlarmPickerActivity;
import com.dallevia.settings.PomodoroTimerAlertSoundActivity;

import java.io.IOException;

public final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Mode 0 expects an AlarmPickerActivity as holder, 1 a MainListAdapter, 2 a WhiteNoiseAdapter,
     * and any other value a ClockSettingsPanel; a mismatch throws ClassCastException.
     */
    public final int mode;
    public final Object holder;
    public VolumeChangeListener(int mode, Object holder){
        this.mode = mode;
        this.holder = holder;
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        switch (mode) {
            case 0:{
                // Saves the progress first, then takes the player volume from the session getter
                // rather than from the raw value; a stored 40 gives 0.4f on both channels.
                UserSession userSession = UserSession.getInstance();
                ((PrefixedEditor) userSession.editor).putInt("WhiteNoiseVolume", value);
                ((PrefixedEditor) userSession.editor).apply();
                MultiTypeAdapter adapter = ((AlarmPickerActivity) holder).adapter;
                // The adapter or its player may be null; in that case only the preference changes.
                if (adapter != null) {
                    MediaPlayer player = (MediaPlayer) adapter.extra;
                    if (player != null) {
                        player.setVolume(UserSession.getInstance().getWhiteNoiseVolume() / 100.0f, UserSession.getInstance().getWhiteNoiseVolume() / 100.0f);
                    }
                }
                break;
            }
            case 1:{
                // Mode 1 only stores the timer alert level while dragging; the level is heard when
                // the thumb is released.
                UserSession userSession = UserSession.getInstance();
                ((PrefixedEditor) userSession.editor).putInt("PomodoroTimerSoundVolume", value);
                ((PrefixedEditor) userSession.editor).apply();
                break;
            }
            case 2:{
                UserSession userSession = UserSession.getInstance();
                ((PrefixedEditor) userSession.editor).putInt("WhiteNoiseVolume", value);
                ((PrefixedEditor) userSession.editor).apply();
                // One level feeds two places: the timer service, through a task posted to its
                // handler, and the list's own player.
                final float volume_value  = (float)UserSession.getInstance().getWhiteNoiseVolume() / 100.0f;
                TimerService service = AppState.timerService;
                // With no timer service or no handler the post is skipped, and only the list
                // player is adjusted.
                if (service != null) {
                    Handler handler = service.handler;
                    if (handler != null) {
                        handler.post(new VolumeRunnable(service, volume_value, 0));
                    }
                }

                MediaPlayer player = ((WhiteNoiseAdapter) this.holder).player;
                if (player != null) {
                    player.setVolume(volume_value, volume_value);
                }
                break;
            }
            default:{
                // Clock volume reaches the player only through a task posted on the activity's
                // handler; a value of 75 is sent as 0.75f.
                ClockSettingsPanel panel = (ClockSettingsPanel) holder;
                UserSession userSession = UserSession.getInstance();
                ((PrefixedEditor) userSession.editor).putInt("FullscreenClockVolume", value);
                ((PrefixedEditor) userSession.editor).apply();
                FullscreenClockActivity activity = panel.activity;
                activity.handler.post(new VolumeRunnable(this, value / 100.0f, 2));
            }
            break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            // Each release plays VolumeTip.wav once at the stored level through a new MediaPlayer,
            // which releases itself on completion.
            case 0:{
                AlarmPickerActivity activity = ((AlarmPickerActivity) holder);
                float volume_value = (float)UserSession.getInstance().getWhiteNoiseVolume() / 100.0f;
                AssetManager assetManager = activity.getAssets();
                try {
                    AssetFileDescriptor fileDescriptor = assetManager.openFd("VolumeTip.wav");
                    MediaPlayer player = new MediaPlayer();
                    player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    player.prepare();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setVolume(volume_value,volume_value);
                    player.setOnCompletionListener(mp -> mp.release());
                    player.start();
                }catch (IOException e){
                    e.printStackTrace();
                }
                break;
            }
            case 1:{
                MainListAdapter adapter = ((MainListAdapter) holder);
                AssetManager assetManager = ((PomodoroTimerAlertSoundActivity) adapter.context).getAssets();
                // This branch uses the timer alert level, not the white-noise level, because this
                // list sets the alert volume.
                final float volume_value  = (float)UserSession.getInstance().getPomodoroTimerSoundVolume() / 100.0f;
                try {
                    AssetFileDescriptor fileDescriptor = assetManager.openFd("VolumeTip.wav");
                    MediaPlayer player = new MediaPlayer();
                    player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    player.prepare();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setVolume(volume_value,volume_value);
                    player.setOnCompletionListener(mp -> mp.release());
                    player.start();
                }catch (IOException e){
                    e.printStackTrace();
                }
                break;
            }
            case 2:{
                WhiteNoiseAdapter adapter = ((WhiteNoiseAdapter) holder);
                AssetManager assetManager = adapter.activity.getAssets();
                final float volume_value  = (float)UserSession.getInstance().getWhiteNoiseVolume() / 100.0f;
                try {
                    AssetFileDescriptor fileDescriptor = assetManager.openFd("VolumeTip.wav");
                    MediaPlayer player = new MediaPlayer();
                    player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    player.setVolume(volume_value,volume_value);
                    player.prepare();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(mp -> mp.release());
                    player.start();
                }catch (IOException e){
                    e.printStackTrace();
                }
                break;
            }
            default:{
                FullscreenClockActivity activity = ((ClockSettingsPanel) holder).activity;
                // Reads the stored clock volume with a default of 100, so if none has been saved
                // the task posts full volume, 1.0f.
                float volume = (((Preferences)(UserSession.getInstance().preferences)).getInt("FullscreenClockVolume", 100));
                float value_volume = volume/ 100.0f;
                activity.handler.post(new VolumeRunnable(activity, value_volume, 1));
                break;
            }
        }
    }
}
