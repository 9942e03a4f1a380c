/*
 * Holds the title text of a header row; the constructor leaves it null until it is assigned.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder2 extends RecyclerView.ViewHolder {
    public TextView titleView;

    public TitleViewHolder2(View itemView) {
        super(itemView);
    }
}
