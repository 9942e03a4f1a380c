/*
 * Detects an on-screen keyboard by watching global layout passes on one view and comparing that
 * view's size with the window's visible display frame. attach builds the watcher and registers it,
 * but does not set listener; until the caller sets it, changes are still tracked in keyboardShown
 * and reported to no one. Each layout pass recomputes the hidden size and sizes one navigation bar
 * when the real display is larger than the app display. Only transitions are reported, so repeated
 * layouts while the keyboard is up give a single onKeyboardShown.
 */
package app.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public final class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public boolean keyboardShown;
    public View rootView;
    public int mode;
    public KeyboardCallback listener;
    /**
     * Reused by every layout pass, which clears it and refills it.
     */
    public Rect visibleFrame;

    /**
     * Adding this view watcher to the view
     *
     * @param view the view whose visible frame is measured
     * @param mode 1 measures the hidden height, 2 measures the hidden width
     * @return watcher.
     */
    public static KeyboardHeightWatcher attach(final View view, final int mode) {
        final KeyboardHeightWatcher watcher = new KeyboardHeightWatcher();
        watcher.keyboardShown = false;
        watcher.rootView = view;
        watcher.mode = mode;
        watcher.visibleFrame = new Rect();
        // Nothing in this class removes the listener once it is added.
        view.getViewTreeObserver().addOnGlobalLayoutListener(watcher);
        return watcher;
    }

    @Override
    public final void onGlobalLayout() {
        int keyboardHeight = 0;
        visibleFrame.setEmpty();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);

        final int value = mode;
        if (value == 1) {
            // Mode 1 subtracts the visible frame's height from the view's height, e.g. 2000 - 1200
            // = 800 pixels hidden; any mode other than 1 or 2 leaves the value at 0.
            keyboardHeight = rootView.getHeight() - (visibleFrame.bottom - visibleFrame.top);
        } else if (value == 2) {
            keyboardHeight = rootView.getWidth() - (visibleFrame.right - visibleFrame.left);
        }

        int navigationBarHeight = 0;
        final WindowManager windowManager = (WindowManager) rootView.getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();

        final DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);
        final int realHeight = realDisplayMetrics.heightPixels;
        final int realWidth = realDisplayMetrics.widthPixels;

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        final int displayHeight = displayMetrics.heightPixels;
        final int displayWidth = displayMetrics.widthPixels;

        // getRealMetrics includes system decoration areas that getMetrics leaves out, so a larger
        // real size means a navigation bar takes space; getIdentifier returns 0 when the dimension
        // is absent, which leaves the bar height at 0.
        if (realWidth - displayWidth > 0 || realHeight - displayHeight > 0) {
            Context context = rootView.getContext();
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                navigationBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }

        // the hidden area counts as shown only while it lies between one and two navigation bar heights
        if (keyboardHeight < navigationBarHeight || keyboardHeight >= navigationBarHeight * 2) {
            if (keyboardShown && listener != null) listener.onKeyboardHidden();
            keyboardShown = false;
        } else if (!keyboardShown) {
            if (listener != null) listener.onKeyboardShown(keyboardHeight);
            keyboardShown = true;
        }
    }
}
