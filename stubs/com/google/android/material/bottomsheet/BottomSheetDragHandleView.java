// Stand-in for Material's BottomSheetDragHandleView (Material 1.7+, newer than the served 1.2.1): a view that expands or collapses its sheet when clicked; b() is that toggle.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BottomSheetDragHandleView extends AppCompatImageView {
    public BottomSheetBehavior behavior;

    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Toggles the sheet between expanded and collapsed; false when no sheet is attached. */
    public boolean b() {
        if (behavior == null) {
            return false;
        }
        behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
        return true;
    }
}
