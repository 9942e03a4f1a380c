/*
 * Two-page adapter for the side task selector. Page 0 is a SideTaskSelectorFragment2 that receives
 * taskData, callback and showCompleted. Page 1 is a SideProjectSelectorFragment that receives only
 * callback. All fields are copied when getItem runs, so they must be set before the ViewPager asks
 * for pages.
 */
package app.calendar.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.event.EventClickListener;
import app.listener.CallbackRouter;

public final class SideTaskPagerAdapter extends FragmentPagerAdapter
{

    /**
     * Handed to page 0 as its presenter.
     */
    public CallbackRouter taskData;
    public EventClickListener callback;
    /**
     * Points at the most recently created page 0 fragment and is replaced on every getItem(0)
     * call.
     */
    public SideTaskSelectorFragment2 currentFragment;
    public boolean showCompleted = false;

    public SideTaskPagerAdapter(FragmentManager fm)  {
        super(fm);
    }

    @Override
    public final int getItemPosition(Object object) {
        // -1 is PagerAdapter.POSITION_NONE, so on each notifyDataSetChanged the ViewPager treats
        // every page as removed.
        return -1;
    }

    @Override
    public final Fragment getItem(int position) {

        if (position == 0) {
            CallbackRouter taskData = this.taskData;
            EventClickListener listener = this.callback;

            SideTaskSelectorFragment2 fragment = new SideTaskSelectorFragment2();
            fragment.presenter = taskData;
            fragment.listener = listener;
            currentFragment = fragment;
            // Copied once at creation. Changing showCompleted later does not reach a fragment that
            // already exists.
            fragment.hasLoaded = showCompleted;
            return fragment;

        } else {

            EventClickListener listener = this.callback;

            SideProjectSelectorFragment fragment = new SideProjectSelectorFragment();
            fragment.callback = listener;
            return fragment;
        }

    }

    @Override
    public final int getCount() {
        // Fixed at two, matching the two branches of getItem.
        return 2;
    }
}
