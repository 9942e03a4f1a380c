package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a summary row with icon, name, count, arrow and bar, all set after construction.
 */
public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public ImageView arrowView;
    public TextView countView;
    public View barView;

    public SummaryViewHolder(View itemView) {
        super(itemView);
    }
}
