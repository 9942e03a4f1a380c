/*
 * Row holder for a RecyclerView with title and detail text; the constructor leaves both fields
 * null, so they must be assigned before use.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder2 extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView detailView;

    public TitleViewHolder2(View itemView) {
        super(itemView);
    }
}
