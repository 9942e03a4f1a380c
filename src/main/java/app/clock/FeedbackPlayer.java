package app.clock;

import android.content.Context;
import android.media.AudioManager;

import com.dallevia.common.BaseApplication;

/**
 * Plays the short feedback sounds of the timer buttons: a key click for a tap and the "return"
 * key sound when an action is confirmed. The platform plays them only when touch sounds are on.
 */
public final class FeedbackPlayer {
    /**
     * There is a single shared instance with no state; the AudioManager is looked up again on
     * every call.
     */
    public static final FeedbackPlayer instance = new FeedbackPlayer();

    private FeedbackPlayer() {
    }

    /**
     * Returns null until BaseApplication.context is set, so sounds requested that early are
     * skipped rather than failing.
     */
    private static AudioManager audioManager() {
        Context context = BaseApplication.context;
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void playTap() {
        AudioManager audioManager = audioManager();
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }

    public void playConfirm() {
        AudioManager audioManager = audioManager();
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
        }
    }
}
