// Stand-in for AppCompat's ToolbarActionBar (package-private in appcompat 1.3.1), whose menu invalidator is app.TaskRunnable case 18 (nothing in the app posts it): the window callback and the toolbar menu it rebuilds.
package compat;

import android.view.Menu;
import android.view.Window;

public class MenuHost {
    public Window.Callback callback;
    public Menu menu;

    public MenuHost(Window.Callback callback, Menu menu) {
        this.callback = callback;
        this.menu = menu;
    }

    public Menu getMenu() {
        return this.menu;
    }
}
