// Stand-in for an R8-named internal helper (placed in play_billing by R8): Material's MathUtils.distanceToFurthestCorner, used by an unreached CircularReveal case.
package com.google.android.gms.internal.play_billing;

public final class p1_2 {
    private p1_2() {}

    /** Distance from (x, y) to the furthest corner of the rectangle (0, 0, width, height). */
    public static float f(float x, float y, float width, float height) {
        float d1 = (float) Math.hypot(x, y);
        float d2 = (float) Math.hypot(x - width, y);
        float d3 = (float) Math.hypot(x - width, y - height);
        float d4 = (float) Math.hypot(x, y - height);
        return Math.max(Math.max(d1, d2), Math.max(d3, d4));
    }
}
