/*
 * Updates an EventViewHolder2 row's divider and tag margin using the LineCountPreDrawListener
 * stored as the given TaskDispatcher's payload. Kind 0 shows the divider and gives the tag a 6dp
 * top margin; any other kind hides the divider (GONE) and uses a 15dp top margin.
 */
package app.calendar.ui;

import android.view.ViewGroup;

import app.support.DateScreenUtils;
import app.dispatch3.TaskDispatcher;

public final class MarginRunnable implements Runnable {
    public final int kind;
    /**
     * The payload of this dispatcher must be a LineCountPreDrawListener whose owner is a
     * TaskListAdapter and whose holder is an EventViewHolder2, or the casts in run fail.
     */
    public final TaskDispatcher holder;

    public MarginRunnable(TaskDispatcher taskDispatcher, int kind) {
        this.kind = kind;
        this.holder = taskDispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LineCountPreDrawListener lineCountPreDrawListener = (LineCountPreDrawListener) this.holder.payload;
                ((EventViewHolder2) lineCountPreDrawListener.holder).divider.setVisibility(0);
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) ((EventViewHolder2) lineCountPreDrawListener.holder).tagView.getLayoutParams();
                // setMargins also sets the left, right and bottom margins to 0, and the params are
                // set back on the view so the change takes effect.
                marginParams.setMargins(0, DateScreenUtils.dpToPx(((TaskListAdapter) lineCountPreDrawListener.owner).activity, 6), 0, 0);
                ((EventViewHolder2) lineCountPreDrawListener.holder).tagView.setLayoutParams(marginParams);
                return;
            default:
                LineCountPreDrawListener lineCountPreDrawListener2 = (LineCountPreDrawListener) this.holder.payload;
                ((EventViewHolder2) lineCountPreDrawListener2.holder).divider.setVisibility(8);
                ViewGroup.MarginLayoutParams marginParams2 = (ViewGroup.MarginLayoutParams) ((EventViewHolder2) lineCountPreDrawListener2.holder).tagView.getLayoutParams();
                // Same as kind 0 but with a 15dp top margin, which fills the space where the
                // now-hidden divider stood.
                marginParams2.setMargins(0, DateScreenUtils.dpToPx(((TaskListAdapter) lineCountPreDrawListener2.owner).activity, 15), 0, 0);
                ((EventViewHolder2) lineCountPreDrawListener2.holder).tagView.setLayoutParams(marginParams2);
                return;
        }
    }
}
