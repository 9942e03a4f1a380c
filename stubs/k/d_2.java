// Stand-in for AppCompat's package-private CascadingMenuPopup.CascadingMenuInfo (R8 name k.d_2), named only by an unreached library case of app.report.MultiTaskRunnable (kind 9).
package k;

import androidx.appcompat.view.menu.MenuBuilder;

public class d_2 {
    /** The menu shown by this cascade level. */
    public MenuBuilder b;
}
