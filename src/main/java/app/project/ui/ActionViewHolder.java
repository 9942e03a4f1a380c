/*
 * Row holder for a single tappable action, whose label and container views are filled in by the
 * adapter after construction.
 */
package app.project.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public TextView label;

    public ActionViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
