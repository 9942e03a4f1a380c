/*
 * Holder for an action row; TagInfoAdapter assigns titleText and baseView right after inflating,
 * so both start null.
 */
package app.project.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionViewHolder2 extends RecyclerView.ViewHolder {
    public TextView titleText;
    public View baseView;

    public ActionViewHolder2(View itemView) {
        super(itemView);
    }
}
