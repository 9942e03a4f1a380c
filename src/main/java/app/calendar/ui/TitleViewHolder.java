/*
 * A RecyclerView view holder with a base view and title text field, both left null by the
 * constructor.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public View baseView;
    public TextView titleText;

    public TitleViewHolder(View view) {
        super(view);
    }
}
