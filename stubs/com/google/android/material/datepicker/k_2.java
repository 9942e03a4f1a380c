// Stand-in for Material's MaterialCalendar internals (package-private): which selector (1 day grid, 2 year list) is shown.
package com.google.android.material.datepicker;

public class k_2 {
    public int o0_3 = 1;

    /** Shows the day grid (1) or the year list (2). */
    public void S(int selector) {
        this.o0_3 = selector;
    }
}
