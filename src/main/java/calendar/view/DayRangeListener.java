/*
 * Callback told when the first or last visible day changes.
 */
package calendar.view;

import java.util.Calendar;

public interface DayRangeListener {
    void onFirstVisibleDayChanged(Calendar day);

    void onLastVisibleDayChanged(Calendar day);
}
