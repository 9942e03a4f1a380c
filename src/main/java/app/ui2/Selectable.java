/*
 * Lets an item report whether it may be selected.
 */
package app.ui2;

public interface Selectable
{
    public abstract boolean isSelectable();
}
