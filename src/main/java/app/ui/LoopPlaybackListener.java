/*
 * Restarts the player when it finishes, then turns on looping, so later plays repeat without this
 * callback firing again.
 */
package app.ui;

import android.media.MediaPlayer;

public final class LoopPlaybackListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.start();
        mp.setLooping(true);
    }
}
