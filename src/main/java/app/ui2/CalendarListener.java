package app.ui2;

import com.ldf.calendar.view.Calendar;

/**
 * Forwards calendar and pager events to the date picker dialog.
 */
public final class CalendarListener implements ob.c_2, qb.c_2 {

    public final DatePickerDialog dialog;

    public CalendarListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(int i) {
        DatePickerDialog host = dialog;
        // The index is reduced modulo the adapter size, so pager positions wrap onto a finite list
        // of pages.
        if (host.calendarAdapter.c.get(i % host.calendarAdapter.c.size()) != null) {
            pb.a_2 seedDate = ((Calendar) host.calendarAdapter.c.get(i % host.calendarAdapter.c.size())).getSeedDate();
            host.titleView.setText(host.formatTitle(seedDate));
        }
    }

    @Override
    public void e() {
    }

    @Override
    public void i() {
    }

    @Override
    public void n(int i) {
        this.dialog.monthPager.E(i);
    }

    @Override
    public void r(pb.a_2 calendarDate) {
        calendarDate.toString();
        DatePickerDialog host = dialog;
        host.calendarAdapter.getClass();
        mb.a_2.c = calendarDate;
        java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.setTime(host.selectedDate);
        // The calendar month is 0-based while calendarDate.b is 1-based, so b - 1 is passed. The
        // time of day is kept from selectedDate.
        instance.set(calendarDate.a, calendarDate.b - 1, calendarDate.c);
        host.onDateSelected(instance.getTime());
        host.selectedDate = instance.getTime();
    }
}
