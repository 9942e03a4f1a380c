/*
 * Holds one mutable TextView reference, null until something assigns it.
 */
package app.report2;

import android.widget.TextView;

public final class LabelHolder {
    public TextView label;
}
