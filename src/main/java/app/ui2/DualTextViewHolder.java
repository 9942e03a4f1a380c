/*
 * Holds a row with a title and a subtitle TextView. The constructor sets neither, so the code that
 * creates the holder assigns them.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DualTextViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;

    public DualTextViewHolder(View itemView) {
        super(itemView);
    }
}
