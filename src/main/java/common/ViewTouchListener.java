/*
 * Only kind 2 does anything; any other kind leaves every touch to the view. The listener writes
 * the gesture's start point, the window's start position and the view's screen location into the
 * FloatingTimerWindow, and calls its moveBy while a drag is under way.
 */
package common;

import android.view.MotionEvent;
import android.view.View;

import app.UserSession;
import app.focus.FloatingTimerWindow;
import app.support.PrefixedEditor;

/**
 * Touch handling of a view; the kind picks the job. Kind 2 drags the floating timer window: a move
 * beyond the touch slop moves the window with the finger, and on release the new position is saved
 * (TimerFloatingWindowX/Y) and the tap is not treated as a click.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;
    /**
     * True from the move that first passes the touch slop until release or cancel, and reset on
     * each new touch.
     */
    public boolean dragging;

    public ViewTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 2: {
                FloatingTimerWindow window = (FloatingTimerWindow) this.target;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        dragging = false;
                        window.downX = event.getRawX();
                        window.downY = event.getRawY();
                        window.dragStartX = window.layoutParams.x;
                        window.dragStartY = window.layoutParams.y;
                        view.getLocationOnScreen(window.screenLocation);
                        window.dragOffsetX = window.screenLocation[0];
                        window.dragOffsetY = window.screenLocation[1];
                        // Returning false leaves the touch to the view, so a tap without a drag
                        // still presses and clicks it.
                        return false;
                    case MotionEvent.ACTION_MOVE: {
                        // Each delta is measured from the down point, not from the previous move,
                        // so moveBy always gets the total movement so far.
                        float deltaX = event.getRawX() - window.downX;
                        float deltaY = event.getRawY() - window.downY;
                        // The straight-line distance decides: a move of 3 and 4 pixels is 5, which
                        // starts a drag only if touchSlop is below 5; clearing the pressed state
                        // stops the view from looking tapped.
                        if (!dragging && Math.hypot(deltaX, deltaY) > window.touchSlop) {
                            dragging = true;
                            view.setPressed(false);
                        }
                        if (dragging) {
                            window.moveBy(deltaX, deltaY);
                            // Consumed while dragging, so the view never sees these moves.
                            return true;
                        }
                        return false;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Without a drag nothing is saved and false is returned, so the release
                        // still counts as the view's click.
                        if (dragging) {
                            dragging = false;
                            UserSession session = UserSession.getInstance();
                            ((PrefixedEditor) session.editor).putInt("TimerFloatingWindowX", window.layoutParams.x);
                            ((PrefixedEditor) session.editor).putInt("TimerFloatingWindowY", window.layoutParams.y);
                            ((PrefixedEditor) session.editor).apply();
                            // Consuming the release after a drag keeps it from being taken as a
                            // click.
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
            default:
                return false;
        }
    }
}
