// Stand-in for AppCompat's package-private CascadingMenuPopup (R8 name k.e_2), named only by an unreached library case of app.report.MultiTaskRunnable (kind 9).
package k;

public class e_2 {
    /** mShouldCloseImmediately: set while a submenu is closed from the hover runnable. */
    public boolean P;
}
