/*
 * Computes a wave view's current offset from the time elapsed since this object was built, using
 * the view's duration, interpolator and from and to offsets.
 */
package app.focus;

import com.dallevia.pomodoro.LineWaveView;

import util.ListUtils;

public final class WaveOffsetCalculator {
    public final long startTime;
    public final LineWaveView waveView;

    public WaveOffsetCalculator(LineWaveView waveView){
        this.waveView = waveView;
        this.startTime = System.currentTimeMillis();
    }

    public float getWaveOffset(){
        float elapsed = ((System.currentTimeMillis() - startTime) * 1.0f);
        LineWaveView waveView = this.waveView;
        // Not clamped, so past the duration the fraction exceeds 1. For example, 1500 ms over a
        // 1000 ms duration gives 1.5 before interpolation.
        float fraction = elapsed / waveView.duration;
        float start = waveView.fromOffset;
        fraction = waveView.interpolator.getInterpolation(fraction);
        fraction = ListUtils.interpolate(waveView.toOffset, waveView.fromOffset, fraction, start);
        return fraction;
    }
}
