// Stand-in for androidx.core's AutoScrollHelper.ClampedScroller: ramp-up/ramp-down timing of an auto-scroll.
package scroll;

public class ScrollState {
    public long startTime;
    public long endTime = -1L;
    public long lastFrameTime;
    public float rate;
    public long duration = 500L;
    public int rampUpDuration = 500;
    public float scale = 1.0F;

    /** Ramp value 0..1: rising over rampUpDuration after startTime, falling over duration after endTime. */
    public float interpolate(long time) {
        if (time < startTime) {
            return 0.0F;
        }
        if (endTime < 0L || time < endTime) {
            float elapsed = (time - startTime) / (float) rampUpDuration;
            return 0.5F * Math.max(0.0F, Math.min(1.0F, elapsed));
        }
        float elapsed = (time - endTime) / (float) duration;
        return (1.0F - rate) + rate * Math.max(0.0F, Math.min(1.0F, elapsed));
    }
}
