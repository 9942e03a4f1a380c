// Stand-in for com.ldf.calendar.component.CalendarAttr (ldf calendar library, not served): month or week layout.
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum CalendarType {
        WEEK,
        MONTH
    }
}
