// Stand-in for AppCompat's package-private CascadingMenuPopup.CascadingMenuInfo: one open submenu of a cascading menu, called members only.
package popup;

import androidx.appcompat.widget.ListPopupWindow;

public class CascadeMenuInfo {
    public final ListPopupWindow window;

    public CascadeMenuInfo(ListPopupWindow window) {
        this.window = window;
    }
}
