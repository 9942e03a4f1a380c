/*
 * Receives the date confirmed in DatePickerDialog, or null when no day was picked.
 */
package app.ui2;

import java.util.Date;

public interface DateCallback {

    void onDateChosen(Date date);
}
