package app.calendar.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.w1_2;

/**
 * Holder for a header row with date and count text.
 */
public final class HeaderViewHolder extends w1_2 {
    public TextView dateView;
    public TextView countView;

    public HeaderViewHolder(View view) {
        super(view);
    }
}
