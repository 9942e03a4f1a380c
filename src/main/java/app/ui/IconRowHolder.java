/*
 * Holds a row's base view, head image, upgraded-flag image and title; all start null and are
 * assigned after inflation.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconRowHolder extends RecyclerView.ViewHolder {
    public View baseView;
    public ImageView headImageView;
    public ImageView upgradedFlagView;
    public TextView titleView;

    public IconRowHolder(View itemView) {
        super(itemView);
    }
}
