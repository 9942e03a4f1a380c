/*
 * Holds a row with title, subtitle, thumbnail, arrow and divider views. The constructor only
 * passes the row up, so each field stays null until the adapter binds it.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TaskItemViewHolder3 extends RecyclerView.ViewHolder
{
    public ImageView arrow;

    public TextView subtitle;

    public TextView title;

    public ImageView thumbnail;
    public View divider;

    public TaskItemViewHolder3(View view)
    {
        super(view);
    }
}
