// Stand-in for the package-private state of Material's ScrimInsetsFrameLayout as R8 exposes it (a the inset foreground, b the insets rect, e(insets) onInsetsChanged), read by its copied insets listener in app.pomodoro.support.DispatchHolder (unreached).
package widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import app.view.WindowInsetsCompat;

public class ScrimInsetsFrameLayout extends FrameLayout {
    public Drawable a;
    public Rect b;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
    }

    /** Called with the new insets. */
    public void e(WindowInsetsCompat insets) {
    }
}
