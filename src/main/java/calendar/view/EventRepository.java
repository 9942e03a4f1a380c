/*
 * Serves events to the week view from an EventSource, which must be assigned before any call. Both
 * event lookups ignore their argument and return the source's whole list.
 */
package calendar.view;

import java.util.Calendar;
import java.util.List;

public final class EventRepository implements WeekViewLoader {
    public EventSource eventSource;

    @Override
    public final List getEventsForDay(int Date){
        return eventSource.getEvents();
    }

    @Override
    public final double getHourPosition(Calendar calendar) {
        // Counts in months with a day fraction: with zero-based Calendar.MONTH, month index 2 and
        // day 16 give year*12 + 2 + 0.5.
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) + (calendar.get(Calendar.DATE) - 1) / 30.0;
    }

    @Override
    public final List onMonthChange(int calendar){
        return eventSource.getEvents();
    }

}
