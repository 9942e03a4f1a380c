package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.w1_2;

import java.util.ArrayList;

/**
 * Holds the row views for one calendar entry; the fields are filled by whoever inflates the row.
 */
public final class EventViewHolder extends w1_2 {
    public TextView headerView;
    public View dotView;
    public ImageView checkView;
    public View titleView;
    public View avatarView;
    public TextView nameView;
    public TextView timeView;
    public ImageView durationView;
    public TextView noteView;
    public TextView lineView;
    public ArrayList tagList;
    public ImageView playView;
    public ImageView deleteView;
    public ImageView statusView;

    public EventViewHolder(View view) {
        super(view);
    }
}
