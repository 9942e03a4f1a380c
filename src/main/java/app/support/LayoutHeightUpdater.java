/*
 * Animates a view's height: each frame writes the animated value into the view's layout params as
 * its height and asks for a new layout.
 */
package app.support;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final View view;

    public LayoutHeightUpdater(View view, ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; any other type
        // fails this cast.
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        layoutParams.height = intValue;
        View view = this.view;
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }
}
