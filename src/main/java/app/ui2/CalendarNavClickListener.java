/*
 * Handles the DatePickerDialog's buttons, chosen by mode: 0 steps back one month, 1 steps forward
 * one month, and any other value confirms the choice. A month step rewrites the static
 * CalendarPagerAdapter.selectedDate and moves the month pager by the same offset. Confirm reads
 * the day that the date listener last stored in DimenUtils.pickedDate. Each action is skipped on a
 * rapid repeat click.
 */
package app.ui2;

import android.view.View;

import java.util.Calendar;

import app.support.DateScreenUtils;
import app.calendar.pager.CalendarPagerAdapter;
import com.ldf.calendar.model.CalendarDate;

import app.calendar.state.DimenUtils;

public final class CalendarNavClickListener implements View.OnClickListener {

    public final int mode;
    public final DatePickerDialog owner;

    public CalendarNavClickListener(DatePickerDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                if (!DateScreenUtils.isRapidClick()) {
                    CalendarDate calendarDate = CalendarPagerAdapter.selectedDate;
                    // The step starts from day 1 of the stored month, so the stored day of month
                    // is dropped before addMonths runs.
                    CalendarPagerAdapter.selectedDate = new CalendarDate(calendarDate.year, calendarDate.month, 1).addMonths(-1);
                    owner.monthPager.E(-1);
                }
                break;
            }
            case 1: {
                if (!DateScreenUtils.isRapidClick()) {
                    CalendarDate calendarDate = CalendarPagerAdapter.selectedDate;
                    CalendarPagerAdapter.selectedDate = new CalendarDate(calendarDate.year, calendarDate.month, 1).addMonths(1);
                    owner.monthPager.E(1);
                }
                break;
            }
            default: {
                if (!DateScreenUtils.isRapidClick()) {
                    DatePickerDialog owner = this.owner;
                    owner.calendarAdapter.getClass();
                    CalendarDate calendarDate = DimenUtils.pickedDate;
                    // A picked day is merged into selectedDate with its month made zero-based and
                    // its time of day kept. With nothing picked, the callback receives null. In
                    // both cases the dialog is dismissed, and a missing dateCallback only skips
                    // the notification.
                    if (calendarDate != null) {
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(owner.selectedDate);
                        instance.set(calendarDate.year, calendarDate.month - 1, calendarDate.day);
                        DateCallback dateCallback = owner.dateCallback;
                        if (dateCallback != null) {
                            dateCallback.onDateChosen(instance.getTime());
                        }
                        owner.dismiss();
                    } else {
                        DateCallback dateCallback2 = owner.dateCallback;
                        if (dateCallback2 != null) {
                            dateCallback2.onDateChosen(null);
                        }
                        owner.dismiss();
                    }
                }
                break;
            }
        }
    }
}
