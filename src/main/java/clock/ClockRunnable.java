package clock;

import com.dallevia.pomodoro.clock.FullscreenClockActivity;

/**
 * A deferred action of the full-screen clock, run on its UI thread. Kind 1 hides the clock's
 * controls (posted a few seconds after the last touch).
 */
public final class ClockRunnable implements Runnable {
    public final FullscreenClockActivity activity;
    public final int kind;

    public ClockRunnable(FullscreenClockActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 does anything. Any other kind returns without effect, so a new kind needs
        // its own case here.
        switch (kind) {
            case 1:
                activity.hideControls();
                return;
            default:
                return;
        }
    }
}
