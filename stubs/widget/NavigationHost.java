// Stand-in for Material's NavigationView menu host state as R8-typed (its menu, the forwarded listener, the open sub-menu id).
package widget;

import menu.MenuListener;
import menu.OptionMenu;

public class NavigationHost {
    public OptionMenu menu;
    public MenuListener menuListener;
    public int openSubMenuId;
}
