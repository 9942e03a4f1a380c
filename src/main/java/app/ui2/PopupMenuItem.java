package app.ui2;

/**
 * One row of a popup menu: its title (string resource), icon (drawable resource) and the value
 * reported when it is picked.
 */
public final class PopupMenuItem {
    public final int text;
    public final int iconRes;
    public final int value;

    public PopupMenuItem(int text, int iconRes, int value) {
        this.text = text;
        this.iconRes = iconRes;
        this.value = value;
    }
}
