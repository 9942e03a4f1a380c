package app.project.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a detail row with edit and delete buttons; the views are assigned after
 * construction.
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public TextView title;
    public ImageView icon;
    public ImageButton editButton;
    public ImageButton deleteButton;

    public DetailViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
