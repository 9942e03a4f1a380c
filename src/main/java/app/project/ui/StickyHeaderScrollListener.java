/*
 * Acts only when a RecyclerView's scrolling stops. If the first fully visible row is at position 1
 * and its top edge sits more than dpToPx(4) below the list's top, the listener smooth-scrolls so
 * that edge lands at either 0 or dpToPx(48). The layout manager is cast to LinearLayoutManager, so
 * the list must use one. Dragging, settling and onScrolled do nothing.
 */
package app.project.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseApplication;

import app.support.DateScreenUtils;

public final class StickyHeaderScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // When scrolling stops with the second row partly shown, snap it fully open or closed
                View topView = mLayoutManager.findViewByPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                // -1 means no view is fully visible. findViewByPosition(-1) then gives null, and the
                // snap is skipped.
                int firstVisiblePosition = (topView == null) ? -1 : mLayoutManager.getPosition(topView);
                View firstView = mLayoutManager.findViewByPosition(firstVisiblePosition);
                if (firstView != null) {
                    float top = firstView.getTop();
                    DateScreenUtils.dpToPx(BaseApplication.context, 24);
                    // Example with dpToPx scaling of 1: a top of 30 is past 24, so the list
                    // scrolls by -(48 - 30) = -18 and the row's top moves to 48. A top of 10
                    // scrolls by 10 and moves the row's top to 0.
                    if (firstVisiblePosition == 1 && top > DateScreenUtils.dpToPx(BaseApplication.context, 4)) {
                        if (top > DateScreenUtils.dpToPx(BaseApplication.context, 24)) {
                            recyclerView.smoothScrollBy(0, -(int) (DateScreenUtils.dpToPx(BaseApplication.context, 48) - top));
                        } else {
                            recyclerView.smoothScrollBy(0, (int) top);
                        }
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
