/*
 * Abstract set base whose final size() returns getItemCount(), so subclasses supply that count
 * together with the iterator AbstractSet requires.
 */
package app.collections;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.AbstractSet;
import java.util.Set;

public abstract class IndexedSetBase extends AbstractSet implements Set, KMappedMarker {
    public IndexedSetBase() {}

    public abstract int getItemCount();

    public final int size() {
        return this.getItemCount();
    }

    public IndexedSetBase(int i) {}
}
