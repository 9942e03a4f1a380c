// Stand-in for androidx.core's WindowInsetsAnimationCompat.BoundsCompat: lower and upper insets bounds of an insets animation.
package app.screen;

import android.graphics.Rect;

public class ViewBounds {
    public final Rect lowerBound;
    public final Rect upperBound;

    public ViewBounds(Rect lowerBound, Rect upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }
}
