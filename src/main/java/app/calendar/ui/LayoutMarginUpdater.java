/*
 * Runnable that switches the note layout of an EventViewHolder, reached through the dispatcher's
 * payload, which must be a LineCountPreDrawListener. Mode 0 shows the dot view and gives the note
 * view a 6 dp top margin. Any other mode hides the dot with GONE and uses a 15 dp top margin. In
 * both modes the left, right and bottom margins are reset to zero.
 */
package app.calendar.ui;

import android.view.View;
import android.view.ViewGroup;

import app.dispatch3.TaskDispatcher;
import app.support.DateScreenUtils;
import app.ui2.MultiTypeListAdapter;

public final class LayoutMarginUpdater implements Runnable {
    public final int mode;
    public final TaskDispatcher holder;

    public LayoutMarginUpdater(TaskDispatcher taskDispatcher, int i) {
        this.mode = i;
        this.holder = taskDispatcher;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LineCountPreDrawListener callback = (LineCountPreDrawListener) this.holder.payload;
                ((EventViewHolder) callback.holder).dotView.setVisibility(View.VISIBLE);
                // The layout params are changed in place and then set back on the view, which
                // makes it lay out again with the new margin.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((EventViewHolder) callback.holder).noteView.getLayoutParams();
                layoutParams.setMargins(0, DateScreenUtils.dpToPx(((MultiTypeListAdapter) callback.owner).activity, 6), 0, 0);
                ((EventViewHolder) callback.holder).noteView.setLayoutParams(layoutParams);
                return;
            default:
                // GONE, unlike INVISIBLE, takes the dot out of the layout entirely.
                LineCountPreDrawListener callback2 = (LineCountPreDrawListener) this.holder.payload;
                ((EventViewHolder) callback2.holder).dotView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) ((EventViewHolder) callback2.holder).noteView.getLayoutParams();
                layoutParams2.setMargins(0, DateScreenUtils.dpToPx(((MultiTypeListAdapter) callback2.owner).activity, 15), 0, 0);
                ((EventViewHolder) callback2.holder).noteView.setLayoutParams(layoutParams2);
                return;
        }
    }
}
