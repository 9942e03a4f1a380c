package app.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch on the view it is set on, so the view cannot be swiped (kind 7: the report's
 * month calendar for users without premium).
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int kind;

    public ConsumeTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
