/*
 * Callback that receives a Calendar time when an empty view is clicked.
 */
package calendar.view;

import java.util.Calendar;

public interface EmptyViewClickListener {
    void onEmptyViewClicked(Calendar time);
}
