/*
 * The text size starts from the size set at construction. On each layout, and on text changes once
 * the view has a width, the text is measured again from that size and stepped down until it fits.
 * Shorter text therefore grows back toward the starting size.
 */
package com.dallevia.common.font;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Condensed-number text view that shrinks its text size until the text fits its width on one line.
 */
public class DinAutoFontSizeTextView extends DinCondTextView {
    private float maxTextSize;

    public DinAutoFontSizeTextView(Context context) {
        this(context, null);
    }

    public DinAutoFontSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
        // maxTextSize is the ceiling each fit starts from. Later calls to setTextSize do not raise
        // it.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit(right - left);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (getWidth() > 0) {
            fit(getWidth());
        }
    }

    private void fit(int width) {
        if (maxTextSize <= 0) {
            maxTextSize = getTextSize();
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        String text = getText().toString();
        paint.setTextSize(size);
        // The floor is 8 sp in pixels. The loop stops there even if the text still overflows.
        float minSize = 8 * getResources().getDisplayMetrics().scaledDensity;
        while (size > minSize && paint.measureText(text) > available) {
            // The size shrinks 1 px per step and is measured each time. For example, going from 40
            // px to 32 px takes 8 steps.
            size -= 1;
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
