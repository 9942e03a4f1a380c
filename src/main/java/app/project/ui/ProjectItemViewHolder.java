/*
 * Project list row holder with a base view, an icon, a name and an info text, all assigned by
 * whoever creates it.
 */
package app.project.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ProjectItemViewHolder extends RecyclerView.ViewHolder {
    public View baseView;
    public ImageView icon;
    public TextView nameView;
    public TextView infoView;

    public ProjectItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
