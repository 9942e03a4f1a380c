package app.clock;

import android.media.MediaPlayer;

import com.dallevia.pomodoro.clock.FullscreenClockActivity;

/**
 * Releases the full-screen clock's volume tip player once the tip sound has played.
 */
public final class TipCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FullscreenClockActivity activity;

    public TipCompletionListener(FullscreenClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.releasePlayer(mediaPlayer);
        // Cleared only while it is still this player, so a newer tip player is kept.
        if (activity.tipPlayer == mediaPlayer) {
            activity.tipPlayer = null;
        }
    }
}
