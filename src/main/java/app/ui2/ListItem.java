/*
 * List row entry that pairs a view type code with an optional subtask, which stays null until it
 * is assigned.
 */
package app.ui2;

import app.model.Subtask;

public final class ListItem {
    public Subtask data = null;
    public int type;

    public ListItem(int i) {
        this.type = i;
    }
}
