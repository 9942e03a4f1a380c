// Stand-in for Material's NavigationBarMenuView (Material 1.4+; the build has Material 1.2.1): the row of item views of a navigation bar, called members only.
package com.google.android.material.navigation;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class NavigationBarMenuView extends FrameLayout {
    /** The bar's menu. */
    public MenuBuilder U;
    /** The presenter that performs the menu's item actions. */
    public MenuPresenter T;

    public NavigationBarMenuView(Context context) {
        super(context);
    }
}
