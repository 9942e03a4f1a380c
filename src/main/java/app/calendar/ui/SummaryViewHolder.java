/*
 * Holds the flag image, title, clear image, value text and base view of a summary row. The
 * constructor only passes the item view to the base class, so each field stays null until
 * assigned.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public ImageView flagImage;
    public TextView titleView;
    public ImageView clearImage;
    public TextView valueView;
    public View baseView;

    public SummaryViewHolder(View itemView) {
        super(itemView);
    }
}
