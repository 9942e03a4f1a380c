package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder whose text views are bound by the adapter after creation.
 */
public final class TextItemViewHolder extends RecyclerView.ViewHolder {
   public TextView titleView;
   public TextView subtitleView;
   public View containerView;

   public TextItemViewHolder(View view) {
      super(view);
   }
}
