package sheet;

import android.view.View;

/**
 * Views of a panel that slides up from the bottom over a fading overlay (app.ui2.SizeLayoutListener
 * sizes and animates it): the top area, its height, the bottom panel and the overlay.
 */
public class ExpandState {
    public View topView;
    /**
     * The top area's height, kept apart from the view itself.
     */
    public int topHeight;
    public View bottomPanel;
    public View overlay;
}
