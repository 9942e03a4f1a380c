// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener under its R8 name (insets with the view's initial relative padding).
package p9;

import android.view.View;

import o0.y1_2;

public interface f0_2 {
    y1_2 k(View view, y1_2 insets, g0_2 initialPadding);
}
