/*
 * Runnable posted to a BreathWaveView whose mode picks the job: mode 0 is one step of the redraw
 * loop, and any other mode sets isAnimating to the opposite of isPaused.
 */
package app.focus;

import com.dallevia.pomodoro.BreathWaveView;

public final class BreathWaveTask implements Runnable {
    public final int mode;
    public final BreathWaveView view;

    public BreathWaveTask(BreathWaveView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Redraw and schedule the next frame while animating
                BreathWaveView view = this.view;
                BreathWaveTask task = view.waveTask;
                if (view.isAnimating) {
                    view.invalidate();
                    // Re-posts view.waveTask after frameDelay; the loop ends on the first run that
                    // finds isAnimating false.
                    view.postDelayed(task, view.frameDelay);
                    break;
                } else {
                    break;
                }

            default:
                BreathWaveView view2 = this.view;
                // Only sets the flag and posts nothing.
                if (!view2.isPaused) {
                    view2.isAnimating = true;
                } else {
                    view2.isAnimating = false;
                }
                break;
        }
    }
}
