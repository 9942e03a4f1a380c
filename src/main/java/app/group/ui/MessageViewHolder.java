/*
 * Row holder for a message with name, content and divider views, all left null by the constructor.
 */
package app.group.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView contentView;
    public View divider;

    public MessageViewHolder(View view) {
        super(view);
    }
}
