/*
 * Runs one-off sizing once a view's layout is complete: mode 0 squares a RepeatDialog weekday
 * button, and any other mode caps an ExpandState bottom panel, sets its top view's height and
 * slides the panel in while the overlay fades in. Each branch removes the listener first, so the
 * work happens once and its own layout change does not retrigger it. The owner must be a
 * RepeatDialog in mode 0 and an ExpandState otherwise, or the cast fails.
 */
package app.ui2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.support.DateScreenUtils;
import sheet.ExpandState;

final public class SizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object owner;
    public final View target;

    public SizeLayoutListener(Object owner, View target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        int mode = this.mode;
        Object owner = this.owner;
        View target = this.target;

        switch (mode) {
            case 0:
                {
                    // Makes the weekday button square, no larger than 60dp.
                    TextView v = (TextView) target;
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    // The square's side is the larger of width and height, capped at 60dp; e.g. 40
                    // by 52 px becomes 52 by 52 unless 60dp converts to fewer pixels.
                    int size = Math.max(v.getHeight(), v.getWidth());
                    size = Math.min(size, DateScreenUtils.dpToPx(((RepeatDialog)owner).context, 60));
                    params.height = size;
                    params.width = size;
                    v.getHeight();
                    v.getWidth();
                    v.setLayoutParams(params);
                }
                break;
            default:
                {
                    target.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // The panel may take at most 5/8 of the container's height.
                    int ratio = 5;
                    // Integer math, with the multiply first so the fraction is not lost: a 1000 px
                    // target gives a 625 px limit.
                    int mx = target.getHeight() * ratio / (8);

                    ExpandState v = (ExpandState)owner;

                    View top = v.topView;
                    View panel = v.bottomPanel;
                    int height = panel.getHeight();

                    ViewGroup.LayoutParams params = panel.getLayoutParams();
                    if (height <= mx) {
                        params.height = height;
                    } else {
                        params.height = mx;
                    }
                    panel.setLayoutParams(params);

                    // top's parent must be a LinearLayout, or this cast throws ClassCastException.
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) top.getLayoutParams();
                    params3.height = v.topHeight;
                    top.setLayoutParams(params3);
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v.overlay, "alpha", new float[]{0.0F, 1.0F});
                    // Starts the panel one panel height below its resting place; the height comes
                    // from the finished layout, since the new params only apply on the next layout
                    // pass.
                    ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(panel, "translationY", new float[]{(float)panel.getHeight(), 0.0F});
                    AnimatorSet animatorSets = new AnimatorSet();
                    animatorSets.setDuration(400L);
                    animatorSets.playTogether(alphaAnimator, translateAnimator);
                    animatorSets.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSets.start();
                }
                break;
        }
    }
}
