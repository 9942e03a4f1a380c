/*
 * Holds the title, subtitle and icon views of one recycler row; the constructor leaves all three
 * null.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public View icon;

    public DetailViewHolder(View view) {
        super(view);
    }
}
