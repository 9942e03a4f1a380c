// Stand-in for a library text-view holder (an unreached library role of app.dispatch4.ToastHelper).
package text;

import android.widget.TextView;

public class ViewBinder {
    public final TextView textView;

    public ViewBinder(TextView textView) {
        this.textView = textView;
    }
}
