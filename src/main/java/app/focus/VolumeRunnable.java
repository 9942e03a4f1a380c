/*
 * Applies one volume value, fixed at construction, to a target chosen by kind. Target is cast to
 * the type its kind expects, so the two must match. Kind 0 stores the value on a TimerService's
 * AudioDecoder, and kind 1 plays a volume tip sound at that level in FullscreenClockActivity. Any
 * other kind sets the noise player reached through a VolumeChangeListener. Each branch does
 * nothing when the player or decoder it needs is null.
 */
package app.focus;

import android.media.MediaPlayer;

import app.clock.TipCompletionListener;
import app.ui.VolumeChangeListener;
import clock.ClockSettingsPanel;

import com.dallevia.pomodoro.TimerService;
import com.dallevia.pomodoro.clock.FullscreenClockActivity;

public final class VolumeRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final float volume;

    public VolumeRunnable(Object target, float volume, int kind) {
        this.kind = kind;
        this.target = target;
        this.volume = volume;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TimerService timerService = (TimerService) this.target;
                float decoderVolume = this.volume;
                AudioDecoder audioDecoder = timerService.decoder;
                if (audioDecoder != null) {
                    // AudioDecoder.volume is volatile, so threads reading it see this write.
                    audioDecoder.volume = decoderVolume;
                    return;
                }
                return;
            case 1:
                FullscreenClockActivity fullscreenClockActivity = (FullscreenClockActivity) this.target;
                float volumeTip = this.volume;
                // The previous tip player is released first, so each change replaces the earlier
                // tip instead of adding another.
                fullscreenClockActivity.releasePlayer(fullscreenClockActivity.tipPlayer);
                MediaPlayer mediaPlayer = fullscreenClockActivity.createPlayer("VolumeTip.wav", volumeTip);
                fullscreenClockActivity.tipPlayer = mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new TipCompletionListener(fullscreenClockActivity));
                    MediaPlayer mediaPlayer2 = fullscreenClockActivity.tipPlayer;
                    if (mediaPlayer2 != null) {
                        try {
                            mediaPlayer2.start();
                            return;
                        } catch (IllegalStateException unused) {
                            fullscreenClockActivity.releasePlayer(mediaPlayer2);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                VolumeChangeListener handler = (VolumeChangeListener) this.target;
                float playerVolume = this.volume;
                MediaPlayer mediaPlayer3 = ((ClockSettingsPanel) handler.holder).activity.noisePlayer;
                if (mediaPlayer3 != null) {
                    // The same level goes to the left and right channels.
                    mediaPlayer3.setVolume(playerVolume, playerVolume);
                    return;
                }
                return;
        }
    }
}
