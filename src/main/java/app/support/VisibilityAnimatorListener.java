/*
 * Animator listener that makes a view visible at a chosen point: mode 0 shows it when the
 * animation starts and mode 1 when it ends. Any other mode only runs the adapter's default.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final View targetView;

    public VisibilityAnimatorListener(View targetView, int i) {
        this.mode = i;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 1: {
                View view = targetView;
                // Only the end path checks for null; mode 0 with a null view throws when the
                // animation starts.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                super.onAnimationEnd(animator);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0: {
                View view = targetView;
                view.setVisibility(View.VISIBLE);
                super.onAnimationStart(animator);
                break;
            }
            default:
                super.onAnimationStart(animator);
        }
    }
}
