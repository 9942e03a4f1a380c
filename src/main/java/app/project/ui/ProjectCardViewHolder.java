/*
 * Holder for a project card with a container, a round avatar, an icon and a title. The constructor
 * does not assign any of them, so the creator must.
 */
package app.project.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.XCRoundImageView;

public final class ProjectCardViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public XCRoundImageView avatar;
    public ImageView icon;
    public TextView title;

    public ProjectCardViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
