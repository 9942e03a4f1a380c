/*
 * Runnable acting on a Toolbar, where kind chooses between collapsing the expanded action view and
 * calling the toolbar's n method.
 */
package app.ui.callbacks;

import androidx.appcompat.widget.Toolbar;

import menu.ExpandableMenuItem;

public final class ToolbarCollapseRunnable implements Runnable {
    public final int kind;
    public final Toolbar toolbar;

    public ToolbarCollapseRunnable(Toolbar toolbar, int i) {
        this.kind = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            this.toolbar.n();
            return;
        }
        // Kind 0 collapses the expanded menu item's action view, and does nothing when there is no
        // presenter or no expanded item.
        ExpandableMenuItem menuItem = null;
        ExpandedMenuPresenter presenter = this.toolbar.f0;
        if (presenter != null) {
            menuItem = presenter.expandedItem;
        }
        if (menuItem != null) {
            menuItem.collapseActionView();
        }
    }
}
