/*
 * Holder for the colour-picker row; the nested grid inside it is configured by the adapter when
 * the row is created.
 */
package app.project.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorsViewHolder extends RecyclerView.ViewHolder {
    public ColorsViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
