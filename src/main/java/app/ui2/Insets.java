/*
 * Plain mutable holder for left, top, right and bottom ints, zero by default.
 */
package app.ui2;

public final class Insets {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
