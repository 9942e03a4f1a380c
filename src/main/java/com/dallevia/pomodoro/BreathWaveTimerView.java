package com.dallevia.pomodoro;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui2.DeferredLayoutListener;

/**
 * A timer face: the time (timeText) in the middle of a breathing circle (BreathWaveView). Once the width is known
 * (DeferredLayoutListener 6) the text size and the wave's radius are set from it.
 */
public class BreathWaveTimerView extends FrameLayout {
    public final BreathWaveView waveView;
    public final TextView timeText;

    public BreathWaveTimerView(Context context) {
        this(context, null);
    }

    public BreathWaveTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        waveView = new BreathWaveView(context);
        // The wave is added first so the time text, added after it, draws on top of it.
        addView(waveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        timeText = new TextView(context);
        timeText.setTextColor(0xffffffff);
        timeText.setGravity(Gravity.CENTER);
        // createFromAsset throws if the font asset is missing, so the timer face cannot be built
        // without it.
        timeText.setTypeface(Typeface.createFromAsset(context.getAssets(), "DINCond-Regular.otf"));
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The listener is on waveView's tree, so the sizing waits for a layout pass that gives
        // this view a real width.
        waveView.getViewTreeObserver().addOnGlobalLayoutListener(new DeferredLayoutListener(6, this));
    }
}
