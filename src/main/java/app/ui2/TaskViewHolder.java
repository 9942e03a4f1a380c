/*
 * Holds the views of one task row. The constructor only passes the row view to
 * RecyclerView.ViewHolder, so whoever creates the holder must fill the view fields.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TaskViewHolder extends RecyclerView.ViewHolder {
   public View baseView;
   public TextView subtitleView;
   public ImageView flagView;
   public TextView titleView;
   public ImageView iconView;
   public TextView dateView;
   public TextView tagView;

   public TaskViewHolder(View view) {
      super(view);
   }
}
