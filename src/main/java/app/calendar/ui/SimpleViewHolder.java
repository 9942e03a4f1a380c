package app.calendar.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.w1_2;

/**
 * Holder for a row with a label and a marker view.
 */
public final class SimpleViewHolder extends w1_2 {
    public TextView labelView;
    public View markerView;

    public SimpleViewHolder(View view) {
        super(view);
    }
}
