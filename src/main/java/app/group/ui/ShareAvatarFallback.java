package app.group.ui;

import com.dallevia.pomodoro.R;

import app.dispatch.SslErrorTask;
import compat.DrawableUtils;

/**
 * A message row's sender avatar could not be read (app.dispatch.SslErrorTask 16; kind = which
 * failure): the row shows the default head image.
 */
public final class ShareAvatarFallback implements Runnable {
    public final SslErrorTask task;
    public final int kind;

    public ShareAvatarFallback(SslErrorTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // task.secondary must hold the row's MessageViewHolder2. Every kind of failure shows the
        // same default image.
        MessageViewHolder2 holder = (MessageViewHolder2) task.secondary;
        holder.headImage.setImageDrawable(DrawableUtils.getDrawable(holder.itemView.getContext(), R.drawable.head_image));
    }
}
