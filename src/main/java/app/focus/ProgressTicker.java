/*
 * A Runnable that moves a ProgressView's offset forward by its step and reposts the view's own
 * ticker after interval milliseconds, for as long as running is true. Mode 0 reposts firstTicker
 * and any other mode reposts secondTicker. Once running turns false, nothing is posted again, so
 * the loop stops.
 */
package app.focus;

import android.view.View;

import com.dallevia.pomodoro.ProgressView;

public final class ProgressTicker implements Runnable {
    public final ProgressView view;
    public final int mode;

    public ProgressTicker(ProgressView view, int mode) {
        this.mode = mode;
        this.view = view;
    }
    public void run() {
        switch (this.mode) {
            case 0 : {
                ProgressView pt = view;
                Runnable mPreviousPhaseTick = pt.firstTicker;
                if (pt.running) {
                    pt.offset += pt.step;
                    int vis = pt.getVisibility();
                    // Only a visible view is redrawn, but the offset still moves while the view is
                    // hidden. Drawing resumes from the advanced position when it becomes visible.
                    if (pt.getVisibility() == View.VISIBLE) {
                        pt.invalidate();
                    }
                    // interval is cast to long. For example, an interval of 16.7 becomes a 16 ms
                    // delay.
                    pt.postDelayed(mPreviousPhaseTick, (long) pt.interval);
                }
                break;
            }
            default : {
                ProgressView pt = view;
                Runnable mPreviousPhaseTick = pt.secondTicker;
                if (pt.running) {
                    pt.offset += pt.step;
                    int vis = pt.getVisibility();
                    if (pt.getVisibility() == View.VISIBLE) {
                        pt.invalidate();
                    }
                    pt.postDelayed(mPreviousPhaseTick, (long) pt.interval);
                }
                break;
            }
        }
    }
}
