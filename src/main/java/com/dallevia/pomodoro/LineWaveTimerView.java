package com.dallevia.pomodoro;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui2.DeferredLayoutListener;

/**
 * A timer face: the time (timeText) in the middle of a spreading rings (LineWaveView). Once the width is known
 * (DeferredLayoutListener 8) the text size and the wave's radius are set from it.
 */
public class LineWaveTimerView extends FrameLayout {
    public final LineWaveView waveView;
    public final TextView timeText;

    public LineWaveTimerView(Context context) {
        this(context, null);
    }

    public LineWaveTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        waveView = new LineWaveView(context);
        // The rings are added first so the time text, added after it, draws on top.
        addView(waveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        timeText = new TextView(context);
        timeText.setTextColor(0xffffffff);
        timeText.setGravity(Gravity.CENTER);
        // createFromAsset throws if the font asset is missing.
        timeText.setTypeface(Typeface.createFromAsset(context.getAssets(), "DINCond-Regular.otf"));
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Sizing waits for a layout pass that gives waveView a real width.
        waveView.getViewTreeObserver().addOnGlobalLayoutListener(new DeferredLayoutListener(8, this));
    }
}
