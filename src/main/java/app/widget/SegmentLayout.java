package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One segment of a SegmentView: an icon and a label side by side.
 */
public class SegmentLayout extends LinearLayout {
    /**
     * The constructor leaves icon and label null; they must be assigned before use.
     */
    public View icon;
    public View label;

    public SegmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
