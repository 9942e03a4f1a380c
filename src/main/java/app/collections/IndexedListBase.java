/*
 * Abstract list base whose final size() returns getItemCount() and whose final remove(int)
 * forwards to removeAt(int), so subclasses implement those two plus AbstractList's get(int).
 */
package app.collections;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedListBase extends AbstractList implements List, KMappedMarker {
    public IndexedListBase() {}

    public abstract Object removeAt(int index);

    public final Object remove(int index) {
        return removeAt(index);
    }

    public abstract int getItemCount();

    public final int size() {
        return this.getItemCount();
    }

    public IndexedListBase(int i) {}
}
