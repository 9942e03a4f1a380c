package calendar.view;

import java.util.Calendar;

/**
 * A long press on an empty part of the grid, with the time under the finger.
 */
public interface EmptyViewLongPressListener {
    void onEmptyViewLongPress(Calendar time);
}
