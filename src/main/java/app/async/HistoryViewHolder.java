/*
 * Row holder with three text views that stay null until the code creating it assigns them.
 */
package app.async;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;

    public HistoryViewHolder(View view) {
        super(view);
    }
}
