/*
 * Once a media player is prepared, schedules a TaskRunnable tagged 11, holding this listener and
 * its target view, to run 400 ms later.
 */
package app.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import app.TaskRunnable;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final View target;

    public PlayerPreparedListener(View target) {
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // new Handler() binds to the calling thread's looper, so onPrepared must run on a thread
        // that has one.
        Handler h = new Handler();
        TaskRunnable tr = new TaskRunnable(11, this);
        h.postDelayed(tr, 400L);
    }
}
