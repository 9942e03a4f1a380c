/*
 * Saves text edits from the task detail screen as they happen. When mode is not 0, the whole edit
 * field is written into the task's extra field and the task is saved unsynced. In mode 0, a
 * trailing newline ends the edit: it is removed, the keyboard is hidden and focus is cleared. Then
 * the trimmed text is saved as the subtask's name and the item is put back in place. Only
 * afterTextChanged does any work.
 */
package app.ui2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.task.TaskDetailActivity;

import app.model.Subtask;
import app.model.Task2;
import app.support.TaskStatistics;

public final class TaskTextWatcher implements TextWatcher {
    public final int mode;
    public final RecyclerView.ViewHolder holder;
    public final TaskDetailAdapter adapter;

    public TaskTextWatcher(TaskDetailAdapter adapter, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.mode != 0) {
            EditViewHolder viewHolder = (EditViewHolder) holder;
            viewHolder.editText.getText().toString();
            ((Task2) adapter.data).extra = viewHolder.editText.getText().toString();
            ((Task2) adapter.data).synced = false;
            TaskStatistics.getInstance().getClass();
            TaskStatistics.saveTask(((Task2) adapter.data));
            return;
        }

        SubtaskViewHolder2 subtask2 = (SubtaskViewHolder2) holder;
        int n = s.length();
        // n2 is the index of the last character. For "Buy milk\n", n is 9 and n2 is 8, so the
        // newline at 8 is removed. Empty text skips the check.
        int n2 = n != 0 ? n - 1 : n;
        if (n != 0 && s.subSequence(n2, n).toString().equals("\n")) {
            // Changing the Editable inside afterTextChanged calls this watcher again with the
            // shortened text, which no longer ends in a newline.
            s.replace(n2, n, "");
            InputMethodManager imm = (InputMethodManager) ((TaskDetailActivity) adapter.activity).getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            imm.hideSoftInputFromWindow(subtask2.nameEdit.getWindowToken(), 2);
            subtask2.nameEdit.clearFocus();
        }
        int n3 = subtask2.getAdapterPosition();
        Subtask subtask = ((ListItem) adapter.items.get(n3)).data;
        // The name is stored trimmed, so leading and trailing spaces are not saved even while the
        // field still shows them.
        subtask.name = subtask2.nameEdit.getText().toString().trim();
        subtask.synced = false;
        TaskStatistics.getInstance().getClass();
        TaskStatistics.saveSubtask(subtask);
        ListItem item = (ListItem) adapter.items.get(n3);
        item.data = subtask;
        // The item is removed and re-added at the same index with no notify call, so this method
        // does not rebind the row being edited.
        adapter.items.remove(n3);
        adapter.items.add(n3, item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private final void onTextChangedUnusedC(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void onTextChangedUnusedD(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void onTextChangedUnusedB(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void onTextChangedUnusedA(int n, int n2, int n3, CharSequence charSequence) {
    }
}
