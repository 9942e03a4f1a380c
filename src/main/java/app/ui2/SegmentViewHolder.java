/*
 * The three view fields start null; the constructor only passes the row view up, so the creating
 * code must assign them.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.task.SegmentView;

public final class SegmentViewHolder extends RecyclerView.ViewHolder
{
    public TextView titleView;
    public ImageView iconView;
    public SegmentView segmentView;

    public SegmentViewHolder(View view)
    {
        super(view);
    }
}
