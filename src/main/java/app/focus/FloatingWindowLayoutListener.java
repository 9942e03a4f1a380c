/*
 * Moves the floating timer back inside the visible display area after each layout pass, for
 * example after a rotation or when the view's width changes. It measures how far the view's
 * on-screen box lies outside the display frame and shifts the window's layout position by that
 * amount.
 */
package app.focus;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public final class FloatingWindowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FloatingTimerWindow window;

    public FloatingWindowLayoutListener(FloatingTimerWindow window) {
        this.window = window;
    }

    @Override
    public void onGlobalLayout() {
        // Skips the pass while the view is detached or hidden, because only an attached window can
        // be moved.
        if (!window.attached || window.hidden) {
            return;
        }
        View view = window.timerView;
        android.graphics.Rect displayFrame = window.displayFrame;
        view.getWindowVisibleDisplayFrame(displayFrame);
        if (displayFrame.isEmpty()) {
            return;
        }
        view.getLocationOnScreen(window.screenLocation);
        // Clamps the on-screen position between the frame's edges. If the view sits at x 1000 with
        // width 200 in a frame 1080 wide, the clamped x is 880, so the window moves 120 px left.
        int clampedX = Math.max(displayFrame.left, Math.min(window.screenLocation[0], displayFrame.right - view.getWidth()));
        int clampedY = Math.max(displayFrame.top, Math.min(window.screenLocation[1], displayFrame.bottom - view.getHeight()));
        // The shift is added to the current layout position rather than set as a new one, because
        // screen coordinates and window offsets can differ by decorations or insets.
        window.updatePosition(window.layoutParams.x + clampedX - window.screenLocation[0], window.layoutParams.y + clampedY - window.screenLocation[1]);
    }
}
