/*
 * Holds title and description text views and a divider view, none of which the constructor looks
 * up.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextPairWithViewHolder extends RecyclerView.ViewHolder {
    public TextView descView;
    public View divider;
    public TextView titleView;

    public TextPairWithViewHolder(View itemView) {
        super(itemView);
    }
}
