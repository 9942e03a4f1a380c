// Stand-in for Material's ViewUtils under its R8 name (j = isLayoutRtl).
package p9;

import android.view.View;

public final class c0_2 {
    private c0_2() {}

    public static boolean j(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
