// Stand-in (thin adapter) for androidx.core's WindowInsetsCompat as R8-typed in unreached library roles (system-window insets).
package view;

import androidx.core.view.WindowInsetsCompat;

public class PriorityHeaderHolder {
    public final WindowInsetsCompat insets;

    public PriorityHeaderHolder(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public int topInset() {
        return insets.getSystemWindowInsetTop();
    }

    public int bottomInset() {
        return insets.getSystemWindowInsetBottom();
    }

    public int leftInset() {
        return insets.getSystemWindowInsetLeft();
    }

    public int rightInset() {
        return insets.getSystemWindowInsetRight();
    }
}
