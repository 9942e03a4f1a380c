/*
 * View references for a task row showing title, length, start and end. The fields are public and
 * stay null until bound.
 */
package app.calendar.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


public final class TaskViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public View baseView;
    public TextView lengthView;
    public TextView startView;
    public TextView endView;

    public TaskViewHolder(View view) {
        super(view);
    }
}
