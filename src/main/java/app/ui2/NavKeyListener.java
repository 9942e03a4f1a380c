/*
 * Key listener that applies the same Tab and D-pad-down test whatever mode it is built with.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.View;

public final class NavKeyListener implements View.OnKeyListener {
    public final int mode;

    public NavKeyListener(int tag) { this.mode = tag; }
    // Consumes the release of the Tab and D-pad down keys
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) { switch (mode) { case 0: {
        // Key-down events return false and still reach default handling. Only the matching release
        // returns true.
        return event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_TAB ||
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN);
    } default: {
        return event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_TAB ||
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN);
    } } } }
