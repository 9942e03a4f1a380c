/*
 * On a long press in the task list, starts a drag of the row. This happens only when the
 * activity's current project has type 1000 or 7005, its view mode is 3 and the stored position is
 * inside the item list. Before the drag, every expanded priority-0 item that has sub-items is
 * collapsed. When the pressed item has sub-items, the pressed task's arrow is turned down directly
 * and the other collapsed rows are rebound; otherwise each collapsed row is rebound. In all other
 * cases it returns false and leaves the long press unhandled.
 */
package app.ui2;


import compat.DrawableUtils;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskActivity;

import app.model.Project;
import app.model.Task2;

public final class TaskLongClickHandler implements View.OnLongClickListener {

    public final TaskItemViewHolder viewHolder;
    public final TaskListAdapter adapter;
    public final int position;
    public final Task2 task;

    public TaskLongClickHandler(int position, TaskItemViewHolder viewHolder, TaskListAdapter adapter, Task2 task) {
        this.adapter = adapter;
        this.position = position;
        this.task = task;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        TaskActivity activity = adapter.activity;
        Project selectedProject = activity.currentProject;
        int projectType = selectedProject.type;

        if (projectType == 1000 || projectType == 7005) {
            // The position is the one given at construction, and it is checked against the current
            // item count before it is used to cast.
            if (selectedProject.viewMode.intValue() == 3 && position < adapter.items.size()) {
                if (((TaskItem) adapter.items.get(position)).subItems.size() > 0) {
                    String taskId = task.uuid;
                    for (int i = 0; i < adapter.items.size(); i++) {
                        TaskItem draft = (TaskItem) adapter.items.get(i);
                        if (draft.priority == 0 && draft.subItems.size() > 0) {
                            if (draft.task.isExpanded()) {
                                // The pressed task's own row gets only its arrow icon changed
                                // through its holder; other expanded rows are rebound instead.
                                if (draft.task.uuid.equals(taskId)) {
                                    TaskItemViewHolder vh = (TaskItemViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(i);
                                    // The holder is null when the row is not on screen, and then
                                    // only the collapse below runs.
                                    if (vh != null) {
                                        vh.showSubtaskButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.task_down_indicator));
                                    }
                                } else {
                                    adapter.notifyItemChanged(i);
                                }
                                // The loop reads items.size() again on each pass, so its bound
                                // follows any change the collapse makes to the list.
                                adapter.collapseSubtasks(i);
                            }
                        }
                    }
                } else {
                    for (int j = 0; j < adapter.items.size(); j++) {
                        TaskItem draft = (TaskItem) adapter.items.get(j);
                        if (draft.priority == 0 && draft.subItems.size() > 0) {
                            if (draft.task.isExpanded()) {
                                adapter.collapseSubtasks(j);
                                adapter.notifyItemChanged(j);
                            }
                        }
                    }
                }
                // The drag starts only after the collapses, and returning true marks the long
                // press as handled.
                activity.recyclerView.startDrag(viewHolder);
                return true;
            }
        }
        return false;
    }
}
