/*
 * Long-press handler that starts dragging a side task row. It reads the TaskItem at position from
 * the holder's items and puts the task's uuid, or an empty string when there is no task, into
 * plain-text ClipData. It stretches the row's height to 600 px. On Android N and above it starts a
 * drag that carries the Task2 as local state, then runs a MultiCallback of kind 4 through
 * CursorUtil. CursorUtil uses its tablet or phone path depending on DateScreenUtils.isLargeScreen.
 */
package app.calendar.ui;

import android.content.ClipData;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import app.listener.CallbackRouter;
import app.model.Task2;
import app.support.DateScreenUtils;
import app.tasklist.TaskListHolder;
import app.ui2.TaskItem;
import app.ui5.MultiCallback;
import app.cursor.CursorUtil;

import java.util.ArrayList;

public final class TaskDragListener implements View.OnLongClickListener
{

    public final TaskListHolder taskListHolder;
    public final int position;
    public final SideTaskViewHolder viewHolder;

    public TaskDragListener(TaskListHolder taskListHolder, int position, SideTaskViewHolder sideTaskViewHolder)
    {
        this.taskListHolder = taskListHolder;
        this.position = position;
        this.viewHolder = sideTaskViewHolder;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // Each entry must be a TaskItem, and position must be a valid index, or the lookups below
        // throw.
        ArrayList draftList = this.taskListHolder.items;
        int position = this.position;
        TaskItem taskDraft = (TaskItem) draftList.get(position);
        Task2 task2 = taskDraft.task;
        String text;
        // A TaskItem without a task still starts a drag, with an empty clip text.
        if (task2 != null) text = task2.uuid;
        else text = "";

        ClipData clipData = ClipData.newPlainText("taskId", text);

        ClipData.Item item = new ClipData.Item(Integer.toString(100));

        String[] mimeTypes = { "text/plain" };
        ClipData dragData = new ClipData(Integer.toString(100), mimeTypes, item);
        dragData.addItem(item);

        final RecyclerView.ViewHolder holder = this.viewHolder;
        TaskDragShadowBuilder dragShadowBuilder = new TaskDragShadowBuilder(holder.itemView);

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        int height = params.height;
        int windowHeight = 600;
        // LayoutParams heights are raw pixels, so 600 is not scaled by screen density.
        params.height = windowHeight;
        holder.itemView.setLayoutParams(params);

        // Below API 24 no drag starts and no callback runs, but the height change above has
        // already been applied and the press is still consumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            this.viewHolder.itemView.getId();
            // Passing the Task2 as local state lets drop targets in the same process read the
            // object through DragEvent.getLocalState. Flags 0 keep the drag inside this app.
            ViewCompat.startDragAndDrop(this.viewHolder.itemView, clipData, dragShadowBuilder, ((TaskItem) draftList.get(position)).task, 0);

            // The listener must be a CallbackRouter whose target is a CalendarAddClickListener, or
            // these casts throw ClassCastException.
            CallbackRouter callbackRouter = (CallbackRouter) this.taskListHolder.listener;
            MultiCallback callback = new MultiCallback(4, callbackRouter);
            boolean tabletMode = DateScreenUtils.isLargeScreen(null);
            CalendarAddClickListener calendarListenerService = (CalendarAddClickListener) callbackRouter.target;

            if (tabletMode)
                CursorUtil.runForTablet(calendarListenerService.targetView, callback);
            else
                CursorUtil.runForPhone(calendarListenerService.targetView, callback);

        }

        // Returning true consumes the long-press, so no click is delivered after it.
        return true;
    }
}
