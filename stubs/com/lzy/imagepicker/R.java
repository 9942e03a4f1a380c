// Stand-in for the lzy imagepicker library's resource table (not served): its strings live in the app's resources.
package com.lzy.imagepicker;

public final class R {
    public static final class string {
        public static final int ip_preview_image_count = com.dallevia.pomodoro.R.string.ip_preview_image_count;
        public static final int ip_select_limit = com.dallevia.pomodoro.R.string.ip_select_limit;
    }
}
