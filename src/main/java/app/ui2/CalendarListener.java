/*
 * Listens to a DatePickerDialog's month pager and calendar grid. A page change retitles the dialog
 * from the visible month's seed date, and a tap in another month passes its offset to the pager. A
 * tapped day is stored in the static DimenUtils.pickedDate, where the confirm button later reads
 * it, and is merged into the dialog's selectedDate.
 */
package app.ui2;

import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

import app.calendar.state.DimenUtils;
import app.calendar.pager.CalendarPagerAdapter;
import com.ldf.calendar.view.Calendar;

import app.calendar.PageCallback;

public final class CalendarListener implements OnSelectDateListener, PageCallback {

    public final DatePickerDialog dialog;

    public CalendarListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int i) {
        DatePickerDialog host = dialog;
        // The page index wraps over the adapter items, so page 1000 with 3 items reads item 1. An
        // empty item list makes the modulo throw ArithmeticException.
        if (host.calendarAdapter.items.get(i % host.calendarAdapter.items.size()) != null) {
            CalendarDate seedDate = ((Calendar) host.calendarAdapter.items.get(i % host.calendarAdapter.items.size())).getSeedDate();
            host.titleView.setText(host.formatTitle(seedDate));
        }
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrolled() {
    }

    @Override
    public void onSelectOtherMonth(int i) {
        this.dialog.monthPager.E(i);
    }

    @Override
    public void onSelectDate(CalendarDate calendarDate) {
        calendarDate.toString();
        DatePickerDialog host = dialog;
        host.calendarAdapter.getClass();
        DimenUtils.pickedDate = calendarDate;
        java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.setTime(host.selectedDate);
        // Only the date part changes: the month is lowered by one for java.util.Calendar's
        // zero-based months, and the time of day from selectedDate is kept.
        instance.set(calendarDate.year, calendarDate.month - 1, calendarDate.day);
        // onDateSelected runs before selectedDate is replaced, so during that call the field still
        // holds the previous choice.
        host.onDateSelected(instance.getTime());
        host.selectedDate = instance.getTime();
    }
}
