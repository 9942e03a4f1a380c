// Stand-in for AppCompat's package-private AppCompatSpinner.DropdownPopup: the dropdown list of a spinner, called members only.
package widgets;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

public class SpinnerDropdown extends ListPopupWindow {
    public View anchorView;
    public final Rect visibleRect = new Rect();

    public SpinnerDropdown(Context context, View anchor) {
        super(context);
        this.anchorView = anchor;
        setAnchorView(anchor);
    }

    /** Lines the dropdown's left edge up with the anchor's left padding. */
    public void updateOffsets() {
        setHorizontalOffset(anchorView.getPaddingLeft());
    }
}
