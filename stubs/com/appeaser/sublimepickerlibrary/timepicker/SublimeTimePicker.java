// Stand-in for the SublimePicker library (not served): time picker state (hour, minute, AM/PM, which of hours/minutes is being picked).
package com.appeaser.sublimepickerlibrary.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SublimeTimePicker extends FrameLayout {
    public int hour;
    public int minute;
    /** 0 while hours are picked, 1 while minutes are picked. */
    public int showing;

    public SublimeTimePicker(Context context) {
        super(context);
    }

    public SublimeTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets AM (0) or PM (1), keeping the hour within the half day. */
    public static void a(SublimeTimePicker picker, int amOrPm) {
        picker.hour = picker.hour % 12 + (amOrPm == 1 ? 12 : 0);
    }

    /** Shows the hours (0) or the minutes (1) for picking. */
    public void m(int index, boolean animate, boolean announce) {
        showing = index;
        if (announce) {
            announceForAccessibility(index == 0 ? "hours" : "minutes");
        }
    }
}
