/*
 * Row holder for a group entry with avatar, name, count, time, description and divider views; the
 * constructor sets none of them, so each stays null until assigned.
 */
package app.group.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.RoundImageView;

public class GroupInfoViewHolder extends RecyclerView.ViewHolder {
    public RoundImageView avatarView;
    public TextView nameView;
    public TextView countView;
    public TextView timeView;
    public TextView descriptionView;
    public View divider;

    public GroupInfoViewHolder(View view) {
        super(view);
    }
}
