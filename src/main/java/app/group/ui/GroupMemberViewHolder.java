/*
 * This RecyclerView holder exposes public view fields that the constructor leaves null. Whatever
 * creates the holder must assign them before a row is bound.
 */
package app.group.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.XCRoundImageView;

// 协作人成员列表视图容器
public final class GroupMemberViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are mutable and have no accessors, so the binding code reads and writes them
     * directly.
     */
    public TextView titleText;
    public XCRoundImageView avatarView;
    public TextView nameText;
    public TextView descriptionText;
    public ImageView iconView;
    public TextView extraText;
    public ImageView extraIcon;

    public GroupMemberViewHolder(View viewRoot) {
        super(viewRoot);
    }
}
