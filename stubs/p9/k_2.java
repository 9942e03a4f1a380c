// Stand-in for Material's internal NavigationMenuPresenter.NavigationMenuAdapter (R8 name p9.k_2): the NavigationView menu adapter, called members only.
package p9;

import androidx.appcompat.view.menu.MenuItemImpl;

public final class k_2 {
    /** True while a click is being dispatched, so menu updates are held back. */
    public boolean c;
    /** The adapter's owner as R8 typed it. */
    public Object e;
    public MenuItemImpl checkedItem;

    /** Checks the given item and unchecks the previous one. */
    public void b(MenuItemImpl item) {
        if (checkedItem == item || !item.isCheckable()) {
            return;
        }
        if (checkedItem != null) {
            checkedItem.setChecked(false);
        }
        checkedItem = item;
        item.setChecked(true);
    }
}
