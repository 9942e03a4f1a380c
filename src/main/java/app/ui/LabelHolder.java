/*
 * Holds one label text view, left null until the code creating the row assigns it.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public LabelHolder(View itemView) {
        super(itemView);
    }
}
