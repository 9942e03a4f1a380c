/*
 * A single click listener type serves several controls of TaskActivity. The kind chosen at
 * construction picks the action: reload, toggling select-all, closing, the project menu, expanding
 * completed tasks, or opening the task selector. Several kinds first ask
 * DateScreenUtils.isRapidClick() and ignore the click when it returns true. All changes go through
 * the activity and its taskListAdapter.
 */
package app.ui2;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseDialogFragment;
import app.focus.TaskSelectorDialog;
import app.frequency.FrequencySelectListener;
import app.model.Project;
import app.rewards.RewardHelper;
import app.support.DateScreenUtils;
import app.dispatch4.ToastHelper;

import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskActivity;

import java.util.ArrayList;
import java.util.HashSet;

public final class TaskClickHandler implements View.OnClickListener
{
    /**
     * Selects the branch of onClick; kinds other than 0 to 4 open the task selector.
     */
    public final int kind;
    public final TaskActivity target;

    public TaskClickHandler(TaskActivity target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
            {
                TaskActivity activity = this.target;
                activity.reloadTasks();

                break;
            }
            case 1:
            {
                if (!DateScreenUtils.isRapidClick())
                {
                    TaskActivity activity = this.target;

                    // With no adapter there is no list to select from, so the click does nothing.
                    if (activity.taskListAdapter != null)
                    {
                        boolean areAllTasksSelected = activity.taskListAdapter.areAllTasksSelected();
                        TaskListAdapter taskadapter = activity.taskListAdapter;

                        // The button acts as a toggle: when every task is already selected, it
                        // clears the set.
                        if (areAllTasksSelected)
                        {
                            HashSet<String> selectedIds = taskadapter.selectedIds;
                            selectedIds.clear();

                            taskadapter.notifyDataSetChanged();

                            TaskActivity activity2 = taskadapter.activity;
                            activity2.updateSelectedCount(selectedIds.size());

                            int tdsl = selectedIds.size();
                            // After clearing, the count is 0, so batch actions always end up
                            // disabled on this path.
                            boolean tmp = tdsl != 0;
                            activity2.setBatchActionsEnabled(tmp);
                            activity2.updateSelectAllState(false);
                        }
                        else
                        {
                            TaskActivity activity2 = taskadapter.activity;
                            HashSet<String> selectedIds = taskadapter.selectedIds;

                            for (int i = 0; i < taskadapter.items.size(); ++i)
                            {
                                TaskItem item = (TaskItem) taskadapter.items.get(i);
                                int priority = item.priority;

                                // Only rows with priority 4 or 0 hold selectable tasks, and the
                                // set ignores uuids already present. If no row matches, batch
                                // actions stay off although the select-all state is set on.
                                if (priority == 4 || priority == 0)
                                {
                                    selectedIds.add(item.task.uuid);
                                }
                            }

                            taskadapter.notifyDataSetChanged();
                            activity2.updateSelectedCount(selectedIds.size());

                            int tdsl = selectedIds.size();
                            boolean tmp = tdsl != 0;
                            activity2.setBatchActionsEnabled(tmp);
                            activity2.updateSelectAllState(true);
                        }
                    }
                }

                break;
            }
            case 2:
            {
                TaskActivity activity = this.target;
                activity.finish();

                break;
            }
            case 3:
            {
                if (!DateScreenUtils.isRapidClick())
                {
                    TaskActivity activity3 = this.target;

                    TaskActivityListener listener = new TaskActivityListener(activity3);
                    // currentProject is read with no null check, so a project must be loaded.
                    Project project = activity3.currentProject;

                    ArrayList<CompletedTitleViewHolder> menuItems = new ArrayList<>();

                    // Add menu items based on project type
                    switch (project.type)
                    {
                        case 3000:  // Tag
                            menuItems.add(new CompletedTitleViewHolder(
                                    R.string.tag_title_edit, R.drawable.pop_menu_edit, 0));
                            menuItems.add(new CompletedTitleViewHolder(
                                    R.string.task_sort_title, R.drawable.pop_menu_sort, 1));
                            menuItems.add(new CompletedTitleViewHolder(
                                    R.string.menu_batch_edit, R.drawable.pop_menu_multi_select, 2));
                            break;

                        case 2000:  // Folder
                            menuItems.add(new CompletedTitleViewHolder(
                                    R.string.project_folder_title_edit, R.drawable.pop_menu_edit, 0));
                            menuItems.add(new CompletedTitleViewHolder(
                                    R.string.task_sort_title, R.drawable.pop_menu_sort, 1));
                            menuItems.add(new CompletedTitleViewHolder(
                                    R.string.menu_batch_edit, R.drawable.pop_menu_multi_select, 2));
                            break;

                        case 1000:  // Regular project
                            menuItems.add(new CompletedTitleViewHolder(
                                    R.string.project_info_edit_project_title, R.drawable.pop_menu_edit, 0));
                            menuItems.add(new CompletedTitleViewHolder(
                                    R.string.task_sort_title, R.drawable.pop_menu_sort, 1));
                            menuItems.add(new CompletedTitleViewHolder(
                                    R.string.menu_batch_edit, R.drawable.pop_menu_multi_select, 2));
                            break;

                        default:
                            // Default case: only sort and batch edit
                            menuItems.add(new CompletedTitleViewHolder(
                                    R.string.task_sort_title, R.drawable.pop_menu_sort, 1));
                            menuItems.add(new CompletedTitleViewHolder(
                                    R.string.menu_batch_edit, R.drawable.pop_menu_multi_select, 2));
                            break;
                    }

                    menuItems.size();
                    ToastHelper menuCallback = new ToastHelper(17, this);
                    int flags = 0;

                    listener.showSortMenu(view, menuItems, menuCallback, flags);

                    TaskActivity activity2 = this.target;
                    // Opening the menu also cancels any new task being typed and hides the
                    // keyboard. "input_method" is Context.INPUT_METHOD_SERVICE, and flag 2 is
                    // InputMethodManager.HIDE_NOT_ALWAYS.
                    activity2.cancelNewTask();

                    InputMethodManager imm = (InputMethodManager)
                            activity2.getSystemService("input_method");
                    IBinder windowToken = view.getWindowToken();
                    imm.hideSoftInputFromWindow(windowToken, 2);
                }

                break;
            }
            case 4:
            {
                TaskActivity activity = this.target;
                // 8 is View.GONE, which hides the completed-tasks hint.
                activity.completedHintView.setVisibility(8);

                // The search stops at the first row with priority 1.
                for (int position = 0; position < activity.taskItems.size(); ++position)
                {
                    TaskItem item = (TaskItem) activity.taskItems.get(position);
                    if (item.priority == 1)
                    {
                        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
                        // The holder is null when that row is not laid out on screen; then nothing
                        // is toggled.
                        if (holder != null)
                        {
                            activity.taskListAdapter.toggleCompletedTasks((ViewHolder) holder);
                        }

                        break;
                    }
                }

                break;
            }
            default:
            {
                if (!DateScreenUtils.isRapidClick())
                {
                    TaskSelectorDialog dialog = new TaskSelectorDialog();
                    TaskActivity activity3 = this.target;

                    activity3.taskSelectorDialog = dialog;
                    // dialogStyle is static, so this setting is shared by every
                    // BaseDialogFragment.
                    BaseDialogFragment.dialogStyle = 0;
                    dialog.context = activity3;
                    dialog.callback = new RewardHelper(this);
                    dialog.addEnabled = true;

                    TaskSelectorDialog dialog2 = activity3.taskSelectorDialog;

                    // This replaces the RewardHelper callback set above, so the
                    // FrequencySelectListener is the one the dialog holds when shown.
                    dialog2.callback = new FrequencySelectListener(21, this);

                    // The isAdded check keeps the selector from being shown twice.
                    if (!dialog2.isAdded())
                    {
                        activity3.taskSelectorDialog.show(activity3.getSupportFragmentManager(), null);
                    }
                }
            }
        }
    }
}
