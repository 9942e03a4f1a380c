package di.scope;

import android.view.accessibility.AccessibilityNodeInfo;

/** Provider that always returns the instance it was created with. */
public final class CollectionInfoHolder implements ValueProvider {
    /**
     * Fixed at construction; every get() returns this same reference, including null.
     */
    public final Object value;

    public CollectionInfoHolder(Object value) {
        this.value = value;
    }

    /** Wraps a new non-hierarchical CollectionInfo. */
    public static CollectionInfoHolder ofCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        // The hierarchical flag is always false, so the result describes a flat list or grid.
        return new CollectionInfoHolder(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                        rowCount, columnCount, false, selectionMode));
    }

    @Override
    public Object get() {
        return value;
    }
}
