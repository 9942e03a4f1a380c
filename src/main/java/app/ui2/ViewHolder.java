/*
 * Holds a row view and its name text. The constructor sets neither.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public View rowView;

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
