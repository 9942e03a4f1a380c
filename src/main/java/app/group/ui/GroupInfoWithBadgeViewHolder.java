/*
 * Row holder for a group entry that has a badgeView in place of a divider; the constructor leaves
 * every view field null until it is assigned.
 */
package app.group.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.RoundImageView;

public class GroupInfoWithBadgeViewHolder extends RecyclerView.ViewHolder {
    public RoundImageView avatarView;
    public TextView nameView;
    public TextView countView;
    public TextView timeView;
    public TextView descriptionView;
    public TextView badgeView;

    public GroupInfoWithBadgeViewHolder(View view) {
        super(view);
    }
}
