/*
 * A one-shot pre-draw listener on a row's title TextView. Once the title has been laid out and its
 * line count is known, it sets a side view's height to 70dp for exactly two lines and 50dp
 * otherwise. It then submits a TaskDispatcher that holds this listener to the executor from
 * ReminderNotifier, and unregisters itself. Kind 0 handles TaskListAdapter rows with
 * EventViewHolder2 holders (dispatch code 15); any other kind handles MultiTypeListAdapter rows
 * with EventViewHolder holders (code 21). MarginRunnable reads such a listener back from a
 * TaskDispatcher's payload to reach its holder and owner.
 */
package app.calendar.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.support.DateScreenUtils;
import app.support.ReminderNotifier;
import app.ui2.MultiTypeListAdapter;
import app.model.Task2;
import app.dispatch3.TaskDispatcher;

import java.util.concurrent.Executor;

public final class LineCountPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * The kind must match the owner and holder types: 0 needs a TaskListAdapter and
     * EventViewHolder2, and any other value needs a MultiTypeListAdapter and EventViewHolder;
     * otherwise the cast fails.
     */
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Task2 task;
    public final RecyclerView.Adapter owner;

    public LineCountPreDrawListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, Task2 task2, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.task = task2;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                Activity activity = ((TaskListAdapter) this.owner).activity;
                EventViewHolder2 eventViewHolder2 = (EventViewHolder2) this.holder;
                int lineCount = eventViewHolder2.titleView.getLineCount();
                View view = eventViewHolder2.colorView;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Only exactly two lines give 70dp; one line, or three and more, gives 50dp.
                if (lineCount == 2) {
                    // Comparing before assigning skips setLayoutParams, and the layout request it
                    // causes, when the height is already right.
                    if (layoutParams.height != DateScreenUtils.dpToPx(activity, 70)) {
                        layoutParams.height = DateScreenUtils.dpToPx(activity, 70);
                        view.setLayoutParams(layoutParams);
                    }
                } else if (layoutParams.height != DateScreenUtils.dpToPx(activity, 50)) {
                    layoutParams.height = DateScreenUtils.dpToPx(activity, 50);
                    view.setLayoutParams(layoutParams);
                }
                ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskDispatcher(15, this));
                // Removing itself inside the callback makes the listener run once per
                // registration, so a rebind has to register a new one.
                eventViewHolder2.titleView.getViewTreeObserver().removeOnPreDrawListener(this);
                break;
            default:
                Activity activity2 = ((MultiTypeListAdapter) this.owner).activity;
                EventViewHolder eventViewHolder = (EventViewHolder) this.holder;
                int lineCount2 = eventViewHolder.titleView.getLineCount();
                View view2 = eventViewHolder.headerView;
                ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
                if (lineCount2 == 2) {
                    if (layoutParams2.height != DateScreenUtils.dpToPx(activity2, 70)) {
                        layoutParams2.height = DateScreenUtils.dpToPx(activity2, 70);
                        view2.setLayoutParams(layoutParams2);
                    }
                } else if (layoutParams2.height != DateScreenUtils.dpToPx(activity2, 50)) {
                    layoutParams2.height = DateScreenUtils.dpToPx(activity2, 50);
                    view2.setLayoutParams(layoutParams2);
                }
                ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskDispatcher(21, this));
                eventViewHolder.titleView.getViewTreeObserver().removeOnPreDrawListener(this);
                break;
        }
        // Returning true lets the current frame draw, with the new height applied by the layout
        // pass it requested.
        return true;
    }
}
