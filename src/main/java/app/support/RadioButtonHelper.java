/*
 * Hands out a values array for a child of a SegmentedGroup. getPositionValues remembers the child
 * count and index it last saw and resets its cache only when either changes; the array it returns
 * is always the eight-copy defaults.
 */
package app.support;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.dallevia.common.SegmentedGroup;
import com.dallevia.pomodoro.R;

public final class RadioButtonHelper {
    public final int checkedResId;
    public float[] cachedValues;
    public final SegmentedGroup group;
    public final float[] defaultValues;
    public int lastChildCount;
    public int lastIndex;
    public final int uncheckedResId;

    public RadioButtonHelper(SegmentedGroup group, float defaultValue) {
        this.group = group;
        int checked = R.drawable.radio_checked;
        this.checkedResId = checked;
        int unchecked = R.drawable.radio_unchecked;
        this.uncheckedResId = unchecked;
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1F, group.getResources().getDisplayMetrics());
        // Starting at -1 makes the first getPositionValues call always take the reset branch.
        this.lastChildCount = -1;
        this.lastIndex = -1;
        float v = defaultValue;
        // Eight equal values; for example, defaultValue 4 gives {4, 4, 4, 4, 4, 4, 4, 4}.
        this.defaultValues = new float[]{v, v, v, v, v, v, v, v};
    }

    public final float[] getPositionValues(View view) {
        ViewGroup group = this.group;
        int childCount = group.getChildCount();
        int indexOfChild = group.indexOfChild(view);
        if (this.lastChildCount != childCount || this.lastIndex != indexOfChild) {
            this.lastChildCount = childCount;
            this.lastIndex = indexOfChild;
            // The defaults array itself is returned, not a copy, so a caller writing into it
            // changes what later calls see.
            this.cachedValues = this.defaultValues;
        }
        return cachedValues;
    }

}
