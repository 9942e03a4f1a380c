// Stand-in for the ldf calendar library's CalendarPagerAdapter (not served), under the name and package the
// app code writes (app.calendar.pager.CalendarPagerAdapter): endless pager of month or week pages around
// MonthPager.CURRENT_DAY_INDEX, three Calendar views reused.
package app.calendar.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;

public class CalendarPagerAdapter extends PagerAdapter {
    /** The picked day, shared by all pages. */
    public static CalendarDate selectedDate = new CalendarDate();
    /** The date the pages are laid out from (page CURRENT_DAY_INDEX shows it). */
    public CalendarDate currentDate = new CalendarDate();
    public CalendarAttr.CalendarType state;
    public final ArrayList<Calendar> items = new ArrayList<>();
    public int rowIndex;
    public int currentPosition = MonthPager.CURRENT_DAY_INDEX;
    public OnCalendarTypeChanged onCalendarTypeChangedListener;

    /** As the library: told when the adapter switches between month and week pages. */
    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
        this.onCalendarTypeChangedListener = listener;
    }

    public CalendarPagerAdapter(Context context, OnSelectDateListener listener, CalendarAttr.CalendarType type, IDayRenderer dayRenderer) {
        this.state = type;
        for (int i = 0; i < 3; i++) {
            items.add(new Calendar(context, listener, type, i == 0 ? dayRenderer : dayRenderer.copy()));
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private CalendarDate seedFor(int position) {
        int offset = position - MonthPager.CURRENT_DAY_INDEX;
        if (state == CalendarAttr.CalendarType.WEEK) {
            return currentDate.addDays(offset * 7);
        }
        CalendarDate first = new CalendarDate(currentDate.year, currentDate.month, 1);
        return first.addMonths(offset);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = items.get(position % items.size());
        calendar.switchCalendarType(state);
        calendar.showDate(seedFor(position));
        if (state == CalendarAttr.CalendarType.WEEK) {
            calendar.setSelectedRowIndex(rowIndex);
        }
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar, 0);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        this.currentPosition = position;
    }

    /** Selects a day and redraws every page. */
    public void select(CalendarDate date) {
        selectedDate = date;
        refresh();
    }

    /** Lays the pages out from the given date again. */
    public void notifyDataChanged(CalendarDate date) {
        this.currentDate = date;
        for (int i = 0; i < items.size(); i++) {
            int position = currentPosition - 1 + i;
            items.get(position % items.size()).showDate(seedFor(position));
        }
        notifyDataSetChanged();
    }

    /** Redraws every page, e.g. after the data the day cells show has changed. */
    public void refresh() {
        for (Calendar calendar : items) {
            calendar.update();
        }
    }

    public void showMonth() {
        state = CalendarAttr.CalendarType.MONTH;
        for (Calendar calendar : items) {
            calendar.switchCalendarType(state);
        }
        notifyDataChanged(selectedDate);
        if (onCalendarTypeChangedListener != null) {
            onCalendarTypeChangedListener.onCalendarTypeChanged(state);
        }
    }

    public void showWeek(int rowIndex) {
        this.rowIndex = rowIndex;
        state = CalendarAttr.CalendarType.WEEK;
        for (Calendar calendar : items) {
            calendar.setSelectedRowIndex(rowIndex);
            calendar.switchCalendarType(state);
        }
        notifyDataChanged(selectedDate);
        if (onCalendarTypeChangedListener != null) {
            onCalendarTypeChangedListener.onCalendarTypeChanged(state);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
