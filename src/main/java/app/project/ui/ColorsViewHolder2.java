/*
 * Holder with no fields for the colour grid row, which TagInfoAdapter builds at creation.
 */
package app.project.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorsViewHolder2 extends RecyclerView.ViewHolder {

    public ColorsViewHolder2(View itemView) {
        super(itemView);
    }
}
