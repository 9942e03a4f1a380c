// Stand-in for the SublimePicker library's resource table (not served): view ids of its time picker header.
package com.appeaser.sublimepickerlibrary;

import android.view.View;

public final class R {
    public static final class id {
        public static final int am_label = View.generateViewId();
        public static final int pm_label = View.generateViewId();
        public static final int hours = View.generateViewId();
        public static final int minutes = View.generateViewId();
    }
}
