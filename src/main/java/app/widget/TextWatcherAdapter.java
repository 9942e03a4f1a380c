package app.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dallevia.pomodoro.R;

import app.project.ui.FolderInfoAdapter;
import app.project.ui.ProjectInfoAdapter;
import app.project.ui.TagInfoAdapter;
import app.model.Task2;
import app.support.TaskStatistics;
import app.ui2.TaskDetailAdapter;

/**
 * Watches a name field of an editor screen; the kind picks the screen. 2 task detail: the typed
 * title is saved on the task (marked unsynced). 6 folder, 7 project and
 * 8 tag: the typed name becomes the edited item's name, and the save button is enabled (title
 * colour) only while the name is not empty, as the screen's bind does.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final int kind;
    public final Object target;

    public TextWatcherAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Enabled state and colour always change together: textTitle when enabled, textDesc when
     * disabled.
     */
    private static void updateSaveButton(TextView button, boolean enable) {
        button.setEnabled(enable);
        button.setTextColor(ContextCompat.getColor(button.getContext(), enable ? R.color.textTitle : R.color.textDesc));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This runs after every edit, so kind 2 saves the task once per keystroke.
        String name = editable.toString();
        switch (kind) {
            // The task detail case has no save button to update; it writes through to storage at
            // once.
            case 2: {
                Task2 task = (Task2) ((TaskDetailAdapter) target).data;
                task.name = name;
                task.synced = false;
                TaskStatistics.saveTask(task);
                return;
            }
            // The folder, project and tag cases only change the name in memory; saving is left to
            // the screen's button.
            case 6: {
                FolderInfoAdapter adapter = (FolderInfoAdapter) target;
                adapter.folder.name = name;
                // Only an empty name disables the button; a name of spaces still enables it.
                updateSaveButton(adapter.activity.saveButton, !name.equals(""));
                return;
            }
            case 7: {
                ProjectInfoAdapter adapter = (ProjectInfoAdapter) target;
                adapter.project.name = name;
                updateSaveButton(adapter.activity.doneButton, !name.equals(""));
                return;
            }
            case 8: {
                TagInfoAdapter adapter = (TagInfoAdapter) target;
                adapter.project.name = name;
                updateSaveButton(adapter.activity.saveButton, !name.equals(""));
                return;
            }
            default:
                return;
        }
    }
}
