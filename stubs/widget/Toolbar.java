// Stand-in for the private menu state of AppCompat's newer (1.4+) Toolbar as R8 exposes it (W its menu host helper with the provider list c, b0 its item-click listener, a its menu view with the overflow presenter J, h0 its menu-builder callback), read by the copied toolbar menu callbacks in app.pomodoro.support.DispatchHolder (unreached).
package widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

import app.frequency.FrequencySelectListener;
import app.ui.callbacks.MenuItemHolder;
import app.ui.callbacks.OverflowMenuHelper;

public class Toolbar extends FrameLayout {
    public final MenuHost W = new MenuHost();
    public MenuItemHolder b0;
    public final MenuView a = new MenuView();
    public FrequencySelectListener h0;

    public Toolbar(Context context) {
        super(context);
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList c = new CopyOnWriteArrayList();
    }

    public static final class MenuView {
        public OverflowMenuHelper J;
    }
}
