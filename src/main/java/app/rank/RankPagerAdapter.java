/*
 * Supplies the ranking pages of a ViewPager according to kind, which the caller sets after
 * construction and which defaults to 0. Kind 0 gives two pages: RankFocusTimeFragment, titled as
 * the 30-day ranking, and FocusTimeRankFragment, titled as the pomodoro-time ranking. Any other
 * kind gives one ForestRankFragment page. FragmentPagerAdapter calls getItem only for positions
 * that have no fragment yet.
 */
package app.rank;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

public final class RankPagerAdapter extends FragmentPagerAdapter {
    public int kind;
    @Override
    public int getItemPosition(Object object) {
        // -1 is PagerAdapter.POSITION_UNCHANGED, so notifyDataSetChanged keeps the existing pages
        // in place.
        return -1;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        switch (kind) {
            default:
                return BaseApplication.context.getString(R.string.rank_title);
            case 0:
                if (i == 0) {
                    return BaseApplication.context.getString(R.string.rank_30_days_pomodoro_time);
                }
                return BaseApplication.context.getString(R.string.rank_pomodoro_time);
        }
    }

    @Override
    public int getCount() {
        return kind == 0 ? 2 : 1;
    }

    @Override
    public Fragment getItem(int i) {
        switch (kind) {
            default:
                return new ForestRankFragment();
            case 0:
                if (i == 0) {
                    return new RankFocusTimeFragment();
                }
                return new FocusTimeRankFragment();
        }
    }

    public RankPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
