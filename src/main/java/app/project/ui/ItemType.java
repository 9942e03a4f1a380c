/*
 * Wraps one integer row type for an adapter's item list.
 */
package app.project.ui;

public final class ItemType {
    public final int type;

    public ItemType(int itemType) {
        this.type = itemType;
    }

}
