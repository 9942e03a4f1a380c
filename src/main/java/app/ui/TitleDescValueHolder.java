package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder with a title, description, value and divider; all are set by the adapter after
 * construction.
 */
public final class TitleDescValueHolder extends RecyclerView.ViewHolder {
    public View divider;
    public TextView descView;
    public TextView titleView;
    public TextView valueView;

    public TitleDescValueHolder(View itemView) {
        super(itemView);
    }
}
