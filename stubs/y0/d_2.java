// Stand-in for the package-private ViewDragHelper of Material's SwipeDismissBehavior under its R8 name (h() = continueSettling(true)), for an unreached settle step (androidx.lifecycle.m0_2 default).
package y0;

import androidx.customview.widget.ViewDragHelper;

public class d_2 {
    public final ViewDragHelper helper;

    public d_2(ViewDragHelper helper) {
        this.helper = helper;
    }

    /** One settle step; true while the view is still moving. */
    public boolean h() {
        return helper.continueSettling(true);
    }
}
