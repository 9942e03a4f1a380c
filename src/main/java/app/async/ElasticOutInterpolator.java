/*
 * Elastic easing: a sine of period 0.5 damped by 2^(-10t), plus 1, rising from 0 and settling near
 * 1.
 */
package app.async;

import android.animation.TimeInterpolator;

public final class ElasticOutInterpolator implements TimeInterpolator {

    @Override
    public final float getInterpolation(float timePercent) {
        double v;

        v = Math.pow(2.0, -10.0f * timePercent) * Math.sin((timePercent-0.125f) *(6.283185307179586/0.5f)) + 1.0;
        return (float)v;
    }
}
