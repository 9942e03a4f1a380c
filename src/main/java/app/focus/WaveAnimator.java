/*
 * Computes a wave level for the current moment from the milliseconds elapsed since construction,
 * passed through the WaveView's interpolator and its from and to levels.
 */
package app.focus;

import com.dallevia.pomodoro.WaveView;

import util.ListUtils;

public final class WaveAnimator {
    public final long startTime;
    public final WaveView wave;
    public WaveAnimator(WaveView wave) {
        this.wave = wave;
        startTime = System.currentTimeMillis();
    }

    public float getInterpolatedLevel() {
        WaveView wv = this.wave;
        float x = 1.0f;

        // Assemble the data and transform to a x-range to 0.0 -> 1.0 for the interpolator
        x *= (System.currentTimeMillis() - this.startTime);
        // For example, 500 ms elapsed with a duration of 2000 gives 0.25. The fraction is not
        // clamped, so it passes 1 once the duration is over.
        float fp = (x / wv.duration);
        float start = wv.fromLevel;
        float fi = wv.interpolator.getInterpolation(fp);

        return ListUtils.interpolate(wv.toLevel, wv.fromLevel, fi, start);
    }
}
