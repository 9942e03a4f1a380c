// Stand-in for AppCompat's package-private StandardMenuPopup: a menu shown in one ListPopupWindow at an anchor view, called members only.
package popup;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

public class StandardPopup {
    public final ListPopupWindow popup;
    public View shownAnchor;

    public StandardPopup(ListPopupWindow popup) {
        this.popup = popup;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }
}
