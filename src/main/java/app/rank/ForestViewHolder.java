/*
 * Holds the views of one rank row that adds a duration and a ForestAchieveView; the constructor
 * only passes itemView on, so every field stays null until the creating code assigns it.
 */
package app.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.XCRoundImageView;
import com.dallevia.forest.ForestAchieveView;

/**
 * 排行榜ItemView
 */
public final class ForestViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView nameView;
    public TextView timeView;
    public XCRoundImageView avatarView;
    public ImageView iconView;
    public TextView durationView;
    public ForestAchieveView achieveView; // 树木

    public ForestViewHolder(View itemView) {
        super(itemView);
    }
}
