/*
 * Holds the widgets of one project row. The constructor only passes the view up, so every field
 * stays null until the creating code assigns it.
 */
package app.focus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.XCRoundImageView;

public final class ProjectItemViewHolder extends RecyclerView.ViewHolder {

    public XCRoundImageView avatarImage;
    public ImageView iconView;
    public ImageView badgeView;
    public TextView nameText;

    public View selectionView;
    public ImageView flagImage;

    public ProjectItemViewHolder(View itemView) {
        super(itemView);
    }
}
