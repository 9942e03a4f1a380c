/*
 * A RecyclerView view holder whose five view fields all start as null. The constructor only passes
 * the item view to the superclass, so whoever creates the holder must assign baseView, valueText,
 * flagImage, clearImage and titleText before they are used.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder2 extends RecyclerView.ViewHolder {
    public ConstraintLayout baseView;
    public TextView valueText;
    public ImageView flagImage;
    public ImageView clearImage;
    public TextView titleText;

    public DetailViewHolder2(View view) {
        super(view);
    }
}
