/*
 * Holds references to the views of one user row. The constructor assigns none of them, so each
 * field stays null until code outside this class sets it.
 */
package app.group.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.dallevia.common.XCRoundImageView;

public final class UserViewHolder extends RecyclerView.ViewHolder {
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
