/*
 * Holds the random shape and timing of one animated wave on a StateliteWaveView. The wave's shape
 * is fixed when it is created, and its progress and alpha are worked out from the time since then
 * and the view's duration, start and end values and interpolator. getAlpha calls getProgress, so
 * both use the same clock reading path.
 */
package app.focus;

import com.dallevia.pomodoro.StateliteWaveView;

import java.util.Random;

import util.ListUtils;

public final class WaveState {

    public final int phase;
    public final int waveCount;
    public final int waveLength;
    public final long startTime;
    public final StateliteWaveView waveView;

    /**
     * Turns progress into a fraction of the start-to-end range, passes it through the interpolator
     * and fades from full to clear. That value is then scaled to 70%. An interpolation of 0 gives
     * (int)(255 × 0.7) = 178, and 1 gives 0.
     */
    public int getAlpha() {
        float progress = this.getProgress();
        StateliteWaveView view = this.waveView;
        float start = view.startValue;
        float fraction = (progress - start) / (view.endValue - start);
        return (int) ((int) (255.0F - view.interpolator.getInterpolation(fraction) * 255.0F) * 0.7);
    }

    public WaveState(StateliteWaveView waveView) {
        this.waveView = waveView;
        // Each wave gets 3 to 5 waves, a length of 90 to 269 and a phase of 0 to 359. Each value
        // comes from its own new Random.
        this.waveCount = (new Random()).nextInt(3) + 3;
        this.waveLength = (new Random()).nextInt(180) + 90;
        this.phase = (new Random()).nextInt(360);
        // The wave's clock starts at creation, so every wave is timed from its own start.
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Divides elapsed milliseconds by the view's duration, runs that fraction through the
     * interpolator, and passes it with the view's end and start values to ListUtils.interpolate.
     * If the duration is 0, the division gives infinity or NaN.
     */
    public float getProgress() {
        float elapsed = (float) (System.currentTimeMillis() - this.startTime) * 1.0F;
        StateliteWaveView view = this.waveView;
        float fraction = elapsed / view.duration;
        float start = view.startValue;
        float interpolation = view.interpolator.getInterpolation(fraction);
        return ListUtils.interpolate(view.endValue, view.startValue, interpolation, start);
    }
}
