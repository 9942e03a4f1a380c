/*
 * applyColors builds a two-state background for each RadioButton child: filled with selectedColor
 * when checked, and transparent with a 1 px selectedColor outline otherwise. It also hides the
 * radio circle and sets the text colour. It runs once after inflation, so later changes to the
 * public colour fields show only after applyColors is called again.
 */
package com.dallevia.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Segmented control: a RadioGroup whose buttons are drawn as joined segments. The caller sets
 * selectedColor (checked segment) and textColor and calls applyColors().
 */
public class SegmentedGroup extends RadioGroup {
    public int selectedColor = 0xFFEEEEEE;
    public int textColor = Color.BLACK;
    private final float radius;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The outer corner radius is 6 dp in pixels.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyColors();
    }

    /** Gives every button its segment background and the text colour. */
    public void applyColors() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            RadioButton button = (RadioButton) child;
            // Only child index 0 rounds its left corners and only the last index rounds its right
            // corners. If a child that is not a RadioButton sits at either end, the outer button
            // stays square. A group with one button gets all four corners rounded.
            float left = i == 0 ? radius : 0;
            float right = i == count - 1 ? radius : 0;
            // setCornerRadii takes x/y pairs clockwise from the top-left corner: top-left,
            // top-right, bottom-right, bottom-left.
            float[] radii = {left, left, right, right, right, right, left, left};
            GradientDrawable checked = new GradientDrawable();
            checked.setColor(selectedColor);
            checked.setCornerRadii(radii);
            GradientDrawable normal = new GradientDrawable();
            normal.setColor(Color.TRANSPARENT);
            normal.setStroke(1, selectedColor);
            normal.setCornerRadii(radii);
            StateListDrawable background = new StateListDrawable();
            // StateListDrawable uses the first matching state set, and the empty set matches every
            // state. The checked drawable must therefore be added before it.
            background.addState(new int[]{android.R.attr.state_checked}, checked);
            background.addState(new int[]{}, normal);
            button.setBackground(background);
            button.setButtonDrawable(null);
            button.setTextColor(ColorStateList.valueOf(textColor));
        }
    }
}
