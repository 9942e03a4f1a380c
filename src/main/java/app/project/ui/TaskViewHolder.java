/*
 * Task row holder with a base view, name and info texts, an icon, a menu button, a subproject flag
 * and a divider. All fields are assigned after construction.
 */
package app.project.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TaskViewHolder extends RecyclerView.ViewHolder {
    public View baseView;
    public TextView nameView;
    public TextView infoView;
    public ImageView icon;
    public ImageButton menuButton;
    public View subprojectFlag;
    public View divider;

    public TaskViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
