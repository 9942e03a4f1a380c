// Stand-in for an R8-merged class (a0.h_2): c() is the throw R8 left where code can never run; as an instance it is the window-insets listener that pads a view by the system bars.
package a0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class h_2 implements OnApplyWindowInsetsListener {
    public static void c() {
        throw new IllegalStateException("unreachable");
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
