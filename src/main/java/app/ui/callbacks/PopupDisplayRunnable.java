/*
 * Runnable that adjusts a ListPopupWindow's drop-down list, with kind choosing between two
 * actions.
 */
package app.ui.callbacks;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupDisplayRunnable implements Runnable {
    public final int kind;
    public final ListPopupWindow popup;

    public PopupDisplayRunnable(ListPopupWindow listPopupWindow, int i) {
        this.kind = i;
        this.popup = listPopupWindow;
    }

    @Override
    public final void run() {
        // Nonzero kinds re-show the popup with input method mode 2 only while the list is
        // attached, holds more items than child views, and has no more children than the popup's C
        // field. Otherwise nothing happens.
        if (this.kind != 0) {
            ListPopupWindow listPopupWindow = this.popup;
            if (listPopupWindow.c != null && listPopupWindow.c.isAttachedToWindow() && listPopupWindow.c.getCount() > listPopupWindow.c.getChildCount() && listPopupWindow.c.getChildCount() <= listPopupWindow.C) {
                listPopupWindow.P.setInputMethodMode(2);
                listPopupWindow.show();
                return;
            }
            return;
        }
        // Kind 0 hides the list selection and requests a new layout, and does nothing when no list
        // exists.
        TintedView dropDownList = this.popup.c;
        if (dropDownList != null) {
            dropDownList.setListSelectionHidden(true);
            dropDownList.requestLayout();
        }
    }
}
