/*
 * Holds one subtask row's views; the constructor sets none of them, so they stay null until
 * assigned.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SubtaskViewHolder extends RecyclerView.ViewHolder
{
    public View itemBase;
    public ImageView iconImage;
    public TextView titleText;
    public TextView countText;

    public SubtaskViewHolder(final View itemView)
    {
        super(itemView);
    }
}
