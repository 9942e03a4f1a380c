/*
 * Reacts to drag moves in the task detail list. A move onto a subtask row (type 6 or 7) swaps the
 * two entries in the detail adapter, gives the moved subtask an order value placed against its
 * subtask neighbours, saves it, schedules a delayed sync and tells the adapter about the move. A
 * move onto any other row type is refused by returning false.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.support.TaskStatistics;
import app.sync.SyncManager2;

import com.dallevia.task.TaskDetailActivity;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import app.model.Subtask;

import java.util.Collections;

public final class TaskDragCallback implements OnItemMoveListener {
    public final TaskDetailActivity activity;

    public TaskDragCallback(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemMove(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        holder.getItemViewType();
        target.getItemViewType();
        TaskDetailActivity activity = this.activity;
        TaskDetailAdapter taskDetailAdapter = activity.detailAdapter;
        int targetType = ((ListItem) taskDetailAdapter.items.get(target.getAdapterPosition())).type;
        int itemType = ((ListItem) taskDetailAdapter.items.get(holder.getAdapterPosition())).type;

        // Only subtask rows (type 6 or 7) are valid drop targets, so every other target refuses
        // the move.
        if (targetType != 7 && targetType != 6) {
            return false;
        }

        TaskDetailAdapter adapter = activity.detailAdapter;
        int fromPos = holder.getAdapterPosition();
        int toPos = target.getAdapterPosition();

        Collections.swap(adapter.items, fromPos, toPos);
        ListItem switchItem = (ListItem) adapter.items.get(toPos);
        Subtask currentSub = switchItem.data;

        // prev and next are true when that neighbour is not a subtask row. Both toPos - 1 and
        // toPos + 1 are read without bounds checks, so a subtask row must always have a row on
        // each side.
        boolean prev = ((ListItem) adapter.items.get(toPos - 1)).type != 7
                && ((ListItem) adapter.items.get(toPos - 1)).type != 6;
        boolean next = ((ListItem) adapter.items.get(toPos + 1)).type != 7
                && ((ListItem) adapter.items.get(toPos + 1)).type != 6;

        // When both neighbours are non-subtask rows, nothing is saved or notified, though the swap
        // above stays in the list and true is still returned.
        if (!prev || !next) {
            // Place the moved subtask's sort order relative to its subtask neighbours
            if (prev) {
                currentSub.order = ((ListItem) adapter.items.get(toPos + 1)).data.order - 1000.0;
            } else if (next) {
                currentSub.order = ((ListItem) adapter.items.get(toPos - 1)).data.order + 1000.0;
            } else {
                // Example: neighbour orders 2000.0 and 3000.0 give 2500.0. If the row above is not
                // a subtask and the next order is 3000.0, the first branch gives 2000.0.
                currentSub.order = (((ListItem) adapter.items.get(toPos - 1)).data.order +
                        ((ListItem) adapter.items.get(toPos + 1)).data.order) / 2.0;
            }

            currentSub.synced = false;
            adapter.items.set(toPos, switchItem);

            TaskStatistics.getInstance().getClass();
            TaskStatistics.saveSubtask(currentSub);
            SyncManager2.instance.scheduleDelayedSync();
            // The adapter is notified only after the list swap, so the RecyclerView's view of
            // positions matches the data.
            adapter.notifyItemMoved(fromPos, toPos);
        }

        return true;
    }

    /** Swiping rows away is off on this list (setItemViewSwipeEnabled(false)), so nothing is dismissed. */
    @Override
    public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
    }
}
