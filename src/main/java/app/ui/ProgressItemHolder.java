/*
 * Holds a progress row's container, three labels, an icon and a progress bar; the constructor sets
 * none of these fields, so they must be assigned before use.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public View container;
   public TextView titleText;
   public TextView subtitleText;
   public TextView countText;
   public ImageView imageIcon;
   public ProgressBar progressBar;

   public ProgressItemHolder(View view) {
      super(view);
   }
}
