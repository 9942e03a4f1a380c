// Stand-in for appcompat's AppCompatTextHelper under its R8 name (o = apply an async-loaded typeface, i = refresh).
package p9;

import android.graphics.Typeface;
import android.widget.TextView;

public class c_2 {
    public TextView view;

    public boolean o(Typeface typeface) {
        if (view == null) {
            return false;
        }
        view.setTypeface(typeface);
        return true;
    }

    public void i(boolean force) {
        if (view != null) {
            view.invalidate();
        }
    }
}
