/*
 * Caches the title text view and the priority image found in an inflated action item view, so
 * later binds can reuse them.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevia.pomodoro.R;

public final class ItemViewHolder {
    public final TextView titleView;
    public final ImageView priorityImageView;

    public ItemViewHolder(View view) {
        this.titleView = (TextView) view.findViewById(R.id.action_item_title);
        this.priorityImageView = (ImageView) view.findViewById(R.id.priority_image);
    }
}
