/*
 * Receives the date confirmed in the deadline dialog, or null when no date is chosen.
 */
package app.ui2;

import java.util.Date;

public interface DatePickListener {
   void onDateSelected(Date date);
}
