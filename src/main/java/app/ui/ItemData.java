/*
 * Holds one item's name, its file name, and two flags for free and premium, each set once in the
 * constructor.
 */
package app.ui;

public final class ItemData {
    public final String name;
    public final String fileName;
    public final boolean isFree;
    public final boolean isPremium;

    public ItemData(String name, String fileName, boolean isFree, boolean isPremium) {
        this.name = name;
        this.fileName = fileName;
        this.isFree = isFree;
        this.isPremium = isPremium;
    }
}
