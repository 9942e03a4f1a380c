// Stand-in for the private callbacks of AppCompat's ActionMenuView as R8 exposes them (Q its item-click listener, L its menu-builder callback), read by the copied toolbar menu callbacks in app.pomodoro.support.DispatchHolder (unreached).
package widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.menu.MenuCallback;
import app.ui.callbacks.ToolbarHolder;

public class ActionMenuView extends LinearLayout {
    public ToolbarHolder Q;
    public MenuCallback L;

    public ActionMenuView(Context context) {
        super(context);
    }
}
