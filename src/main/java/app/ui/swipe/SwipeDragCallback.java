/*
 * Drives horizontal swipe-to-dismiss for a view on behalf of a SwipeDismissBehavior. It captures
 * one pointer at a time and limits movement to a range around the view's starting left edge; that
 * range depends on behavior.g and the layout direction. It fades the view as it moves away, and on
 * release picks a target x and whether to dismiss. Dragging pauses, and a return to the idle state
 * resumes, the content held by the behavior's listener. dragStartX and activePointerId are set on
 * capture and used by the later callbacks, and release clears the pointer.
 */
package app.ui.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.m0_2;

import app.dispatch4.ToastHelper;
import app.ui3.ComponentContainer;
import app.ui6.SnackbarContent;
import app.ui6.SnackbarController;

import com.google.android.material.behavior.SwipeDismissBehavior;

import dragging.DragHelperCallback;

import java.util.WeakHashMap;

import views.ViewCompatCache;

public final class SwipeDragCallback extends DragHelperCallback {
    public int dragStartX;
    public final com.google.android.material.behavior.SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer is captured; it is set in onViewCaptured and reset in onViewReleased.
     */
    public int activePointerId;

    public SwipeDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = -1;
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int activeId = this.activePointerId;
        // Accepts a new pointer only when none is held, or the same pointer again, and only if
        // behavior.A approves the view.
        return (activeId == -1 || activeId == pointerId) && this.behavior.A(view);
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        WeakHashMap tagMap = ViewCompatCache.tagMap;
        int isRtl = view.getLayoutDirection() == 1 ? 1 : 0;
        int swipeDirection = this.behavior.g;
        int minX, maxX;
        if (swipeDirection == 0) {
            minX = this.dragStartX;
            if (isRtl != 0) {
                minX -= view.getWidth();
                maxX = this.dragStartX;
            } else {
                maxX = view.getWidth() + minX;
            }
        } else {
            minX = this.dragStartX;
            if (swipeDirection == 1) {
                if (isRtl != 0) {
                    maxX = view.getWidth() + minX;
                } else {
                    minX -= view.getWidth();
                    maxX = this.dragStartX;
                }
            } else {
                minX -= view.getWidth();
                int startX = this.dragStartX;
                maxX = view.getWidth() + startX;
            }
        }
        return Math.min(Math.max(minX, left), maxX);
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        // The left edge at capture is the reference point for clamping, fading and release
        // decisions.
        this.dragStartX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            com.google.android.material.behavior.SwipeDismissBehavior behavior = this.behavior;
            // behavior.d is true only while the parent is asked to stop intercepting touches.
            behavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.d = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        app.dispatch4.ToastHelper listener = this.behavior.b;
        if (listener == null) return;
        SnackbarContent content = ((SnackbarController) listener.target).content;
        // State 0 resumes the content, and states 1 and 2 pause it; nothing happens when the
        // behavior has no listener.
        if (state == 0) {
            ComponentContainer.getInstance().resume(content);
        } else if (state == 1 || state == 2) {
            ComponentContainer.getInstance().pause(content);
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        float width = view.getWidth();
        com.google.android.material.behavior.SwipeDismissBehavior behavior = this.behavior;
        float startFade = width * behavior.s;
        float endFade = view.getWidth() * behavior.w;
        float distance = Math.abs(left - this.dragStartX);
        if (distance <= startFade) {
            view.setAlpha(1.0F);
        } else if (distance >= endFade) {
            view.setAlpha(0.0F);
        } else {
            float ratio = distance - startFade;
            float range = endFade - startFade;
            float fraction = Math.min(Math.max(0.0F, 1.0F - (ratio / range)), 1.0F);
            view.setAlpha(fraction);
        }
    }

    @Override
    public final void onViewReleased(View view, float xvel, float yvel) {
        this.activePointerId = -1;
        int width = view.getWidth();
        int targetX;
        boolean dismiss;
        com.google.android.material.behavior.SwipeDismissBehavior behavior = this.behavior;
        // A non-zero velocity is treated as a fling. For g == 2, any fling dismisses toward the
        // side the view sits on, or to the left for a negative velocity.
        if (xvel != 0.0F) {
            WeakHashMap tagMap = ViewCompatCache.tagMap;
            int isRtl = view.getLayoutDirection() == 1 ? 1 : 0;
            int swipeDirection = behavior.g;
            // A fling against the allowed swipe direction snaps the view back
            if (swipeDirection != 2 && (swipeDirection == 0 ? (isRtl != 0 ? !(xvel < 0.0F) : !(xvel > 0.0F))
                    : swipeDirection != 1 || (isRtl != 0 ? !(xvel > 0.0F) : !(xvel < 0.0F)))) {
                targetX = this.dragStartX;
                dismiss = false;
            } else if (xvel < 0.0F) {
                targetX = this.dragStartX - width;
                dismiss = true;
            } else {
                int left = view.getLeft();
                int startX = this.dragStartX;
                if (left >= startX) {
                    targetX = startX + width;
                } else {
                    targetX = this.dragStartX - width;
                }
                dismiss = true;
            }
        } else {
            // Without a fling, the view dismisses once it has moved at least half its width. For
            // example, width 300 gives a threshold of 150, so an offset of 100 snaps back and 160
            // goes off to start+300.
            int offset = view.getLeft() - this.dragStartX;
            int threshold = Math.round(view.getWidth() * 0.5F);
            if (Math.abs(offset) < threshold) {
                targetX = this.dragStartX;
                dismiss = false;
            } else if (xvel < 0.0F) {
                targetX = this.dragStartX - width;
                dismiss = true;
            } else {
                int left = view.getLeft();
                int startX = this.dragStartX;
                if (left >= startX) {
                    targetX = startX + width;
                    dismiss = true;
                } else {
                    targetX = this.dragStartX - width;
                    dismiss = true;
                }
            }
        }
        // When behavior.a.r accepts the target, the settle step is posted for the next animation
        // frame along with the dismiss flag, instead of acting now.
        if (behavior.a.r(targetX, view.getTop())) {
            m0_2 settleRunnable = new m0_2(4, behavior, view, dismiss);
            WeakHashMap tagMap = ViewCompatCache.tagMap;
            view.postOnAnimation(settleRunnable);
            return;
        }
        // Otherwise a dismissal hides the view immediately through the listener, if there is one.
        if (dismiss) {
            app.dispatch4.ToastHelper listener = behavior.b;
            if (listener != null) {
                listener.hideViewIfAttached(view);
                return;
            }
        }
    }
}
