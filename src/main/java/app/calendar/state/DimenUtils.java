package app.calendar.state;

import com.ldf.calendar.model.CalendarDate;

/**
 * Day state shared by the calendars: the day the user picked in the deadline and date picker
 * calendars (null for "someday"), today's date, and the days with data on the calendar screen.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    /** The picked day; null when no day is picked. */
    public static CalendarDate pickedDate;

    /**
     * Days ("year-month-day", month 1-12, no zero padding, e.g. "2024-3-7") that have pomodoros or
     * planned events around the calendar screen's selected day (app.project.ui.TaskWrapper 14,
     * stored by TaskDispatcher 14); values are unused.
     */
    public static java.util.HashMap cache = new java.util.HashMap();

    /** Today, as the calendars mark it. */
    public static CalendarDate today = new CalendarDate();
}
