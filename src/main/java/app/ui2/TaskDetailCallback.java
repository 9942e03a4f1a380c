/*
 * Moves TaskDetailActivity's swipe-menu clicks and tag selections onto the UI thread, each as a
 * runnable built with this callback and a numeric code.
 */
package app.ui2;

import com.dallevia.task.TaskDetailActivity;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

import java.util.ArrayList;

public final class TaskDetailCallback implements TagSelectListener, SwipeMenuItemClickListener
{
    public final TaskDetailActivity activity;

    public TaskDetailCallback(TaskDetailActivity taskdetailactivity)
    {
        activity = taskdetailactivity;
    }

    @Override
    public final void onItemClick(SwipeMenuBridge bridge)
    {
        // The menu closes on every click, but only direction -1 posts DispatchRunnable with the
        // adapter position and code 4.
        bridge.closeMenu();
        int i = bridge.getDirection();
        int j = bridge.getAdapterPosition();
        if(i == -1)
        {
            DispatchRunnable dispatchrunnable = new DispatchRunnable(j, 4, this);
            activity.runOnUiThread(dispatchrunnable);
        }
    }

    @Override
    public final void onTagsSelected(ArrayList arraylist)
    {
        SearchRunnable searchrunnable = new SearchRunnable(this, 9, arraylist);
        activity.runOnUiThread(searchrunnable);
    }
}
