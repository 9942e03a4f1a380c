/*
 * Starts a drag of the pressed subtask row through the task detail activity's RecyclerView. Both
 * modes do the same thing and return true, which marks the long press as handled.
 */
package app.ui2;

import android.view.View;

import com.dallevia.task.TaskDetailActivity;

public final class LongClickHandler implements View.OnLongClickListener {

    public final int mode;
    public final SubtaskViewHolder2 holder;
    public final TaskDetailAdapter adapter;

    public LongClickHandler(TaskDetailAdapter adapter, SubtaskViewHolder2 holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.mode != 0) {
            ((TaskDetailActivity) adapter.activity).recyclerView.startDrag(holder);
            return true;
        } else {
            ((TaskDetailActivity) adapter.activity).recyclerView.startDrag(holder);
            return true;
        }
    }
}
