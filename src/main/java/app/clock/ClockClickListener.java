package app.clock;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dallevia.pomodoro.clock.FullscreenClockActivity;

import app.dispatch2.TaskRunner;

/**
 * A button of the full-screen clock: a click posts app.dispatch2.TaskRunner with this listener's
 * kind (22 stop dialog, 23 start break, 24 complete break, 25 skip, 26 start, 27 pause,
 * 28 continue) on the main looper; TaskRunner reads the clock screen from {@link #activity}.
 */
public final class ClockClickListener implements View.OnClickListener {
    public final FullscreenClockActivity activity;
    public final int kind;

    public ClockClickListener(FullscreenClockActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The runner goes through the main looper's queue, so it runs after this click handler has
        // returned, even though clicks already arrive on the main thread.
        new Handler(Looper.getMainLooper()).post(new TaskRunner(kind, this));
    }
}
