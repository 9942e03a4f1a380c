// Stand-in for Material's CircularRevealWidget under its R8 name (h9): the reveal view's own drawing hooks.
package h9;

import android.graphics.Canvas;

public interface Overlay {
    void drawOverlays(Canvas canvas);

    boolean isActive();
}
