/*
 * RecyclerView row holder with one container field, left null until assigned.
 */
package account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder4 extends RecyclerView.ViewHolder {
    public View container;

    public ItemViewHolder4(View itemView) {
        super(itemView);
    }
}
