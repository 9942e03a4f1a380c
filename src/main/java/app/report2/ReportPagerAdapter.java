/*
 * Supplies the two report tabs: position 0 gets ReportFragment with the pomodoro title, any other
 * position gets TaskReportFragment with the task title, and getItem makes a new fragment on each
 * call.
 */
package app.report2;

import androidx.fragment.app.FragmentPagerAdapter;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

//
// viewpager 适配器
//
public final class ReportPagerAdapter extends FragmentPagerAdapter {
    public ReportPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 在page title中需要返回标题

        String title;

        if (position == 0) {
            title = BaseApplication.context.getString(R.string.report_pomodoro);
        } else {
            title = BaseApplication.context.getString(R.string.report_task);
        }

        return title;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new ReportFragment();
        } else {
            return new TaskReportFragment();
        }
    }

    @Override
    public int getItemPosition(Object object){
        // POSITION_UNCHANGED, so notifyDataSetChanged keeps the existing fragments in place.
        return -1;
    }
}
