// Stand-in for com.ldf.calendar.view.Calendar (ldf calendar library, not served): one page of the pager,
// a month (6 rows) or a week (1 row) of day cells drawn by the day renderer.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.ldf.calendar.component.CalendarAttr;
import app.calendar.pager.CalendarPagerAdapter;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

public class Calendar extends View {
    public CalendarAttr.CalendarType calendarType;
    public final OnSelectDateListener onSelectDateListener;
    public final IDayRenderer dayRenderer;
    public CalendarDate seedDate = new CalendarDate();
    public int selectedRowIndex;
    public int cellHeight;
    public int cellWidth;
    public final Day[][] weeks = new Day[6][7];

    public Calendar(Context context, OnSelectDateListener listener, CalendarAttr.CalendarType calendarType, IDayRenderer dayRenderer) {
        super(context);
        this.onSelectDateListener = listener;
        this.calendarType = calendarType;
        this.dayRenderer = dayRenderer;
        showDate(seedDate);
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getSelectedRowIndex() {
        return selectedRowIndex;
    }

    public void setSelectedRowIndex(int row) {
        this.selectedRowIndex = row;
    }

    public void switchCalendarType(CalendarAttr.CalendarType type) {
        this.calendarType = type;
        requestLayout();
        invalidate();
    }

    /** Fills the 6x7 grid for the month of the seed date, weeks starting on Monday. */
    public void showDate(CalendarDate seed) {
        this.seedDate = seed;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seed.year, seed.month - 1, 1);
        int firstColumn = (c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -firstColumn);
        CalendarDate selected = CalendarPagerAdapter.selectedDate;
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
                Day.State state;
                if (date.year * 12 + date.month < seed.year * 12 + seed.month) {
                    state = Day.State.PAST_MONTH;
                } else if (date.year * 12 + date.month > seed.year * 12 + seed.month) {
                    state = Day.State.NEXT_MONTH;
                } else if (date.equals(selected)) {
                    state = Day.State.SELECT;
                    selectedRowIndex = row;
                } else {
                    state = Day.State.CURRENT_MONTH;
                }
                weeks[row][col] = new Day(state, date, row, col);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
        invalidate();
    }

    public void update() {
        showDate(seedDate);
    }

    private int rows() {
        return calendarType == CalendarAttr.CalendarType.WEEK ? 1 : 6;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        cellWidth = width / 7;
        cellHeight = cellWidth;
        setMeasuredDimension(width, cellHeight * rows());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cellWidth == 0) {
            return;
        }
        int firstRow = calendarType == CalendarAttr.CalendarType.WEEK ? selectedRowIndex : 0;
        int save = canvas.save();
        canvas.translate(0, -firstRow * cellHeight);
        for (int row = firstRow; row < firstRow + rows(); row++) {
            for (int col = 0; col < 7; col++) {
                Day day = weeks[row][col];
                if (dayRenderer instanceof DayView) {
                    ((DayView) dayRenderer).cellWidth = cellWidth;
                    ((DayView) dayRenderer).cellHeight = cellHeight;
                }
                dayRenderer.drawDay(canvas, day);
            }
        }
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || cellWidth == 0) {
            return super.onTouchEvent(event);
        }
        int col = Math.min(6, (int) (event.getX() / cellWidth));
        int row = (int) (event.getY() / cellHeight) + (calendarType == CalendarAttr.CalendarType.WEEK ? selectedRowIndex : 0);
        if (row < 0 || row > 5) {
            return true;
        }
        Day day = weeks[row][col];
        if (day.state == Day.State.PAST_MONTH) {
            CalendarPagerAdapter.selectedDate = day.date;
            if (onSelectDateListener != null) onSelectDateListener.onSelectOtherMonth(-1);
        } else if (day.state == Day.State.NEXT_MONTH) {
            CalendarPagerAdapter.selectedDate = day.date;
            if (onSelectDateListener != null) onSelectDateListener.onSelectOtherMonth(1);
        } else {
            CalendarPagerAdapter.selectedDate = day.date;
            selectedRowIndex = row;
            update();
            if (onSelectDateListener != null) onSelectDateListener.onSelectDate(day.date);
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
