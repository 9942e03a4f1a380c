/*
 * View references for a plain row: a title text and its base view, both initially null.
 */
package app.calendar.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public View baseView;

    public SimpleViewHolder(View view) {
        super(view);
    }
}
