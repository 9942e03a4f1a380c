// Stand-in for Material's internal NavigationMenuPresenter (R8 name p9.s_2): presents a NavigationView's menu, called members only.
package p9;

import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * Holds the menu and callback, counts refreshes, and forwards menu closing to the callback.
 */
public final class s_2 implements MenuPresenter {
    /** The menu shown. */
    public MenuBuilder c;
    /** The menu's adapter. */
    public k_2 g;
    public Callback callback;
    public int updates;

    /** Refreshes the menu view (i = updateMenuView). */
    public void i(boolean cleared) {
        updateMenuView(cleared);
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        this.c = menu;
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        // Null here; Material's presenter builds and returns its menu view.
        return null;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        // Only counts calls, unlike Material's presenter, which refreshes its adapter here.
        updates++;
    }

    @Override
    public void setCallback(Callback cb) {
        this.callback = cb;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
    }
}
