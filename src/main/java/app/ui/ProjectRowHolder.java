package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A project row of the project management list: its visibility icon shows whether the project is
 * hidden (app.dispatch.SslErrorTask 1 sets it).
 */
public final class ProjectRowHolder extends RecyclerView.ViewHolder {
    public final ImageView visibilityIcon;

    /**
     * The icon comes in as an argument instead of being looked up in itemView, so the caller
     * decides which view shows visibility.
     */
    public ProjectRowHolder(View itemView, ImageView visibilityIcon) {
        super(itemView);
        this.visibilityIcon = visibilityIcon;
    }
}
