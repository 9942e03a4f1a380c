/*
 * RecyclerView row holder; the constructor leaves label and view null for callers to assign.
 */
package account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder  extends RecyclerView.ViewHolder {
    public TextView label;
    public View view;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
