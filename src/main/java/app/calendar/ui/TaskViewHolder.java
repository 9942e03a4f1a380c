package app.calendar.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.w1_2;

/**
 * Holder for a task row: title, color mark, note, time and tag.
 */
public final class TaskViewHolder extends w1_2 {
    public TextView titleView;
    public View colorView;
    public TextView noteView;
    public TextView timeView;
    public TextView tagView;

    public TaskViewHolder(View view) {
        super(view);
    }
}
