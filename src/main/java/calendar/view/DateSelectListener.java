package calendar.view;

import java.util.Calendar;

/**
 * The first visible day changed.
 */
public interface DateSelectListener {
    /**
     * CalendarDecorator implements this with an empty body, ignoring the change.
     */
    void onDateSelected(Calendar day);
}
