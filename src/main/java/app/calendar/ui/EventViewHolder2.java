/*
 * Holds references to the views of one event row in a RecyclerView. The constructor only passes
 * the item view to the base class, so every field stays null until it is assigned after
 * construction.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class EventViewHolder2 extends RecyclerView.ViewHolder {
    public View background;
    public TextView titleView;
    public TextView durationView;
    public TextView timeView;
    public TextView dateView;
    public View colorView;
    public ImageView iconView;
    public ImageView moreIcon;
    public TextView tagView;
    public View divider;
    /**
     * Raw ArrayList, so the compiler does not check its element type.
     */
    public ArrayList subItems;

    public ImageView startIcon;
    public ImageView endIcon;
    public ImageView statusIcon;

    public EventViewHolder2(View itemView) {
        super(itemView);
    }
}
