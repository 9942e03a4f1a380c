/*
 * Builds a circular timer face: this frame holds a ConstraintLayout that centres a square frame
 * with a translucent white oval background, and that square holds a full-size WaveView under a
 * centred time label in a condensed font. Sizing waits for layout: two ClockLayoutListener
 * instances are attached, kind 0 through the label's tree observer and kind 1 through this view's,
 * so both act once real dimensions exist.
 */
package com.dallevia.pomodoro;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.focus.ClockLayoutListener;

/**
 * A timer face: a coloured circle (clock_base_view inside the ConstraintLayout base_view) with
 * ripples (WaveView) and the time (timeText). Once the width is known ClockLayoutListener sizes
 * the text (0) and insets the circle by 5 % of the width (1).
 */
public class ColorCircleTimerView extends FrameLayout {
    public final TextView timeText;
    public final WaveView waveView;

    public ColorCircleTimerView(Context context) {
        this(context, null);
    }

    public ColorCircleTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ConstraintLayout baseView = new ConstraintLayout(context);
        baseView.setId(R.id.base_view);
        addView(baseView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout clockBaseView = new FrameLayout(context);
        clockBaseView.setId(R.id.clock_base_view);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x33ffffff);
        clockBaseView.setBackground(circle);
        // A 0 by 0 size with all four sides tied to the parent means "match constraints", and the
        // 1:1 ratio then picks the largest centred square that fits; a 400 by 600 parent gives a
        // 400 by 400 circle halfway down.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.dimensionRatio = "1:1";
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        baseView.addView(clockBaseView, params);
        waveView = new WaveView(context);
        // The wave is added before the label because a FrameLayout draws children in order, so the
        // time stays on top of the ripples.
        clockBaseView.addView(waveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        timeText = new TextView(context);
        timeText.setTextColor(0xffffffff);
        timeText.setGravity(Gravity.CENTER);
        timeText.setTypeface(Typeface.createFromAsset(context.getAssets(), "DINCond-Regular.otf"));
        clockBaseView.addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        timeText.getViewTreeObserver().addOnGlobalLayoutListener(new ClockLayoutListener(this, 0));
        getViewTreeObserver().addOnGlobalLayoutListener(new ClockLayoutListener(this, 1));
    }
}
