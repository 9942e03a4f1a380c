// Stand-in for the item-click listener type of AppCompat's newer Toolbar, read by the copied toolbar menu callbacks in app.pomodoro.support.DispatchHolder (unreached).
package app.ui.callbacks;

public interface MenuItemHolder {
}
