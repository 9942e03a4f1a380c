// Stand-in for com.ldf.calendar.view.MonthPager (ldf calendar library, not served): the ViewPager of calendar
// pages. Field names are the ones the app's code uses; its page listener is app.calendar.PageListener kind 0.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.calendar.PageCallback;
import app.calendar.PageListener;

public class MonthPager extends ViewPager {
    /** The page that shows the current month. */
    public static int CURRENT_DAY_INDEX = 1000;
    /** Current page. */
    public int currentPosition = CURRENT_DAY_INDEX;
    /** Page callback of the app. */
    public PageCallback monthPageChangeListener;
    /** Set by a scroll state change, cleared by the next page selection. */
    public boolean pageChangeByGesture;
    /** Last scroll state. */
    public int scrollState;
    public boolean verticalScrollable = true;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new PageListener(0, this));
    }

    public void setVirticalScrollable(boolean scrollable) {
        this.verticalScrollable = scrollable;
    }

    /** The current page's calendar, or null before the adapter is set. */
    private Calendar currentCalendar() {
        if (!(getAdapter() instanceof app.calendar.pager.CalendarPagerAdapter)) {
            return null;
        }
        java.util.ArrayList<Calendar> items = ((app.calendar.pager.CalendarPagerAdapter) getAdapter()).items;
        return items.isEmpty() ? null : items.get(currentPosition % items.size());
    }

    /** Height of one row of days (as the library: used to animate between month and week). */
    public int getCellHeight() {
        Calendar calendar = currentCalendar();
        if (calendar != null && calendar.getCellHeight() > 0) {
            return calendar.getCellHeight();
        }
        return getWidth() / 7;
    }

    /** The row (0-5) of the selected day on the current page. */
    public int getRowIndex() {
        Calendar calendar = currentCalendar();
        return calendar == null ? 0 : calendar.getSelectedRowIndex();
    }

    /** Moves by the given number of pages from the current one (a day of another month was tapped). */
    public void E(int offset) {
        setCurrentItem(currentPosition + offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
