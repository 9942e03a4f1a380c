package com.dallevia.project.completed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.task.SelectedDayView;
import com.ldf.calendar.component.CalendarAttr;
import app.calendar.pager.CalendarPagerAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.Date;

import app.calendar.ui.CompletedActivityClickListener;
import app.calendar.ui.CompletedScrollRunnable;
import app.support.DateScreenUtils;
import app.support.ItemSpacingDecoration;
import app.ui2.MultiTypeListAdapter;
import app.ui5.MultiCallback;

/**
 * An older form of the calendar screen that nothing in the tree starts (CalendarActivity replaced
 * it): a month calendar over a day list (app.ui2.MultiTypeListAdapter's day view: the day's
 * pomodoros in a WeekView row, then the tasks completed that day). Uses the calendar screen's
 * layout. Loading: CompletedScrollRunnable (0 reload, 1 first load → TaskDispatcher 17/18).
 * Toolbar: close / add a pomodoro / day report (CompletedActivityClickListener 0 / 1 / 2).
 */
public class CompletedActivity extends BaseActivity {
    /** The day shown; month 1-12. */
    public CalendarDate currentDate = new CalendarDate();
    /**
     * Starts as the same object as currentDate; reloadData points currentDate at selectedDate once
     * a load is done.
     */
    public CalendarDate selectedDate = currentDate;
    /** A day picked while the list was loading, or null. */
    public CalendarDate pendingDate;
    public TextView dateText;
    public MonthPager calendarView;
    public CalendarPagerAdapter calendarController;
    public RecyclerView recyclerView;
    public MultiTypeListAdapter completedAdapter;
    public ArrayList completedItems = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        findViewById(R.id.closeBtn).setOnClickListener(new CompletedActivityClickListener(this, 0));
        findViewById(R.id.add_pomodoro_btn).setOnClickListener(new CompletedActivityClickListener(this, 1));
        findViewById(R.id.shareDailyReportBtn).setOnClickListener(new CompletedActivityClickListener(this, 2));
        this.dateText = (TextView) findViewById(R.id.title);
        dateText.setText(formatDate(selectedDate));
        // A tapped day goes to MultiCallback's date handling (only today without premium).
        this.calendarView = (MonthPager) findViewById(R.id.calendar_view);
        // This field is static and shared by every CalendarPagerAdapter, so it is set to this
        // screen's day before the adapter is built.
        CalendarPagerAdapter.selectedDate = selectedDate;
        this.calendarController = new CalendarPagerAdapter(this, new MultiCallback(12, this), CalendarAttr.CalendarType.MONTH, new SelectedDayView(this, R.layout.selected_day));
        calendarView.setAdapter(calendarController);
        // Opens the pager on its current-day page.
        calendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        // The first load (kind 1) runs off the main thread. The list stays empty until the
        // runnable hands the rows over.
        new Thread(new CompletedScrollRunnable(this, 1)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the pomodoro editor's request code. Any result, even a cancel, reloads the day
        // (kind 0).
        if (requestCode == 99) {
            new Thread(new CompletedScrollRunnable(this, 0)).start();
        }
    }

    /** Title of a day, e.g. "Thu, Mar 7". */
    public String formatDate(CalendarDate date) {
        return DateScreenUtils.formatTaskDate(this, CalendarActivity.toDate(date).getTime());
    }

    /** Background: the rows of the selected day (pomodoros of that day, tasks completed that day). */
    public void reloadData() {
        // This runs on a background thread and covers the whole selected day, from startOfDay to
        // endOfDay.
        Date day = CalendarActivity.toDate(selectedDate);
        this.completedItems = CalendarActivity.buildItems(this, DateScreenUtils.startOfDay(day), DateScreenUtils.endOfDay(day), day, false);
        // currentDate changes only after the rows are built, so it always names the day the list
        // holds.
        this.currentDate = selectedDate;
    }
}
