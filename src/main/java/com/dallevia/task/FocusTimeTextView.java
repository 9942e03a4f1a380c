/*
 * Builds its whole view tree in code: a ConstraintLayout with a centred time text, a zero-size
 * anchor centred below it, and the "h" and "m" tips on either side of that anchor. setSeconds
 * writes the text, registers a DeferredLayoutListener of kind 0 on the container and requests
 * layout. The listener then runs after the new text is laid out, when the tips can be placed
 * against it.
 */
package com.dallevia.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dallevia.pomodoro.R;

import java.util.Locale;

import app.ui2.DeferredLayoutListener;

/**
 * A time as "H:MM" with small hour and minute tips under the digit groups. After each change the
 * tips are placed again (DeferredLayoutListener kind 0) once the text is laid out.
 */
public class FocusTimeTextView extends FrameLayout {
    /**
     * Parent of all four views and the target of the constraints and of the layout listener.
     */
    public final ConstraintLayout container;
    public final TextView timeText;
    public final TextView hourTipText;
    public final TextView minuteTipText;

    public FocusTimeTextView(Context context) {
        this(context, null);
    }

    public FocusTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new ConstraintLayout(context);
        // Zero-size anchor held at the horizontal centre, just below the text. The hour tip ends
        // at it and the minute tip starts at it, so the two tips meet in the middle.
        View center = new View(context);
        center.setId(R.id.center_x);
        timeText = new TextView(context);
        // Constraints are connected by view id, so every child needs an id before the
        // ConstraintSet is built.
        timeText.setId(View.generateViewId());
        timeText.setGravity(Gravity.CENTER);
        timeText.setTextSize(24.0f);
        hourTipText = new TextView(context);
        hourTipText.setId(R.id.hour_tip_view);
        hourTipText.setTextSize(10.0f);
        hourTipText.setText("h");
        minuteTipText = new TextView(context);
        minuteTipText.setId(R.id.min_tip_view);
        minuteTipText.setTextSize(10.0f);
        minuteTipText.setText("m");
        container.addView(center, new ConstraintLayout.LayoutParams(0, 0));
        container.addView(timeText, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        container.addView(hourTipText, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        container.addView(minuteTipText, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        ConstraintSet set = new ConstraintSet();
        // clone copies the children already added, so every view and its id must be in place
        // before this line. applyTo then writes the connections back to the children by id.
        set.clone(container);
        int parent = ConstraintSet.PARENT_ID;
        set.connect(timeText.getId(), ConstraintSet.TOP, parent, ConstraintSet.TOP);
        set.connect(timeText.getId(), ConstraintSet.START, parent, ConstraintSet.START);
        set.connect(timeText.getId(), ConstraintSet.END, parent, ConstraintSet.END);
        set.connect(R.id.center_x, ConstraintSet.START, parent, ConstraintSet.START);
        set.connect(R.id.center_x, ConstraintSet.END, parent, ConstraintSet.END);
        // Pins the anchor's top to the text's bottom, level with the two tips.
        set.connect(R.id.center_x, ConstraintSet.TOP, timeText.getId(), ConstraintSet.BOTTOM);
        set.connect(R.id.hour_tip_view, ConstraintSet.TOP, timeText.getId(), ConstraintSet.BOTTOM);
        set.connect(R.id.hour_tip_view, ConstraintSet.END, R.id.center_x, ConstraintSet.END);
        set.connect(R.id.min_tip_view, ConstraintSet.TOP, timeText.getId(), ConstraintSet.BOTTOM);
        set.connect(R.id.min_tip_view, ConstraintSet.START, R.id.center_x, ConstraintSet.START);
        set.applyTo(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts at "0:00" and schedules the first placement of the tips.
        setSeconds(0);
    }

    /** Shows the given number of seconds as hours and minutes. */
    public void setSeconds(int seconds) {
        // Integer division drops leftover seconds, and hours have no cap: 3725 seconds gives 62
        // minutes and "1:02".
        int minutes = seconds / 60;
        timeText.setText(String.format(Locale.getDefault(), "%d:%02d", minutes / 60, minutes % 60));
        // Each call adds one more listener to the container's tree observer.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new DeferredLayoutListener(0, this));
        // Asks for a new layout pass, so the global layout callback fires after the new text is
        // set.
        container.requestLayout();
    }
}
