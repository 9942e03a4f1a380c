/*
 * Caches one RecyclerView row's divider, text and image views; the constructor leaves every field
 * null until a caller assigns it.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder
        extends RecyclerView.ViewHolder {
    public View divider;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
    public ImageView arrow;


    public DetailViewHolder(View itemView) {
        super(itemView);
    }
}
