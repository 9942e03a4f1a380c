package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder with a title, description, value and divider; all are set by the adapter after
 * construction.
 */
public final class LinkRowHolder extends RecyclerView.ViewHolder {
    public View baseView;
    public TextView newMessageFlag;
    public TextView titleView;
    public TextView valueView;

    public LinkRowHolder(View itemView) {
        super(itemView);
    }
}
