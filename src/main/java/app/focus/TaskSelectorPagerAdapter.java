package app.focus;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.r_2;

import app.core.AppDispatcher;

/**
 * Fixed two-page adapter: position 0 is the task list, any other position is the project list.
 */
public final class TaskSelectorPagerAdapter extends l0_2 {

    public TaskListFragment taskFragment;

    public boolean addEnabled;
    public boolean selectEnabled;

    public ItemClickCallback dialogCallback;
    public AppDispatcher dialogAction;

    public TaskSelectorPagerAdapter(g0_2 fm){
        super(fm);
    }

    @Override
    public r_2 p(int position) {
        // Only the task page keeps a reference, so taskFragment always points at the latest task
        // page built.
        if (position == 0) {
            TaskListFragment fragment = new TaskListFragment();
            fragment.callback = dialogCallback;
            fragment.dialogAction = dialogAction;

            taskFragment = fragment;

            // Flags are copied at creation; later changes to the adapter fields reach only pages
            // built afterwards.
            taskFragment.addEnabled = addEnabled;
            taskFragment.selectEnabled = selectEnabled;

            return taskFragment;
        }
        else {
            ProjectListFragment enableFocusProjectFragment = new ProjectListFragment();
            enableFocusProjectFragment.dialogAction = dialogAction;
            return enableFocusProjectFragment;
        }
    }

    // -1 (POSITION_NONE): pages are rebuilt whenever the data set changes
    @Override
    public int d(Object object) {
        return -1;
    }

    @Override
    public int c() {
        // Must match the two branches in p.
        return 2;
    }
}
