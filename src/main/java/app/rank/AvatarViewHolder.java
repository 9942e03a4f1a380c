/*
 * Holds the views of one avatar row in a RecyclerView list; the constructor fills no field, so the
 * creating code must assign each view before it is used.
 */
package app.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.XCRoundImageView;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView nameView;
    public TextView timeView;
    public XCRoundImageView avatarView;
    public ImageView iconView;

    public AvatarViewHolder(View itemView) {
        super(itemView);
    }
}
