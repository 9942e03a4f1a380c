/*
 * Immutable pair of an int index and a GroupEntity, each set once.
 */
package app.group.ui;

import app.model.GroupEntity;

public final class IndexedGroup {
    public final int index;
    public final GroupEntity group;

    public IndexedGroup(int idx, GroupEntity g) {
        index = idx;
        group = g;
    }
}
