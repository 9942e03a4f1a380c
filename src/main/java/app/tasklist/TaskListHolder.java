package app.tasklist;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;
import com.dallevia.task.PomodoroNumberView;

import java.util.ArrayList;

import app.calendar.ui.SideTaskViewHolder;
import app.calendar.ui.TaskDragListener;
import app.focus.ItemActionClickListener;
import app.listener.CallbackRouter;
import app.model.Subtask;
import app.model.Task2;
import app.ui.ViewClickHandler;
import app.ui2.TaskItem;

/**
 * The task list of the task pickers (R8 merged two adapters; `tasks.` / `app.adapter.TaskListHolder`
 * are the same class). Rows use layout subtask_item. items: TaskItem rows.
 * <ul>
 *   <li>kind 1 (a task selector's list, app.newtask): each task, then its subtasks (completed ones
 *       left out with hideCompleted); a task tap goes to callback (app.focus.ItemClickCallback)
 *       through ItemActionClickListener, a subtask tap through ViewClickHandler 27.</li>
 *   <li>kind 2 (the calendar's side task panel, SideTaskSelectorFragment2): the tasks; a long press
 *       drags the task onto the calendar (TaskDragListener, which reads listener).</li>
 * </ul>
 */
public final class TaskListHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public Activity activity;
    public ArrayList items = new ArrayList();
    /** Kind 1: the app.focus.ItemClickCallback told about a picked task or subtask. */
    public Object callback;
    /** Kind 1: completed subtasks are not listed. */
    public boolean hideCompleted;
    /** Kind 2: the side panel's router (its target is the calendar's CalendarAddClickListener). */
    public CallbackRouter listener;
    /** Kind 2: the list was loaded before (set by the loader; no effect on the rows). */
    public boolean hasLoaded;

    /** Kind 1: the flattened rows (TaskItem or Subtask), rebuilt whenever the row count is asked. */
    private final ArrayList rows = new ArrayList();

    public TaskListHolder(int kind) {
        this.kind = kind;
    }

    private void buildRows() {
        rows.clear();
        for (Object item : items) {
            rows.add(item);
            if (kind == 1 && item instanceof TaskItem && ((TaskItem) item).subItems != null) {
                for (Object sub : ((TaskItem) item).subItems) {
                    if (!(hideCompleted && ((Subtask) sub).completed)) {
                        rows.add(sub);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (kind == 2) {
            return items.size();
        }
        buildRows();
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity != null ? activity : parent.getContext()).inflate(R.layout.subtask_item, parent, false);
        SideTaskViewHolder holder = new SideTaskViewHolder(view);
        holder.baseView = view.findViewById(R.id.task_item_base_view);
        holder.titleView = (TextView) view.findViewById(R.id.task_name);
        holder.completeButton = (ImageView) view.findViewById(R.id.task_complete_btn);
        holder.pomodoroNumberView = (PomodoroNumberView) view.findViewById(R.id.pomodoro_base_view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SideTaskViewHolder holder = (SideTaskViewHolder) viewHolder;
        Object row = kind == 2 ? items.get(position) : rows.get(position);
        if (row instanceof TaskItem) {
            TaskItem draft = (TaskItem) row;
            Task2 task = draft.task;
            holder.titleView.setText(task != null ? task.name : draft.title);
            strike(holder.titleView, task != null && task.completed);
            holder.itemView.setPadding(0, holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
            if (holder.pomodoroNumberView != null) {
                holder.pomodoroNumberView.setVisibility(View.VISIBLE);
                holder.pomodoroNumberView.setPomodoros(draft.history, task != null ? task.durationSeconds : 0);
            }
            if (kind == 2) {
                holder.baseView.setOnClickListener(null);
                holder.baseView.setOnLongClickListener(new TaskDragListener(this, position, holder));
            } else {
                holder.baseView.setOnLongClickListener(null);
                holder.baseView.setOnClickListener(new ItemActionClickListener(this, task, 0));
            }
        } else {
            Subtask subtask = (Subtask) row;
            holder.titleView.setText(subtask.name);
            strike(holder.titleView, subtask.completed);
            // Subtask rows are indented under their task.
            int indent = (int) (24 * holder.itemView.getResources().getDisplayMetrics().density);
            holder.itemView.setPadding(indent, holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
            if (holder.pomodoroNumberView != null) {
                holder.pomodoroNumberView.setVisibility(View.GONE);
            }
            holder.baseView.setOnLongClickListener(null);
            holder.baseView.setOnClickListener(new ViewClickHandler(this, 27, subtask));
        }
    }

    private static void strike(TextView view, boolean completed) {
        int flags = view.getPaintFlags();
        view.setPaintFlags(completed ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
