package app.group.ui;

import com.dallevia.pomodoro.R;

import app.dispatch.SslErrorTask;
import compat.DrawableUtils;

/**
 * A group user row's avatar could not be read (app.dispatch.SslErrorTask 17; kind = which
 * failure): the row shows the default head image.
 */
public final class MemberAvatarFallback implements Runnable {
    public final SslErrorTask task;
    public final int kind;

    public MemberAvatarFallback(SslErrorTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // task.secondary must hold the row's UserViewHolder. Every kind of failure gets the same
        // default image.
        UserViewHolder holder = (UserViewHolder) task.secondary;
        holder.headImage.setImageDrawable(DrawableUtils.getDrawable(holder.itemView.getContext(), R.drawable.head_image));
    }
}
