// Stand-in for Material's ExtendedFloatingActionButton with its package-private collapsed size made readable (Material 1.2.1 does not expose it): collapsed width = icon + start/end padding; used by app.core.AppDispatcher's Size role (unreached).
package floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;

public class ExtendedFloatingActionButton extends com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton {
    public ExtendedFloatingActionButton(Context context) {
        super(context);
    }

    public ExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Padding on each side of the icon when collapsed (the smaller of start and end padding). */
    public int getCollapsedPadding() {
        return Math.min(getPaddingStart(), getPaddingEnd());
    }

    public int getCollapsedSize() {
        return getCollapsedPadding() * 2 + getIconSize();
    }
}
