/*
 * Immutable row for TaskListAdapter: an integer type tag paired with an untyped value.
 */
package app.calendar.ui;

 public final class ListItem
{
    public final int type;
    public final Object value;

    public ListItem(int type, Object value) {
        this.type = type;
        this.value = value;
    }

}
