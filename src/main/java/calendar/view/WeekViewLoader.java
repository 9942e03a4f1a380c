/*
 * Source of event lists by month or day index, and a double position for a Calendar time.
 */
package calendar.view;

import java.util.Calendar;
import java.util.List;

public interface WeekViewLoader {
    List onMonthChange(int month);

    double getHourPosition(Calendar time);

    List getEventsForDay(int day);
}
