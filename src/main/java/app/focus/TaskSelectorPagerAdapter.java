/*
 * Supplies the two pages of the task selector. Position 0 is a TaskListFragment and any other
 * position is a ProjectListFragment, and each is given the dialog's dispatcher.
 */
package app.focus;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.core.AppDispatcher;

public final class TaskSelectorPagerAdapter extends FragmentPagerAdapter {

    /**
     * The last task page built by getItem, null until page 0 is created. FragmentPagerAdapter
     * calls getItem only when no fragment exists yet for a page, so a fragment it restores is not
     * stored here.
     */
    public TaskListFragment taskFragment;

    public boolean addEnabled;
    public boolean selectEnabled;

    public ItemClickCallback dialogCallback;
    public AppDispatcher dialogAction;

    public TaskSelectorPagerAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            TaskListFragment fragment = new TaskListFragment();
            fragment.callback = dialogCallback;
            fragment.dialogAction = dialogAction;

            taskFragment = fragment;

            // The flags are copied at creation, so later changes to this adapter do not reach an
            // existing page.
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
    public int getItemPosition(Object object) {
        return -1;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
