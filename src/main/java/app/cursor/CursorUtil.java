package app.cursor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import panel.DismissCallback;

/**
 * Slide-out animations of the calendar's side task panel; the callback runs when the panel is
 * out of sight. The panel leaves to the right in left-to-right layouts and to the left in
 * right-to-left ones; while a task is dragged out of it (runForPhone / runForTablet) it leaves the
 * same way, faster on phones where it covers the calendar.
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    private static void slide(View view, float toX, long duration, final DismissCallback callback) {
        // Offsets are fractions of the view's own width: 1.0 moves it one full width right and
        // -1.0 one width left. Vertical movement stays 0.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setDuration(duration);
        animation.setFillEnabled(true);
        // Fill after is off, so the view is drawn in place again once the animation ends. The
        // callback has to hide or remove it.
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // A null callback is allowed; the slide still runs.
                if (callback != null) {
                    callback.fetchNew();
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }

    /** Slides the panel out to the right. */
    public static void animateOut(View view, DismissCallback callback) {
        // 150 ms, the same as the tablet drag-out.
        slide(view, 1.0F, 150L, callback);
    }

    /** Slides the panel out to the left (right-to-left layouts). */
    public static void animateOutRtl(View view, DismissCallback callback) {
        slide(view, -1.0F, 150L, callback);
    }

    /**
     * Always slides right, whatever the layout direction.
     */
    public static void animateLtr(View view, DismissCallback callback) {
        animateOut(view, callback);
    }

    public static void animateRtl(View view, DismissCallback callback) {
        animateOutRtl(view, callback);
    }

    public static void runForPhone(View view, DismissCallback callback) {
        // The direction comes from the view's own layout direction; 100 ms here against 150 ms on
        // tablets.
        slide(view, view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1.0F : 1.0F, 100L, callback);
    }

    public static void runForTablet(View view, DismissCallback callback) {
        slide(view, view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1.0F : 1.0F, 150L, callback);
    }
}
