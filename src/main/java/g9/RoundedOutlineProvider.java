package g9;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded-rectangle outline for clipping; kind 1 is the calendar's side task panel (8 dp corners).
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final Object owner;

    public RoundedOutlineProvider(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // This is 8 dp in pixels: at density 2.0 the radius is 16 px.
        float radius = 8 * view.getResources().getDisplayMetrics().density;
        // Covers the whole view at its current size.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
