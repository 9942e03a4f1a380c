/*
 * Holder with a single gap view, assigned after construction.
 */
package app.project.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpaceViewHolder extends RecyclerView.ViewHolder {
    public View gap;

    public SpaceViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
