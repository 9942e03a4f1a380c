// Stand-in for appcompat's SubMenuBuilder as R8-typed (its parent menu and its item).
package menu;

import android.view.Menu;

public class SubOptionMenu extends OptionMenu {
    public ParentMenu parentMenu = new ParentMenu();
    public MenuItemInfo menuItem = new MenuItemInfo();

    public SubOptionMenu(Menu menu) {
        super(menu);
    }

    public static class ParentMenu {
        public ParentMenu getRootMenu() {
            return this;
        }

        /**
         * Does nothing here; appcompat's MenuBuilder.close notifies its presenters.
         */
        public void close(boolean allMenusAreClosing) {
        }
    }

    public static class MenuItemInfo {
        public int itemId;
    }
}
