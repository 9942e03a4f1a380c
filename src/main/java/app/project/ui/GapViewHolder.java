/*
 * Holder for a spacer row, whose base view is assigned after construction.
 */
package app.project.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GapViewHolder extends RecyclerView.ViewHolder {
    public View baseView;

    public GapViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
