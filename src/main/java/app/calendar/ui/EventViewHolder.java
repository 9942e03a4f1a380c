/*
 * Holds view references for one event row. The constructor only passes the item view to
 * RecyclerView.ViewHolder, so each field is null until assigned. tagList is a raw ArrayList with
 * no declared element type.
 */
package app.calendar.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import java.util.ArrayList;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    public View headerView;
    public View dotView;
    public ImageView checkView;
    public TextView titleView;
    public View avatarView;
    public TextView nameView;
    public TextView timeView;
    public TextView durationView;
    public TextView noteView;
    public View lineView;
    public ArrayList tagList;
    public ImageView playView;
    public ImageView deleteView;
    public ImageView statusView;

    public EventViewHolder(View view) {
        super(view);
    }
}
