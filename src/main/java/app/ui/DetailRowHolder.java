/*
 * Holds the divider and the title, description and value views of a detail row; all start null and
 * are assigned by the code that inflates the row.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailRowHolder extends RecyclerView.ViewHolder {
    public View divider;
    public TextView descView;
    public TextView titleView;
    public TextView valueView;

    public DetailRowHolder(View itemView) {
        super(itemView);
    }
}
