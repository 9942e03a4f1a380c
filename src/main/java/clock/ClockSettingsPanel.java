package clock;

import com.dallevia.pomodoro.clock.FullscreenClockActivity;

/**
 * The full-screen clock's settings panel (volume slider, theme picker, exit dialog): its listeners
 * reach the clock screen through it.
 */
public final class ClockSettingsPanel {
    /**
     * Set once in the constructor and never replaced.
     */
    public final FullscreenClockActivity activity;

    public ClockSettingsPanel(FullscreenClockActivity activity) {
        this.activity = activity;
    }
}
