package app.calendar.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import java.util.ArrayList;

/**
 * Holder for a detail row with time, duration, note and nested item list.
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public View dividerView;
    public ImageView iconView;
    public View startView;
    public View endView;
    public View rowView;
    public TextView timeView;
    public TextView durationView;
    public ImageView arrowView;
    public TextView noteView;
    public TextView nameView;
    public ArrayList itemList;

    public DetailViewHolder(View view) {
        super(view);
    }
}
