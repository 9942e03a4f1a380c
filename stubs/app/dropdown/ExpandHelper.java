// Stand-in for Material's end-icon delegate of a dropdown text field (turns its arrow icon).
package app.dropdown;

public class ExpandHelper {
    public boolean expanded;

    public void updateIconState(boolean open) {
        expanded = open;
    }
}
