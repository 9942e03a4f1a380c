package app.collections;

import app.markers.SizedCollection;

import java.util.AbstractSet;
import java.util.Set;

/**
 * Sets that keep their count in getItemCount; size() forwards to it and is final.
 */
public abstract class IndexedSetBase extends AbstractSet implements Set, SizedCollection {
    public IndexedSetBase() {}

    public abstract int getItemCount();

    public final int size() {
        return this.getItemCount();
    }

    public IndexedSetBase(int i) {}
}
