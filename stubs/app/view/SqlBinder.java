// Stand-in for an R8-merged library listener interface implemented by app.pomodoro.support.DispatchHolder: the window-insets role of the copied ScrimInsetsFrameLayout (unreached).
package app.view;

import android.view.View;

public interface SqlBinder {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
