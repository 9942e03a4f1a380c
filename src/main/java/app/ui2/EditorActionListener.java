/*
 * Handles the keyboard's Done action for five kinds of editable rows, chosen by mode. Mode 0 turns
 * the new-subtask input into a saved Subtask and inserts it into the task detail list. Modes 1 to
 * 4 only hide the soft keyboard and clear focus from a name or title field. Every mode ignores
 * actions other than IME_ACTION_DONE. The owner adapter and the holder must be the concrete types
 * each mode casts to, or the casts throw ClassCastException.
 */
package app.ui2;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.project.ui.FolderInfoAdapter;
import app.project.ui.ProjectInfoAdapter;
import app.project.ui.TagInfoAdapter;
import app.project.ui.TagTitleViewHolder;
import app.project.ui.TitleViewHolder;
import app.project.ui.TitleViewHolder2;
import app.support.TaskStatistics;
import com.dallevia.project.FolderInfoActivity;
import com.dallevia.project.ProjectInfoActivity;
import com.dallevia.task.TaskDetailActivity;
import app.model.Subtask;
import app.model.Task2;

import java.util.Date;
import java.util.UUID;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;

    public EditorActionListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int tag) { this.mode = tag;
        this.owner = owner;
        this.holder = holder;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { switch (mode) { case 0: {
        boolean handled = false;

        EditViewHolder2 editViewHolder = (EditViewHolder2) holder;
        TaskDetailAdapter owner = (TaskDetailAdapter) this.owner;
        TaskDetailActivity activity = (TaskDetailActivity) owner.activity;

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            EditText editText = editViewHolder.inputView;
            EditText editText1 = editViewHolder.inputView;
            // Input that trims to empty, such as three spaces, is not saved. The field is emptied,
            // the keyboard hidden and focus cleared, and the action still counts as handled.
            if (editText.getText().toString().trim().equals("")){
                editText1.setText("");
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                editText1.clearFocus();
            }else {
                TaskStatistics dh = TaskStatistics.getInstance();
                String taskId = ((Task2) owner.data).uuid;
                dh.getClass();
                // The subtask is built from a fresh random UUID, the current date, the trimmed
                // text, the score maxSubtaskScore returns for this task, and the task's uuid as
                // its last argument.
                double score = dh.maxSubtaskScore(taskId);
                Subtask subtask = new Subtask(UUID.randomUUID().toString(), new Date(),
                        false, editText1.getText().toString().trim(), score, false,
                        false, ((Task2) owner.data).uuid);
                TaskStatistics.getInstance().saveSubtask(subtask);
                // Only the first subtask added to a task sets pinned, the flag TaskClickListener
                // toggles along with the expand arrow. Later subtasks leave pinned as it is.
                if (((Task2) owner.data).hasSubtasks == false) {
                    ((Task2) owner.data).pinned = true;
                }
                ((Task2) owner.data).hasSubtasks = true;
                ((Task2) owner.data).synced = false;
                TaskStatistics.getInstance().saveTask((Task2) owner.data);
                ListItem listItem = new ListItem(6);
                listItem.data = subtask;
                // The insert index is computed before the add and the notify index after it. The
                // two name the same row only when findNewSubtaskPosition grows by one for each
                // subtask added.
                owner.items.add(TaskDetailAdapter.findNewSubtaskPosition(owner), listItem);
                owner.notifyItemInserted(TaskDetailAdapter.findNewSubtaskPosition(owner) - 1);
                // Clearing the text readies the field for the next subtask. ActionRunnable is then
                // posted 200 ms later on this thread's looper.
                editText1.setText("");

                new Handler().postDelayed(new ActionRunnable(21, this), 200);
            }
            handled = true;
        }

        return handled;
    } case 1: { TaskItemViewHolder2 taskItemViewHolder = (TaskItemViewHolder2) holder;
        if (actionId == EditorInfo.IME_ACTION_DONE) {InputMethodManager im =
                (InputMethodManager) ((TaskDetailActivity) ((TaskDetailAdapter) owner).activity).getSystemService(
                        Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(taskItemViewHolder.nameEdit.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            taskItemViewHolder.nameEdit.clearFocus();
        }
        // Mode 1 returns false even after it handles Done, so the framework's default handling of
        // the action still runs.
        return false; }
        case 2:
        boolean success = false;
        FolderInfoActivity theActivity = ((FolderInfoAdapter) owner).activity;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager manager = (InputMethodManager)theActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Modes 2 and 3 take the window token from the activity's focused view. The last mode
            // uses the token of the edited view itself.
            manager.hideSoftInputFromWindow(theActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            ((TitleViewHolder)holder).titleInput.clearFocus();
            success = true;
        }
        return success;
    case 3:
        boolean success2 = false;
        ProjectInfoActivity theActivity2 = ((ProjectInfoAdapter) owner).activity;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager manager2 = (InputMethodManager)theActivity2.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager2.hideSoftInputFromWindow(theActivity2.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            ((TitleViewHolder2)holder).titleEdit.clearFocus();
            success2 = true;
        }
        return success2;
    default:
        boolean success3 = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager manager3 = (InputMethodManager)((TagInfoAdapter)owner).activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // hide softkeyboard
            manager3.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            ((TagTitleViewHolder)holder).titleEdit.clearFocus();
            success3 = true;
        }
        return success3; } } }
