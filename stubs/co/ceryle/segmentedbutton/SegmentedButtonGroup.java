// Stand-in for the ceryle SegmentedButton library (not served): a row of buttons of which one is selected.
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    /** Taps change the selection. */
    public boolean M = true;
    /** The group is enabled. */
    public boolean N = true;
    /** Selection changes animate. */
    public boolean B = true;
    public int position;

    public SegmentedButtonGroup(Context context) {
        super(context);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Selects the button at position (marks it selected). */
    public void d(int position, boolean animate) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
        }
    }
}
