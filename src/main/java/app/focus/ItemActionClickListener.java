/*
 * Handles a tap on a task row by passing the row's task, with no subtask, to the host's
 * ItemClickCallback.
 */
package app.focus;

import android.view.View;

import app.model.Task2;
import app.tasklist.TaskListHolder;

public final class ItemActionClickListener implements View.OnClickListener {
    public final int mode;
    public final TaskListHolder host;
    public final Task2 item;
    
    public ItemActionClickListener(TaskListHolder host, Task2 item, int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        // Every mode branch does the same thing, so the mode value doesn't change the result.
        switch (mode) {
            case 0:
                // host.callback must be null or an ItemClickCallback. Any other type makes the
                // cast throw ClassCastException. A null callback makes the tap do nothing.
                ItemClickCallback callback = (ItemClickCallback) this.host.callback;
                if (callback != null) {
                    callback.onItemClick(item,null);
                }
                break;
            case 1:
                callback = (ItemClickCallback) this.host.callback;
                if (callback != null) {
                    callback.onItemClick(item,null);
                }
                break;
            case 2:
                callback = (ItemClickCallback) this.host.callback;
                if (callback != null) {
                    callback.onItemClick(item,null);
                }
                break;
            default:
                callback = (ItemClickCallback) this.host.callback;
                if (callback != null) {
                    callback.onItemClick(item,null);
                }
                break;
        }
    }
}
