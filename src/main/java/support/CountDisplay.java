package support;

import android.widget.TextView;

/**
 * A text view that shows a count (app.ui2.DispatchRunnable actions 17 to 19 write it).
 */
public class CountDisplay {
    public TextView view;

    public CountDisplay(TextView view) {
        this.view = view;
    }
}
