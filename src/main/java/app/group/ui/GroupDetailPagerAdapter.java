/*
 * Supplies two pages to a ViewPager: position 0 gets a new GroupUserFragment, which is also kept
 * in userFragment, and any other position gets a GroupMessageFragment. Page titles come from
 * string resources through the application context.
 */
package app.group.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

public class GroupDetailPagerAdapter extends FragmentPagerAdapter {
    public GroupUserFragment userFragment;

    public GroupDetailPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // userFragment is replaced whenever the pager asks for page 0 again.
            this.userFragment = new GroupUserFragment();
            return this.userFragment;
        }
        return new GroupMessageFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return BaseApplication.context.getString(R.string.group_detail_user);
        }
        return BaseApplication.context.getString(R.string.group_detail_message);
    }

    @Override
    public int getItemPosition(Object object) {
        // -1 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the pager treats no page as
        // keeping its position.
        return -1;
    }
}
