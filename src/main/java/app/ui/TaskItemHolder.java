/*
 * Holds a selectable row's views; the kind 0 click shows selectedFlag and tints baseView, so both
 * must be assigned before clicks arrive.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TaskItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public TextView titleView;
   public ImageView selectedFlag;
   public View baseView;
   public ImageView lockView;
   public TextView periodView;
   public ImageView iconView;

   public TaskItemHolder(View view) {
      super(view);
   }
}
