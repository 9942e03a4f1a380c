/*
 * Handles pinch zoom on a WeekView. Begin sets d0 and records a focus Y. Each scale step sets v0
 * from u0 times the factor and shifts C.y around that focus. End clears d0 and, when S1 is set,
 * stores u0 converted to dp under CalendarHourHeight.
 */
package calendar.view;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;

import com.alamkanak.weekview.WeekView;

import app.UserSession;
import app.support.DateScreenUtils;
import app.support.PrefixedEditor;
import app.calendar.ui.CallbackHolder;

public final class WeekViewScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final WeekView weekView;
    public float startFocusY;

    public WeekViewScaleListener(WeekView weekView) {
        this.weekView = weekView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // Each step scales u0, not v0, so the factor is applied to that base value rather than to
        // the previous result.
        this.weekView.v0 = Math.round((float) this.weekView.u0 * scaleFactor);
        // keep the focus point in place while zooming
        PointF origin = this.weekView.C;
        float originY = origin.y;
        float distance = this.startFocusY - originY;
        // Moves C.y by (factor − 1) × distance: factor 1.2 with the focus 300 px below C.y gives
        // C.y − 60.
        origin.y = originY - (scaleFactor * distance - distance);
        this.weekView.requestLayout();
        this.weekView.invalidate();
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        this.weekView.d0 = true;
        this.weekView.w();
        if (this.weekView.x1) {
            // With x1 set, the focus is the w1 fraction of the height left after subtracting z,
            // twice F0 and H, instead of the finger position.
            this.startFocusY = (float) (this.weekView.getHeight() - this.weekView.z - this.weekView.F0 * 2 - this.weekView.H) * this.weekView.w1;
        } else {
            this.startFocusY = detector.getFocusY();
        }

        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        this.weekView.d0 = false;
        this.weekView.requestLayout();
        this.weekView.invalidate();
        if (this.weekView.S1 != null) {
            int hourHeight = this.weekView.u0;
            CallbackHolder callbackHolder = (CallbackHolder) this.weekView.S1;
            UserSession session = UserSession.getInstance();
            // The value is converted from px to dp with the host activity before it is written and
            // applied to the session editor.
            hourHeight = DateScreenUtils.pxToDp(callbackHolder.callback.host.activity, hourHeight);
            ((PrefixedEditor) session.editor).putInt("CalendarHourHeight", hourHeight);
            ((PrefixedEditor) session.editor).apply();
        }
    }
}
