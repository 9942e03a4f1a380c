// Stand-in for a library's animated drawable that app.ui2.ActionRunnable case 23 (a library case nothing in the app creates) starts and redraws.
package app.graphics;

import android.graphics.drawable.Drawable;

public abstract class SwitchingDrawable extends Drawable {
    public boolean running;

    /** Starts (true) or stops (false) the drawable's animation. */
    public void animate(boolean start) {
        this.running = start;
    }
}
