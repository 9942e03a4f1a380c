/*
 * Row holder for a group member with name, last-update text, owner flag, remove button and round
 * avatar; the constructor leaves all five fields null until they are assigned.
 */
package app.group.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.XCRoundImageView;

public final class GroupMemberViewHolder2 extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView lastUpdateView;
    public ImageView ownerFlag;
    public Button removeButton;
    public XCRoundImageView avatarView;

    public GroupMemberViewHolder2(View view) {
        super(view);
    }
}
