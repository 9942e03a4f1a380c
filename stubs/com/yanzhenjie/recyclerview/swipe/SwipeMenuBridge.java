// Stand-in for yanzhenjie recyclerview-swipe's SwipeMenuBridge: which menu button of which row was tapped; closeMenu() hides the menu.
package com.yanzhenjie.recyclerview.swipe;

import android.widget.PopupWindow;

public final class SwipeMenuBridge {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private final int direction;
    private final int position;
    private final int adapterPosition;
    private final PopupWindow menuWindow;

    public SwipeMenuBridge(int direction, int position, int adapterPosition, PopupWindow menuWindow) {
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
        this.menuWindow = menuWindow;
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    /**
     * This stub only dismisses its popup here, while in the library closing the menu slides the
     * row's swipe layout shut.
     */
    public void closeMenu() {
        if (menuWindow != null) {
            menuWindow.dismiss();
        }
    }
}
