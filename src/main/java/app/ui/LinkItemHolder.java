/*
 * Holds a row's title, description and value views, looked up by id once in the constructor so
 * binding needs no further findViewById calls.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;

public final class LinkItemHolder extends RecyclerView.ViewHolder {
    public final TextView descView;
    public final TextView titleView;
    public final TextView valueView;

    public LinkItemHolder(View itemView) {
        super(itemView);
        // If the layout lacks one of these ids, findViewById returns null and the field stays
        // null.
        View t0 = itemView.findViewById(R.id.link_item_title);
        this.titleView = (TextView) t0;
        View d0 = itemView.findViewById(R.id.link_item_desc);
        this.descView = (TextView) d0;
        View v0 = itemView.findViewById(R.id.link_item_value);
        this.valueView = (TextView) v0;
    }
}
