/*
 * Handles clicks for two buttons of SideTaskSelectorFragment2, choosing behaviour by the mode
 * passed at construction. Mode 0 moves the view pager of the owner's listener target to its second
 * page. Any other mode starts a layout-direction-aware animation on the presenter's target view.
 */
package app.calendar.ui;

import android.view.View;

import app.cursor.CursorUtil;
import app.event.EventClickListener;
import app.listener.CallbackRouter;
import app.support.DateScreenUtils;
import app.ui5.MultiCallback;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final SideTaskSelectorFragment2 owner;

    public ClickHandler(SideTaskSelectorFragment2 sideTaskSelectorFragment2, int i) {
        this.mode = i;
        this.owner = sideTaskSelectorFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                EventClickListener eventClickListener = this.owner.listener;
                // With no listener attached, a mode 0 click does nothing.
                if (eventClickListener != null) {
                    ((SideTaskSelectorFragment) eventClickListener.target).viewPager.setCurrentItem(1, true);
                    return;
                }
                return;
            default:
                // Clicks that DateScreenUtils.isRapidClick flags are ignored before any animation
                // starts.
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                CallbackRouter callbackRouter = this.owner.presenter;
                callbackRouter.getClass();
                MultiCallback multiCallback = new MultiCallback(4, callbackRouter);
                // The layout direction picks the right-to-left or left-to-right animation of the
                // same target view, and both get the same MultiCallback built with code 4 around
                // the presenter.
                if (DateScreenUtils.isRtlLayout()) {
                    CursorUtil.animateRtl(((CalendarAddClickListener) callbackRouter.target).targetView, multiCallback);
                    return;
                } else {
                    CursorUtil.animateLtr(((CalendarAddClickListener) callbackRouter.target).targetView, multiCallback);
                    return;
                }
        }
    }
}
