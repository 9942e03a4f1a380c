/*
 * Holds the base view and title text of a simple list row. The constructor assigns neither, so
 * both stay null until set after construction.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public View baseView;
    public TextView titleView;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
