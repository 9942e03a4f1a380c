// Stand-in for appcompat's MenuPresenter.Callback as R8-typed (onCloseMenu → onChanged, onOpenSubMenu → canSkip).
package menu;

public interface MenuCallback {
    void onChanged(OptionMenu menu, boolean allMenusAreClosing);

    boolean canSkip(OptionMenu subMenu);
}
