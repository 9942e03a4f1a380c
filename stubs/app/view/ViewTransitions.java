// Stand-in for androidx.core's WindowInsetsAnimationCompat.Impl21 dispatch of an insets animation's start bounds to a view (the view is told through its tag; no callback is installed in the app).
package app.view;

import android.view.View;

import app.screen.ViewBounds;

public final class ViewTransitions {
    private ViewTransitions() {}

    public static void applyBounds(View view, ViewBounds bounds) {
        // The bounds are not passed on here.
        view.requestLayout();
    }
}
