/*
 * Callback contract that reports an item moving from one list position (i) to another (i2).
 */
package app.ui2;

public interface ItemMoveListener {
    void onItemMove(int i, int i2);
}
