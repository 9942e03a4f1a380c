// Stand-in for the ViewDragHelper of Material's sheet behaviors as R8-typed in their copied settle steps (continueSettling = ViewDragHelper.continueSettling(true)).
package drag;

import androidx.customview.widget.ViewDragHelper;

public class AnimatorHolder {
    public final ViewDragHelper helper;

    public AnimatorHolder(ViewDragHelper helper) {
        this.helper = helper;
    }

    public boolean continueSettling() {
        return helper != null && helper.continueSettling(true);
    }
}
