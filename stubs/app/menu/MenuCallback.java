// Stand-in for AppCompat's MenuBuilder.Callback as the copied newer-Toolbar menu callbacks in app.pomodoro.support.DispatchHolder write it (onPrepareMenu = onMenuModeChange; unreached).
package app.menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(OptionMenu menu, MenuItem item);

    void onPrepareMenu(OptionMenu menu);
}
