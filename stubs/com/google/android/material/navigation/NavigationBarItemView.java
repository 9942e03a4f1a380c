// Stand-in for Material's NavigationBarItemView (Material 1.4+; the build has Material 1.2.1): one item of a bottom navigation bar, called members only.
package com.google.android.material.navigation;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuItemImpl;

public abstract class NavigationBarItemView extends FrameLayout {
    /** The checked state set the item view uses. */
    public static final int[] W = {android.R.attr.state_checked};
    public MenuItemImpl itemData;
    public int activeIndicatorWidth;

    public NavigationBarItemView(Context context) {
        super(context);
    }

    public MenuItemImpl getItemData() {
        return itemData;
    }

    /**
     * Copies only checked and enabled; Material also applies icon and title.
     */
    public void initialize(MenuItemImpl item) {
        this.itemData = item;
        setSelected(item.isChecked());
        setEnabled(item.isEnabled());
    }

    /** Sets the width of the active indicator under the item and lays the item out again. */
    public void i(int width) {
        this.activeIndicatorWidth = width;
        requestLayout();
    }

    public int getItemLayoutResId() {
        return 0;
    }

    public int getItemDefaultMarginResId() {
        return 0;
    }
}
