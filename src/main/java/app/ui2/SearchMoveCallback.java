/*
 * Handles drag reordering and result delivery for SearchActivity's list. onItemMove swaps two rows
 * in the adapter's list, gives the moved task a new score from its neighbours, saves it and
 * schedules a sync. onItemsReady posts new result rows to the main thread for display.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Task2;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import app.ui.MainListAdapter;

import com.dallevia.task.SearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchMoveCallback implements ListCallback, OnItemMoveListener
{
    public final SearchActivity activity;

    public SearchMoveCallback(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target)
    {
        source.getItemViewType();
        target.getItemViewType();

        // Only rows of view type 0 can be moved; returning false rejects the drag.
        if (source.getItemViewType() != 0 || target.getItemViewType() != 0)
        {
            return false;
        }

        MainListAdapter adapter = this.activity.searchAdapter;

        int viewHolder = source.getAdapterPosition();
        int target2 = target.getAdapterPosition();

        int firstTaskPosition = 0;

        // The loop does not stop at the first match, so firstTaskPosition ends as the last row
        // with priority 1, or 0 if there is none.
        for (int i = 0; i < adapter.items.size(); ++i)
        {
            if (((TaskItem) adapter.items.get(i)).priority == 1)
            {
                firstTaskPosition = i;
            }
        }

        // subList is a view of adapter.items with size firstTaskPosition + 1; swap only sets
        // elements, so the view stays valid.
        List<TaskItem> taskItems = adapter.items.subList(0, firstTaskPosition + 1);
        Collections.swap(adapter.items, viewHolder, target2);

        double rank;

        Task2 task2 = ((TaskItem) adapter.items.get(target2)).task;
        adapter.items.size();
        taskItems.size();

        // At index firstTaskPosition - 1 the new score is the row above plus 10000, and at index 4
        // it is the row below minus 10000. Anywhere else it is the mean of both neighbours, so
        // neighbours scored 20000 and 30000 give 25000.
        if (target2 == taskItems.size() - 2)
        {
            rank = ((TaskItem) adapter.items.get(target2 - 1)).task.score + 10000.0;
            task2.score = rank;
        }
        else if (target2 - 4 == 0)
        {
            rank = ((TaskItem) adapter.items.get(target2 + 1)).task.score - 10000.0;
            task2.score = rank;
        }
        else
        {
            double lastRank = ((TaskItem) adapter.items.get(target2 - 1)).task.score;
            rank = ((TaskItem) adapter.items.get(target2 + 1)).task.score;
            rank = (lastRank + rank) / 2.0;
            task2.score = rank;
        }

        // Marking the task unsynced before saving lets the delayed sync pick up the new score.
        task2.synced = false;
        TaskItem taskItem = new TaskItem(task2, 0, null, 0);
        adapter.items.set(target2, taskItem);

        TaskStatistics statistics2 = TaskStatistics.getInstance();
        statistics2.saveTask(task2);
        SyncManager2.instance.scheduleDelayedSync();
        // notifyItemMoved lets RecyclerView animate just this one move.
        adapter.notifyItemMoved(viewHolder, target2);

        return true;
    }


    @Override
    public void onItemsReady(ArrayList taskItems)
    {
        // With no adapter the results are dropped. Otherwise showResults is posted to the main
        // looper, since it updates views.
        if (this.activity.searchAdapter != null)
        {
            final SearchActivity searchActivity = this.activity;
            final ArrayList rows = taskItems;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    searchActivity.showResults(rows);
                }
            });
        }
    }

    /** Swiping rows away is off on this list (setItemViewSwipeEnabled(false)), so nothing is dismissed. */
    @Override
    public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
    }
}
