package com.dallevia.task;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.ui.ClickDispatcher;
import app.ui2.SegmentViewHolderHelper;
import app.ui4.ActionDispatcher;

/**
 * Row of selectable segments (for example the four task priorities). Tapping a segment selects it
 * and tells segmentListener (the task detail's priority row: ActionDispatcher 21, whose target is the
 * TaskDetailAdapter; app.ui.ClickDispatcher 6 saves the picked priority to its task).
 */
public class SegmentView extends LinearLayout {
    public final ArrayList<SegmentViewHolderHelper> segments = new ArrayList<>();
    public int selectedColor = Color.WHITE;
    public int normalColor = Color.GRAY;
    public float textSize = 14.0f;
    /**
     * -1 means nothing selected; setCurrentItem(-1) dims every segment.
     */
    public int currentItem = -1;
    public ActionDispatcher segmentListener;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Puts the segments' views into this row again, each one with its click handler. */
    public void refresh() {
        removeAllViews();
        for (int i = 0; i < segments.size(); i++) {
            View view = segments.get(i).segmentLayout;
            if (view == null) {
                continue;
            }
            // A view can have only one parent. Detaching it first keeps addView from throwing
            // IllegalStateException when refresh runs again.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
            // The index passed is the segment's position at this refresh, so reordering segments
            // needs another refresh.
            view.setOnClickListener(new ClickDispatcher(i, 6, this));
        }
        // Applies the selection to the views just added.
        setCurrentItem(currentItem);
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        for (int i = 0; i < segments.size(); i++) {
            View view = segments.get(i).segmentLayout;
            if (view != null) {
                view.setSelected(i == index);
                // Unselected segments are dimmed to 40% opacity, not hidden.
                view.setAlpha(i == index ? 1.0f : 0.4f);
            }
        }
    }

    public void setOnItemClickListener(ActionDispatcher listener) {
        this.segmentListener = listener;
    }
}
