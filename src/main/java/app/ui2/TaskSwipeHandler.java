/*
 * Supplies TaskActivity's list with swipe menus and handles drag reordering. onCreateMenu builds
 * menu items by the row's view type, while onItemMove swaps two rows in the adapter, scores the
 * moved task relative to its neighbours, clears its synced flag, saves it and schedules a delayed
 * sync. Only moves between rows of view type 0 are accepted.
 */
package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskActivity;

import compat.ColorCompat;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import app.model.Task2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import app.sync.SyncManager2;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TaskSwipeHandler implements SwipeMenuCreator, OnItemMoveListener
{
    public final TaskActivity activity;

    public TaskSwipeHandler(TaskActivity taskactivity)
    {
        activity = taskactivity;
    }

    @Override
    public final boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target)
    {
        int i = source.getItemViewType();
        int j = target.getItemViewType();
        // A row of any other view type on either side makes the move return false, rejecting it.
        if(source.getItemViewType() == 0 && target.getItemViewType() == 0)
        {
            TaskListAdapter adapter = activity.taskListAdapter;
            int k = source.getAdapterPosition();
            int l = target.getAdapterPosition();
            ArrayList arraylist = adapter.items;
            // Ends at the last index whose item has priority 1, or stays 0 when there is none.
            int index = 0, lastPriorityIndex = 0;
            while(index < adapter.items.size())
            {
                if(((TaskItem)adapter.items.get(index)).priority == 1)
                    lastPriorityIndex = index;
                index++;
            }
            // subList is a view of adapter.items; swap and set only replace elements and keep the
            // size, so the view stays valid for the size() calls that follow.
            List list = arraylist.subList(0, lastPriorityIndex + 1);
            Collections.swap(adapter.items, k, l);
            Task2 task2 = ((TaskItem)adapter.items.get(l)).task;
            int itemCount = adapter.items.size();
            list.size();
            // lastSlot is lastPriorityIndex − 1, e.g. 6 when the last priority-1 row sits at index
            // 7.
            int lastSlot = list.size() - 2;
            // Example scores: between neighbours at 20000 and 30000 the task gets 25000; at
            // lastSlot after a 20000 row it gets 30000; at index 4 before a 30000 row it gets
            // 20000.
            ArrayList items = adapter.items;
            // New sort order: after the previous item at the end, before the next item at the start, else midway
            if(l == lastSlot)
                task2.score = ((TaskItem)items.get(l - 1)).task.score + 10000D;
            else
            if(l - 4 == 0)
                task2.score = ((TaskItem)items.get(l + 1)).task.score - 10000D;
            else
                task2.score = (((TaskItem)items.get(l - 1)).task.score + ((TaskItem)adapter.items.get(l + 1)).task.score) / 2D;
            task2.synced = false;
            // The row at l becomes a fresh TaskItem wrapping the updated task.
            adapter.items.set(l, new TaskItem(task2, 0, null, 0));
            TaskStatistics taskstatistics = TaskStatistics.getInstance();
            TaskStatistics.saveTask(task2);
            SyncManager2.instance.scheduleDelayedSync();
            // Notified after the data change so RecyclerView moves the row from k to l; returning
            // true accepts the move.
            adapter.notifyItemMoved(k, l);
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i)
    {
        Context context = activity;
        // 50 dp in pixels is both each item's width and the width titles are ellipsized to.
        int maxW = DateScreenUtils.dpToPx(context, 50);
        // Never shown; it only provides a paint at 10 dp (unit 1 is COMPLEX_UNIT_DIP) for
        // measuring titles.
        EditText edittext = new EditText(context);
        edittext.setTextSize(1, 10F);
        String s;
        // View type 0 gets priority, deadline and delete on the right and today, pomodoro count
        // and tag on the left, each added in that order.
        if(i == 0)
        {
            // Titles wider than maxW pixels at that paint are cut at the end with an ellipsis.
            s = TextUtils.ellipsize(context.getString(R.string.task_detail_task_priority), edittext.getPaint(), maxW, android.text.TextUtils.TruncateAt.END).toString();
            SwipeMenuItem priorityItem = new SwipeMenuItem(context);
            priorityItem.setImage(R.drawable.priority_right_menu);
            priorityItem.title = s;
            priorityItem.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
            priorityItem.titleSize = 10;
            priorityItem.width = maxW;
            // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
            priorityItem.height = -1;
            rightMenu.addItem(priorityItem);
            s = TextUtils.ellipsize(context.getString(R.string.task_detail_deadline_title), edittext.getPaint(), maxW, android.text.TextUtils.TruncateAt.END).toString();
            SwipeMenuItem deadlineItem = new SwipeMenuItem(context);
            deadlineItem.setImage(R.drawable.deadline_right_menu);
            deadlineItem.title = s;
            deadlineItem.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
            deadlineItem.titleSize = 10;
            deadlineItem.width = maxW;
            deadlineItem.height = -1;
            rightMenu.addItem(deadlineItem);
            s = TextUtils.ellipsize(context.getString(R.string.task_detail_menu_delete), edittext.getPaint(), maxW, android.text.TextUtils.TruncateAt.END).toString();
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            deleteItem.setImage(R.drawable.delete_right_menu);
            deleteItem.title = s;
            deleteItem.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
            deleteItem.titleSize = 10;
            deleteItem.width = maxW;
            deleteItem.height = -1;
            rightMenu.addItem(deleteItem);
            s = TextUtils.ellipsize(context.getString(R.string.task_today_add), edittext.getPaint(), maxW, android.text.TextUtils.TruncateAt.END).toString();
            SwipeMenuItem todayItem = new SwipeMenuItem(context);
            todayItem.setImage(R.drawable.today_left_menu);
            todayItem.title = s;
            todayItem.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
            todayItem.titleSize = 10;
            todayItem.width = maxW;
            todayItem.height = -1;
            leftMenu.addItem(todayItem);
            s = TextUtils.ellipsize(context.getString(R.string.task_detail_pomodoro_num), edittext.getPaint(), maxW, android.text.TextUtils.TruncateAt.END).toString();
            SwipeMenuItem pomodoroItem = new SwipeMenuItem(context);
            pomodoroItem.setImage(R.drawable.pomodoro_left_menu);
            pomodoroItem.title = s;
            pomodoroItem.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
            pomodoroItem.titleSize = 10;
            pomodoroItem.width = maxW;
            pomodoroItem.height = -1;
            leftMenu.addItem(pomodoroItem);
            s = TextUtils.ellipsize(context.getString(R.string.tag_title), edittext.getPaint(), maxW, android.text.TextUtils.TruncateAt.END).toString();
            SwipeMenuItem tagItem = new SwipeMenuItem(context);
            tagItem.setImage(R.drawable.tag_left_menu);
            tagItem.title = s;
            tagItem.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
            tagItem.titleSize = 10;
            tagItem.width = maxW;
            tagItem.height = -1;
            leftMenu.addItem(tagItem);
        }
        // View type 10 gets only a right-side delete item; any other type gets no items in either
        // menu.
        if(i == 10)
        {
            s = TextUtils.ellipsize(context.getString(R.string.task_detail_menu_delete), edittext.getPaint(), maxW, android.text.TextUtils.TruncateAt.END).toString();
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            deleteItem.setImage(R.drawable.delete_right_menu);
            deleteItem.title = s;
            deleteItem.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
            deleteItem.titleSize = 10;
            deleteItem.width = maxW;
            deleteItem.height = -1;
            rightMenu.addItem(deleteItem);
        }
    }

    /** Swiping rows away is off on this list (setItemViewSwipeEnabled(false)), so nothing is dismissed. */
    @Override
    public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
    }
}
