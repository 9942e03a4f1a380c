/*
 * RecyclerView row holder with container, icon and title fields that the constructor leaves null,
 * so the creating code must assign them.
 */
package account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public View container;
    public ImageView icon;
    public TextView title;

    public ItemViewHolder2(View itemView) {
        super(itemView);
    }
}
