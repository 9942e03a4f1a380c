/*
 * Seek bar listener for two volume settings picked by mode: 0 is the focus voice reminder volume,
 * and any other value is the Pomodoro timer sound volume. Each progress change is stored at once.
 * When the user lets go, a sample plays at that setting so the level can be heard: spoken text for
 * mode 0 and a short bundled sound otherwise.
 */
package app.ui;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import java.io.IOException;

import app.UserSession;
import core.PreferenceEditor;
import app.focus.TtsHelper;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MultiTypeAdapter owner;
    public final int mode;

    public VolumeSeekListener(MultiTypeAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        UserSession session;
        // Writes every change, whether or not fromUser is set, so programmatic setProgress calls
        // are stored too.
        switch (this.mode) {
            case 0:
                session = UserSession.getInstance();
                ((PreferenceEditor) session.editor).putInt("FocusVoiceReminderVolume", progress);
                ((PreferenceEditor) session.editor).apply();
                break;
            default:
                session = UserSession.getInstance();
                ((PreferenceEditor) session.editor).putInt("PomodoroTimerSoundVolume", progress);
                ((PreferenceEditor) session.editor).apply();
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Nothing happens when a drag starts, in either mode.
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }


    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                MultiTypeAdapter viewAdapter = this.owner;
                BaseActivity context = (BaseActivity) viewAdapter.context;
                // With no TTS service available, nothing is spoken. The speaker is created lazily
                // on the adapter and kept there, so later releases reuse it; init is called on
                // each release.
                if (TtsHelper.isTtsServiceAvailable(context)) {
                    if (TtsHelper.isTtsServiceAvailable(context)) {
                        if (viewAdapter.speaker == null) {
                            viewAdapter.speaker = new TtsHelper(context);
                        }
                        ((TtsHelper) viewAdapter.speaker).init();
                    }
                    UserSession instance = UserSession.getInstance();
                    // The sample sentence uses the remaining-time template in countdown mode and
                    // the elapsed-time template otherwise, both filled by formatFocusDuration with
                    // the fixed value 5.
                    if (instance.isCountdownMode()) {
                        TtsHelper speaker = (TtsHelper) viewAdapter.speaker;
                        String remainingTime = TtsHelper.formatFocusDuration(speaker.context, 5);
                        String stringToRead = speaker.context.getString(R.string.tts_focus_remaining_duration, remainingTime);
                        speaker.speak(stringToRead);
                    } else {
                        TtsHelper speaker = (TtsHelper) viewAdapter.speaker;
                        String elapsedTime = TtsHelper.formatFocusDuration(speaker.context, 5);
                        String stringToRead = speaker.context.getString(R.string.tts_focus_elapsed_duration, elapsedTime);
                        speaker.speak(stringToRead);
                    }

                }
                break;
            default: {
                MultiTypeAdapter adapter = this.owner;
                AssetManager assets = ((BaseActivity) adapter.context).getAssets();
                // Reads the stored volume back and divides it by 100: 40 becomes 0.4f, used for
                // both channels in setVolume.
                float soundVolume = (float) UserSession.getInstance().getPomodoroTimerSoundVolume() / 100.0F;

                try {
                    // A new player is built on each release and frees itself on completion. If the
                    // asset cannot be opened or prepared, the IOException is printed and nothing
                    // plays.
                    AssetFileDescriptor afd = assets.openFd("VolumeTip.wav");
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    mediaPlayer.prepare();
                    mediaPlayer.setAudioStreamType(3);
                    mediaPlayer.setVolume(soundVolume, soundVolume);
                    mediaPlayer.setOnCompletionListener(mp -> mp.release());
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
