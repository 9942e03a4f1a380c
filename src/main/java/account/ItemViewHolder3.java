/*
 * RecyclerView row holder with a container, title and subtitle, all left null for callers to set.
 */
package account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public View container;
    public TextView title;
    public TextView subtitle;

    public ItemViewHolder3(View itemView) {
        super(itemView);
    }
}
