/*
 * Sizes the clock once its width is known. It is a one-shot global-layout callback. Mode 0 scales
 * the timer text to the view's width. Any other mode sets equal margins around the clock inside a
 * ConstraintLayout. In both cases the listener unregisters itself, so its work runs only once per
 * registration.
 */
package app.focus;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallevia.pomodoro.ColorCircleTimerView;
import com.dallevia.pomodoro.R;

import androidx.constraintlayout.widget.ConstraintSet;

public final class ClockLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Only 0 is tested; any other value takes the margin branch.
     */
    public final int mode;
    public final ColorCircleTimerView view;
    
    public ClockLayoutListener(final ColorCircleTimerView view, final int mode) {
        this.mode = mode;
        this.view = view;
    }
    
    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0: {
                final ColorCircleTimerView view = this.view;
                // Unit 0 is pixels, so the text height is a fifth of the view width; a 500 px wide
                // view gets 100 px text.
                view.timeText.setTextSize(0, view.getWidth() * 0.2f);
                // Removes the listener from the text view's observer, so the width is read only on
                // the first layout pass.
                view.timeText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
            default: {
                final int baseViewId = R.id.base_view;
                final View view = this.view;
                final View baseView = view.findViewById(baseViewId);
                final ConstraintSet constraintSet = new ConstraintSet();
                // The cast requires base_view to be a ConstraintLayout; otherwise a
                // ClassCastException is thrown.
                final ConstraintLayout constraintLayout = (ConstraintLayout) baseView;
                // Cloning copies the layout's current constraints, so only the clock's four edges
                // change when the set is applied.
                constraintSet.clone(constraintLayout);
                // The margin is 5% of the width, truncated: a 500 px view gives 25 px, and a 10 px
                // view gives 0.
                final int n = (int) (view.getWidth() * 0.05f);
                // Sides 3, 4, 6 and 7 are top, bottom, start and end, and 0 is the parent. The
                // clock is pinned to every parent edge with the same margin n.
                constraintSet.connect(R.id.clock_base_view, 3, 0, 3, n);
                constraintSet.connect(R.id.clock_base_view, 4, 0, 4, n);
                constraintSet.connect(R.id.clock_base_view, 6, 0, 6, n);
                constraintSet.connect(R.id.clock_base_view, 7, 0, 7, n);
                constraintSet.applyTo(constraintLayout);
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
        }
    }
}
