/*
 * Runnable for CompletedActivity with three behaviours chosen by mode. Modes 0 and 1 reload the
 * activity's data on the thread that runs this, then post a TaskDispatcher of kind 17 or 18 back
 * to the main thread. Any other mode scrolls the activity's recyclerView down by 580 dp, converted
 * with DateScreenUtils.
 */
package app.calendar.ui;

import android.os.Handler;
import android.os.Looper;

import app.dispatch3.TaskDispatcher;
import app.support.DateScreenUtils;

import com.dallevia.project.completed.CompletedActivity;

public final class CompletedScrollRunnable implements Runnable
{

    /**
     * 0 and 1 reload and hand off, and every other value scrolls.
     */
    public final int mode;
    public final CompletedActivity activity;

    public CompletedScrollRunnable(CompletedActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        int state = this.mode;

        if (state == 0) {

            CompletedActivity context = this.activity;

            context.reloadData();

            // Binding to the main looper makes the posted dispatcher run on the UI thread,
            // whatever thread executed the reload.
            Handler handler = new Handler(Looper.getMainLooper());

            Runnable setupTask = new TaskDispatcher(17, this);
            handler.post(setupTask);

        }
        else if (state == 1) {

            CompletedActivity context = this.activity;

            context.reloadData();

            Handler handler = new Handler(Looper.getMainLooper());

            Runnable setupTask = new TaskDispatcher(18, this);
            handler.post(setupTask);

        }
        else {

            CompletedActivity context = this.activity;
            // The offset goes through dpToPx so the distance follows screen density.
            context.recyclerView.scrollBy(0, DateScreenUtils.dpToPx(context, 580));

        }

    }
}
