// Stand-in for WindowInsetsControllerCompat's API 30 implementation (unreached library code): the view and controller it wraps.
package insets;

import android.view.View;
import android.view.WindowInsetsController;

public final class InsetsControllerState {
    public final int kind;
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerState(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
