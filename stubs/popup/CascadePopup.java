// Stand-in for AppCompat's package-private CascadingMenuPopup: a menu whose submenus open in further popup windows, called members only.
package popup;

import android.view.View;

import java.util.ArrayList;

public class CascadePopup {
    /** The open submenu windows (CascadeMenuInfo), outermost first. */
    public final ArrayList showingMenus = new ArrayList();
    public View shownAnchor;

    public boolean isShowing() {
        return showingMenus.size() > 0 && ((CascadeMenuInfo) showingMenus.get(0)).window.isShowing();
    }

    /** Closes every open submenu window, innermost first. */
    public void dismiss() {
        for (int i = showingMenus.size() - 1; i >= 0; i--) {
            CascadeMenuInfo info = (CascadeMenuInfo) showingMenus.get(i);
            if (info.window.isShowing()) {
                info.window.dismiss();
            }
        }
        showingMenus.clear();
    }
}
