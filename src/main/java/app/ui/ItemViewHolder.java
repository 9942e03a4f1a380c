/*
 * Declares fields for a row view and two text views in a RecyclerView view holder.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public View itemView;
    public TextView nameView;
    public TextView timeView;

    public ItemViewHolder(View view) {
        super(view);
    }
}
