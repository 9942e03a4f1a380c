/*
 * Runnable that sets the default head image into a user row's avatar. Unlike the other avatar
 * loaders, it reads the holder from data.secondary and the adapter from data.host. It loads the
 * drawable with ContextCompat.getDrawable, which resolves it against the activity's theme. Types
 * 0, 1 and any other value run identical code.
 */
package app.group.ui;

import androidx.core.content.ContextCompat;
import com.dallevia.group.GroupDetailActivity;
import com.dallevia.pomodoro.R;

import app.dispatch.SslErrorTask;
import app.ui.MainListAdapter;

public final class UserRowAvatarLoader implements Runnable {
    public final int type;
    public final SslErrorTask data;

    public UserRowAvatarLoader(SslErrorTask data, int type) {
        this.type = type;
        this.data = data;
    }

    // every type shows the default head image
    @Override
    public final void run() {
        int id;
        switch (this.type) {
            case 0:
                {
                    // secondary must be a UserViewHolder and host a MainListAdapter whose context
                    // is a GroupDetailActivity, or a cast throws.
                    UserViewHolder holder = (UserViewHolder) data.secondary;
                    Object context = ((MainListAdapter) data.host).context;
                    id = R.drawable.head_image;
                    holder.headImage.setImageDrawable(ContextCompat.getDrawable((GroupDetailActivity) context, id));
                    break;
                }
            case 1:
                {
                    UserViewHolder holder = (UserViewHolder) data.secondary;
                    Object context = ((MainListAdapter) data.host).context;
                    id = R.drawable.head_image;
                    holder.headImage.setImageDrawable(ContextCompat.getDrawable((GroupDetailActivity) context, id));
                    break;
                }
            default:
                {
                    UserViewHolder holder = (UserViewHolder) data.secondary;
                    Object context = ((MainListAdapter) data.host).context;
                    id = R.drawable.head_image;
                    holder.headImage.setImageDrawable(ContextCompat.getDrawable((GroupDetailActivity) context, id));
                }
        }

    }
}
