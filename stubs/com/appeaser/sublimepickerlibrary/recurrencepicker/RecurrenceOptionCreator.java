// Stand-in for the SublimePicker library (not served): the recurrence option editor.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

import android.content.Context;
import android.widget.FrameLayout;

public class RecurrenceOptionCreator extends FrameLayout {
    /** The recurrence option last chosen. */
    public static int b0;
    /** The listener of option changes. */
    public Object x;

    public RecurrenceOptionCreator(Context context) {
        super(context);
    }
}
