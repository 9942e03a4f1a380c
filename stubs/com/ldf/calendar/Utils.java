// Stand-in for com.ldf.calendar.Utils (ldf calendar library, not served): the month/week switch animation.
package com.ldf.calendar;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class Utils {
    private Utils() {
    }

    /** Animates the calendar container to the given height over duration ms; the content below follows. */
    public static void scrollTo(final View parent, final View child, int y, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(parent.getHeight(), y);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            params.height = (Integer) animation.getAnimatedValue();
            parent.setLayoutParams(params);
            if (child != null) {
                child.requestLayout();
            }
        });
        animator.start();
    }
}
