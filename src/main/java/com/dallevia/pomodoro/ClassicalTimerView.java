package com.dallevia.pomodoro;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dispatch2.TaskRunner;
import app.ui.MainListAdapter;
import app.ui2.DeferredLayoutListener;

/**
 * The classical timer face: the time (timeText) over a row of tick marks, one per minute of the
 * session so far. A change of the count is played one tick at a time, 300 ms apart (pendingTicks,
 * TaskRunner 6 on tickHandler).
 */
public class ClassicalTimerView extends LinearLayout {
    public final TextView timeText;
    public final MainListAdapter tickAdapter;
    /**
     * The handler is on the main looper, so tickRunner runs on the UI thread that owns
     * tickAdapter.
     */
    public final Handler tickHandler = new Handler(Looper.getMainLooper());
    public final Runnable tickRunner = new TaskRunner(6, this);
    /** Ticks still to add (positive) or to take away (negative). */
    public int pendingTicks;

    public ClassicalTimerView(Context context) {
        this(context, null);
    }

    public ClassicalTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        timeText = new TextView(context);
        timeText.setTextColor(0xffffffff);
        timeText.setGravity(Gravity.CENTER);
        timeText.setTypeface(Typeface.createFromAsset(context.getAssets(), "DINCond-Regular.otf"));
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tickAdapter = new MainListAdapter(MainListAdapter.CLOCK_TICKS);
        tickAdapter.context = context;
        // The list starts empty: no ticks show until the first showProgress.
        tickAdapter.items = new ArrayList();
        RecyclerView tickList = new RecyclerView(context);
        // Fifteen columns lay the 60-tick maximum out in four full rows.
        tickList.setLayoutManager(new GridLayoutManager(context, 15));
        tickList.setAdapter(tickAdapter);
        addView(tickList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Sizing waits for a layout that gives timeText its measured size.
        timeText.getViewTreeObserver().addOnGlobalLayoutListener(new DeferredLayoutListener(7, this));
    }

    /** One tick per whole minute counted (at most 60). */
    public void showProgress(int countedSeconds, int totalSeconds) {
        // Integer minutes, clamped to 0..60. For example, 125 s gives 2 ticks and 4000 s gives 66,
        // clamped to 60.
        int ticks = Math.max(0, Math.min(60, countedSeconds / 60));
        // The old value is read before pendingTicks is overwritten, to tell whether a tick change
        // was already in progress.
        boolean idle = pendingTicks == 0;
        // This is relative to what is shown. With 3 items, a target of 5 gives +2 and a target of
        // 1 gives −2.
        pendingTicks = ticks - tickAdapter.items.size();
        // The runner is posted only when nothing was pending, so a change arriving mid-animation
        // just moves the target instead of queuing a second runner.
        if (idle && pendingTicks != 0) {
            tickHandler.postDelayed(tickRunner, 300);
        }
    }
}
