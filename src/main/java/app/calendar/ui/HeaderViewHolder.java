/*
 * View references for a header row with a title and a description; both start null.
 */
package app.calendar.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView descView;

    public HeaderViewHolder(View view) {
        super(view);
    }
}
