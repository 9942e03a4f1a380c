/*
 * Holds a tag row's base view and title text. The constructor sets neither.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    public View baseView;

    public TextView titleText;

    public TagViewHolder(View itemView) {
        super(itemView);
    }
}
