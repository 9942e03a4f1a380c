package app.ui2;

/**
 * One row of a popup menu: its title (string resource), icon (drawable resource) and the value
 * reported when it is picked.
 */
public final class CompletedTitleViewHolder {
    public final int titleRes;
    public final int iconRes;
    public final int value;

    public CompletedTitleViewHolder(int text, int iconRes, int value) {
        this.titleRes = text;
        this.iconRes = iconRes;
        this.value = value;
    }
}
