// Stand-in for the datetimepicker library's DayPickerView (com.android.datetimepicker, not served): the scrolling month list of a date picker, called members only.
package com.android.datetimepicker.date;

import android.content.Context;
import android.widget.ListView;

public class DayPickerView extends ListView {
    /** Scroll snap offset. */
    public static int g = 0;
    /** The previous scroll state. */
    public int b;
    /** The current scroll state. */
    public int c;

    public DayPickerView(Context context) {
        super(context);
    }
}
