package app.ui2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dallevia.task.TaskActivity;

/**
 * Handles one click type, chosen by kind. Kind 0 turns on completed tasks, rebuilds and applies
 * the item list, and scrolls to its end. Any other kind focuses the new-task field and toggles the
 * soft keyboard.
 */
public final class TaskViewClickListener implements View.OnClickListener {
    public final int kind;
    public final TaskListAdapter adapter;

    public TaskViewClickListener(TaskListAdapter taskListAdapter, int kind) {
        this.kind = kind;
        this.adapter = taskListAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                TaskListAdapter adapter = this.adapter;
                TaskActivity activity = adapter.activity;
                activity.setShowCompletedTasks(true);
                // The list is rebuilt from the adapter's current items and applied with
                // updateItems, passing false.
                activity.updateItems(activity.buildItemList(adapter.items), false);
                // items.size() is read after updateItems, so the scroll targets the last position
                // of the list as it stands then.
                adapter.recyclerView.smoothScrollToPosition(adapter.items.size() - 1);
                break;
            }
            default: {
                TaskListAdapter adapter = this.adapter;
                adapter.newTaskEditText.requestFocus();
                ((InputMethodManager) adapter.activity.getSystemService("input_method")).toggleSoftInput(0, 2);
                break;
            }
        }
    }
}
