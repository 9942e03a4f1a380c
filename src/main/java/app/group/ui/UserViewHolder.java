package app.group.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.w1_2;

import com.dallevia.common.XCRoundImageView;

/**
 * None of these view fields are set in the constructor; they stay null until something outside
 * assigns them.
 */
public final class UserViewHolder extends w1_2 {
    public XCRoundImageView headImage;
    public TextView contentView;
    public ImageView statusView;
    public TextView timeView;
    public TextView nameView;
    public TextView roleView;
    public ImageView badgeView;

    public UserViewHolder(View itemView) {
        super(itemView);
    }
}
