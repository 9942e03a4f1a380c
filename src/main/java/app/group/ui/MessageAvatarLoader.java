/*
 * Runnable that sets the default head image into the avatar of one message row. data carries the
 * row's holder and adapter. The holder must be a MessageViewHolder2 and the adapter a
 * MultiTypeAdapter whose context is a GroupDetailActivity, or the casts throw ClassCastException.
 * Types 0, 1, 2 and any other value run identical code.
 */
package app.group.ui;

import com.dallevia.group.GroupDetailActivity;
import com.dallevia.pomodoro.R$drawable;

import app.dispatch.SslErrorTask;
import app.ui.MultiTypeAdapter;

public final class MessageAvatarLoader implements Runnable {
    /**
     * Chooses a switch branch only; a value outside 0 to 2 falls to the default branch.
     */
    public final int type;
    public final SslErrorTask data;

    public MessageAvatarLoader(SslErrorTask data, int type) {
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
                    // Holder and adapter are read from data at run time, not when the loader is
                    // built.
                    MessageViewHolder2 holder = (MessageViewHolder2) data.holder;
                    Object context = ((MultiTypeAdapter) data.adapter).context;
                    imageId = R$drawable.head_image;
                    holder.headImage.setImageDrawable(d0.a_2.b((GroupDetailActivity) context, imageId));
                    break;
                }
            case 1:
                {
                    MessageViewHolder2 holder = (MessageViewHolder2) data.holder;
                    Object context = ((MultiTypeAdapter) data.adapter).context;
                    imageId = R$drawable.head_image;
                    holder.headImage.setImageDrawable(d0.a_2.b((GroupDetailActivity) context, imageId));
                    break;
                }
            case 2:
                {
                    MessageViewHolder2 holder = (MessageViewHolder2) data.holder;
                    Object context = ((MultiTypeAdapter) data.adapter).context;
                    imageId = R$drawable.head_image;
                    holder.headImage.setImageDrawable(d0.a_2.b((GroupDetailActivity) context, imageId));
                    break;
                }
            default:
                {
                    MessageViewHolder2 holder = (MessageViewHolder2) data.holder;
                    Object context = ((MultiTypeAdapter) data.adapter).context;
                    imageId = R$drawable.head_image;
                    holder.headImage.setImageDrawable(d0.a_2.b((GroupDetailActivity) context, imageId));
                }
        }

    }
}
