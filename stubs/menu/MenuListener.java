// Stand-in for appcompat's MenuBuilder callback as R8-typed (item selected / menu changed).
package menu;

public interface MenuListener {
    boolean onMenuItemSelected(OptionMenu menu);

    void onMenuItemChanged(OptionMenu menu, boolean changed);
}
