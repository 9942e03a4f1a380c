package app.clock;

import java.util.Timer;

import app.group.ui.ScheduledTask;

/**
 * Auto-start of the full-screen clock: {@link #schedule} runs app.group.ui.ScheduledTask 3 (which
 * posts app.dispatch2.TaskRunner 21, the checks and the start) after the delay, unless
 * {@link #cancel} set {@link #suppressed} before.
 */
public final class FullscreenGuard {
    /** True once the pending auto-start is called off; TaskRunner 21 then does nothing. */
    public boolean suppressed;
    private Timer timer;

    public void schedule(long delayMillis) {
        // Drops any pending start, so only the newest delay counts.
        cancelTimer();
        // Cleared after the old timer is gone, so an earlier cancel() does not block this new
        // start.
        suppressed = false;
        timer = new Timer();
        timer.schedule(new ScheduledTask(3, this), delayMillis);
    }

    public void cancel() {
        // Set before the timer is cancelled, so a task that is already running still sees it and
        // stops.
        suppressed = true;
        cancelTimer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
