/*
 * Holds the label and the clickable base view of one month header row; GanteAdapter assigns both
 * fields after construction.
 */
package app.report2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GanteMonthViewHolder extends RecyclerView.ViewHolder {
    public View baseView;
    public TextView dateText;

    public GanteMonthViewHolder(View itemView) {
        super(itemView);
    }
}
