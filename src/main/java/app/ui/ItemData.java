package app.ui;

/**
 * Immutable row data: every field is final and set once in the constructor.
 */
public final class ItemData {
    public final String key;
    public final String title;
    public final boolean enabled;
    public final boolean visible;

    public ItemData(String key, String title, boolean enabled, boolean visible) {
        this.key = key;
        this.title = title;
        this.enabled = enabled;
        this.visible = visible;
    }
}
