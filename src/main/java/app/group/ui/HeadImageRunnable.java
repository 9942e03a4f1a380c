/*
 * Resets one member row's avatar to the head_image drawable. The holder's secondary field is cast
 * to GroupMemberViewHolder2 and its host field to a MultiTypeAdapter. The adapter's context must
 * be an EditGroupActivity.
 */
package app.group.ui;


import compat.DrawableUtils;
import androidx.core.content.ContextCompat;
import com.dallevia.group.EditGroupActivity;
import com.dallevia.pomodoro.R;

import app.ui.MultiTypeAdapter;
import app.dispatch.SslErrorTask;

// 用户头像更新运行对象
public final class HeadImageRunnable implements Runnable {
    public final int type;
    public final SslErrorTask holder;

    public HeadImageRunnable(SslErrorTask holder, int i) {
        this.type = i;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The type is stored but run ignores it, so every instance does the same reset. The casts
        // fail if holder carries other types.
        GroupMemberViewHolder2 viewHolder = (GroupMemberViewHolder2) this.holder.secondary;
        MultiTypeAdapter adapter = (MultiTypeAdapter) this.holder.host;
        /*设置默认头像*/
        viewHolder.avatarView.setImageDrawable(DrawableUtils.getDrawable((EditGroupActivity) adapter.context, R.drawable.head_image));
    }
}
