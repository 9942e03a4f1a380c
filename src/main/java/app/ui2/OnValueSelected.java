/*
 * Callback taking one int; showSortMenu hands it to the popup's click listener.
 */
package app.ui2;

public interface OnValueSelected {
    void onValue(int value);
}
