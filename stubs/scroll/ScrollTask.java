// Stand-in for androidx.core's AutoScrollHelper.ScrollAnimationRunnable state (the auto-scroll of a list while dragging near its edge; an unreached library case of app.dispatch3.TaskDispatcher 9).
package scroll;

import android.widget.ListView;

import views.TintedView;

public class ScrollTask {
    public TintedView view;
    public ScrollState state = new ScrollState();
    public ListView scroller;
    public boolean running;
    public boolean pendingStart;
    public boolean pendingCancel;

    public boolean canScroll() {
        return scroller != null && (scroller.canScrollList(1) || scroller.canScrollList(-1));
    }
}
