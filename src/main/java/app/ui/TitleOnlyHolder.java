/*
 * Holds one title view; GuideAdapter sets it from link_item_title right after creating the holder.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleOnlyHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public TitleOnlyHolder(View itemView) {
        super(itemView);
    }
}
