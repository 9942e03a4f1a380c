// Stand-in for yanzhenjie recyclerview-swipe's widget.StickyNestedScrollView on androidx NestedScrollView: a child tagged "sticky" sticks to the top while scrolled past; W is the child now sticking, z(v) its left offset inside the content.
package com.yanzhenjie.recyclerview.swipe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

public class StickyNestedScrollView extends NestedScrollView {
    public static final String STICKY_TAG = "sticky";
    public View W;
    /** Offset the sticking child is drawn at (negative while the next sticky view pushes it up). */
    public float a0;
    public final ArrayList<View> stickyViews = new ArrayList<>();

    public StickyNestedScrollView(Context context) {
        super(context);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Left of v relative to the scroll view's only child. */
    public int z(View v) {
        int left = v.getLeft();
        while (v.getParent() != null && v.getParent() != getChildAt(0)) {
            v = (View) v.getParent();
            left += v.getLeft();
        }
        return left;
    }

    /** Right of v relative to the scroll view's only child. */
    public int A(View v) {
        int right = v.getRight();
        while (v.getParent() != null && v.getParent() != getChildAt(0)) {
            v = (View) v.getParent();
            right += v.getLeft();
        }
        return right;
    }

    private int topInContent(View v) {
        int top = v.getTop();
        while (v.getParent() != null && v.getParent() != getChildAt(0)) {
            v = (View) v.getParent();
            top += v.getTop();
        }
        return top;
    }

    private void findStickyViews(View v) {
        if (STICKY_TAG.equals(v.getTag())) {
            stickyViews.add(v);
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateSticky();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    private void updateSticky() {
        View sticking = null;
        for (View v : stickyViews) {
            if (topInContent(v) <= getScrollY()) {
                sticking = v;
            }
        }
        if (sticking != W) {
            W = sticking;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (W != null) {
            canvas.save();
            canvas.translate(getPaddingLeft() + z(W), getScrollY());
            W.draw(canvas);
            canvas.restore();
        }
    }
}
