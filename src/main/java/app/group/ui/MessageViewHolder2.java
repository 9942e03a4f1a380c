/*
 * Keeps the views of one group message row, each found by id once in the constructor so that
 * binding does not search the view tree again.
 */
package app.group.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.R;

public class MessageViewHolder2 extends RecyclerView.ViewHolder {
    public final XCRoundImageView headImage;
    public final TextView nameView;
    public final TextView contentView;
    public final TextView timeView;
    /**
     * Container view of the whole message item.
     */
    public final View baseView;

    public MessageViewHolder2(View itemView) {
        super(itemView);
        this.headImage = (XCRoundImageView) itemView.findViewById(R.id.group_user_item_head_image);
        this.nameView = (TextView) itemView.findViewById(R.id.group_user_name);
        this.contentView = (TextView) itemView.findViewById(R.id.message_content);
        this.timeView = (TextView) itemView.findViewById(R.id.message_time);
        this.baseView = itemView.findViewById(R.id.group_message_item_base_view);
        itemView.findViewById(R.id.nameBaseView);
    }
}
