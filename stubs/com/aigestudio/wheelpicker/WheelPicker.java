// Stand-in for the aigestudio WheelPicker library (not served): a vertical wheel of text items that scrolls, flings, snaps and reports the picked item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * The curved option only shrinks text by the cosine of its distance from the centre, not the
 * library's 3D rotation, and no indicator, curtain or item alignment is drawn.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private List data = new ArrayList();
    private OnItemSelectedListener itemSelectedListener;
    private OnWheelChangeListener wheelChangeListener;
    private VelocityTracker tracker;
    private int visibleItemCount = 7;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF000000;
    private int itemTextSize;
    private int itemSpace;
    private boolean cyclic;
    private boolean curved;
    private boolean atmospheric;
    // Scroll offset in pixels; item i is centred when offset == i * itemHeight.
    private int offset;
    private int selectedPosition;
    private int currentPosition;
    private float lastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemTextSize = (int) (18 * density);
        itemSpace = (int) (12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
    }

    private int itemHeight() {
        return Math.max(1, itemTextSize + itemSpace);
    }

    /**
     * Null data becomes an empty list in this stub, whereas the library throws a
     * NullPointerException.
     */
    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (selectedPosition >= this.data.size()) {
            selectedPosition = Math.max(0, this.data.size() - 1);
        }
        currentPosition = selectedPosition;
        offset = selectedPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    /** Selects the item at position (setSelectedItemPosition), scrolling there when animated. */
    public void f(int position, boolean animated) {
        position = Math.min(Math.max(position, 0), Math.max(0, data.size() - 1));
        selectedPosition = position;
        currentPosition = position;
        scroller.forceFinished(true);
        if (animated) {
            scroller.startScroll(0, offset, 0, position * itemHeight() - offset);
        } else {
            offset = position * itemHeight();
        }
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * Here currentPosition changes only when a scroll settles or a position is set, while the
     * library updates it as items pass the centre during a scroll.
     */
    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        wheelChangeListener = listener;
    }

    /**
     * The count is only floored at 1 and may stay even, unlike the library, which throws below 2
     * and raises an even count by one.
     */
    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
        offset = currentPosition * itemHeight();
        requestLayout();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        offset = currentPosition * itemHeight();
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    /**
     * Width is only the suggested minimum, so wrap_content leaves no room for text, unlike the
     * library, which measures the widest item.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        if (size == 0) {
            return;
        }
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int first = (int) Math.floor((offset - centerY) / h) - 1;
        int last = (int) Math.ceil((offset + centerY) / h) + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                index = ((i % size) + size) % size;
            } else if (i < 0 || i >= size) {
                continue;
            }
            float y = centerY + i * h - offset;
            float distance = Math.abs(y - centerY) / Math.max(1f, centerY);
            float textSize = itemTextSize;
            if (curved) {
                textSize *= (float) Math.max(0.3, Math.cos(Math.min(1f, distance) * Math.PI / 2));
            }
            paint.setTextSize(textSize);
            paint.setColor(Math.abs(y - centerY) < h / 2f ? selectedItemTextColor : itemTextColor);
            if (atmospheric) {
                paint.setAlpha((int) (255 * Math.max(0f, 1f - distance)));
            }
            canvas.drawText(String.valueOf(data.get(index)), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                lastY = event.getY();
                notifyState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollByPixels((int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) -tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                int h = itemHeight();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : Math.max(0, (data.size() - 1) * h);
                scroller.fling(0, offset, 0, velocity, 0, 0, min, max);
                // Snap the end of the fling to the nearest item, then scroll there.
                int end = Math.min(Math.max(Math.round(scroller.getFinalY() / (float) h) * h, min), max);
                scroller.forceFinished(true);
                scroller.startScroll(0, offset, 0, end - offset, Math.min(1200, 250 + Math.abs(velocity) / 4));
                notifyState(SCROLL_STATE_SCROLLING);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollByPixels(int dy) {
        offset += dy;
        if (!cyclic) {
            offset = Math.min(Math.max(offset, 0), Math.max(0, (data.size() - 1) * itemHeight()));
        }
        if (wheelChangeListener != null) {
            wheelChangeListener.onWheelScrolled(offset);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (wheelChangeListener != null) {
                wheelChangeListener.onWheelScrolled(offset);
            }
            postInvalidate();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    private void settle() {
        int size = data.size();
        if (size == 0) {
            return;
        }
        int position = Math.round(offset / (float) itemHeight());
        position = cyclic ? ((position % size) + size) % size : Math.min(Math.max(position, 0), size - 1);
        offset = position * itemHeight();
        currentPosition = position;
        selectedPosition = position;
        notifyState(SCROLL_STATE_IDLE);
        if (wheelChangeListener != null) {
            // Fires once per settle here, where the library also reports each item passing the
            // centre while the wheel scrolls.
            wheelChangeListener.onWheelSelected(position);
        }
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(this, data.get(position), position);
        }
        invalidate();
    }

    private void notifyState(int state) {
        if (wheelChangeListener != null) {
            wheelChangeListener.onWheelScrollStateChanged(state);
        }
    }
}
