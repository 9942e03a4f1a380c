/*
 * Receives keyboard visibility changes; onKeyboardShown gets the hidden size in pixels.
 */
package app.keyboard;

public interface KeyboardCallback {
    void onKeyboardShown(int height);
    void onKeyboardHidden();
}
