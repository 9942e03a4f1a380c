// Stand-in (thin adapter) for appcompat's MenuBuilder as R8-typed in menu callbacks of unreached library roles.
package menu;

import android.view.Menu;

public class OptionMenu {
    public final Menu menu;

    public OptionMenu(Menu menu) {
        this.menu = menu;
    }
}
