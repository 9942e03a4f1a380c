/*
 * Handles the two buttons on TaskListFragment, chosen by actionType. Type 0 moves the dialog's
 * pager to page 1, the project page that TaskSelectorPagerAdapter builds. Any other type ignores
 * rapid clicks and then calls the fragment's callback.onClose().
 */
package app.focus;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.core.AppDispatcher;
import app.support.DateScreenUtils;

public final class TaskSelectorClickListener implements View.OnClickListener {

    public final int actionType;
    public final TaskListFragment fragment;

    static final int TYPE_SWITCH_TO_PROJECT_PAGE_AFTER_CALLBACK = 0;
    static final int TYPE_NEW_TASK = 1;

    public TaskSelectorClickListener(TaskListFragment fragment, int type) {
        this.actionType = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        Fragment fragment = this.fragment;
        int type = this.actionType;

        switch (type) {
            case TYPE_SWITCH_TO_PROJECT_PAGE_AFTER_CALLBACK:{

                TaskListFragment fragment0 = (TaskListFragment) fragment;

                // Null when the fragment was not set up by TaskSelectorPagerAdapter, which makes
                // the click a no-op. Otherwise its target must be the TaskSelectorDialog.
                AppDispatcher dialogAction = fragment0.dialogAction;
                if (dialogAction != null) {

                    TaskSelectorDialog dialog = (TaskSelectorDialog) dialogAction.target;
                    ViewPager viewPager = dialog.viewPager;
                    // true animates the page change.
                    viewPager.setCurrentItem(1, true);
                }
                break;
            }
            default:{

                if (DateScreenUtils.isRapidClick()) {
                    return;
                }

                TaskListFragment fragment2 = (TaskListFragment) fragment;
                ItemClickCallback callback = fragment2.callback;

                if (callback != null) {
                    callback.onClose();
                }
                break;
            }
        }
    }
}
