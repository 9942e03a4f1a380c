package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.w1_2;

import java.util.ArrayList;

/**
 * Holder for a detail row with time, duration, note and nested item list.
 */
public final class DetailViewHolder extends w1_2 {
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
