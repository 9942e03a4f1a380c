/*
 * Runnable that sets the default head image into the avatar of a group member row. data carries
 * the holder and adapter. The holder must be a GroupMemberViewHolder and the adapter a
 * MainListAdapter whose context is a GroupDetailActivity. Types 0, 1 and any other value run
 * identical code.
 */
package app.group.ui;

import com.dallevia.group.GroupDetailActivity;
import com.dallevia.pomodoro.R$drawable;

import app.dispatch.SslErrorTask;
import app.ui.MainListAdapter;

public final class UserAvatarLoader implements Runnable {
    public final int type;
    public final SslErrorTask data;

    public UserAvatarLoader(SslErrorTask data, int type) {
        this.type = type;
        this.data = data;
    }

    // every type shows the default head image
    @Override
    public final void run() {
        int imageId;
        switch (this.type) {
            case 0:
                {
                    // Holder and adapter are looked up when the runnable runs, so they reflect
                    // data at that moment.
                    GroupMemberViewHolder holder = (GroupMemberViewHolder) data.holder;
                    Object context = ((MainListAdapter) data.adapter).context;
                    imageId = R$drawable.head_image;
                    holder.avatarImage.setImageDrawable(d0.a_2.b((GroupDetailActivity) context, imageId));
                    break;
                }
            case 1:
                {
                    GroupMemberViewHolder holder = (GroupMemberViewHolder) data.holder;
                    Object context = ((MainListAdapter) data.adapter).context;
                    imageId = R$drawable.head_image;
                    holder.avatarImage.setImageDrawable(d0.a_2.b((GroupDetailActivity) context, imageId));
                    break;
                }
            default:
                {
                    GroupMemberViewHolder holder = (GroupMemberViewHolder) data.holder;
                    Object context = ((MainListAdapter) data.adapter).context;
                    imageId = R$drawable.head_image;
                    holder.avatarImage.setImageDrawable(d0.a_2.b((GroupDetailActivity) context, imageId));
                }
        }

    }
}
