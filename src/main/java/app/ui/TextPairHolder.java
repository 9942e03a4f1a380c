/*
 * Holds a two-line row with a divider; the constructor leaves all three fields null until they are
 * assigned.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class TextPairHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public View divider;
   public TextView titleText;
   public TextView subtitleText;

   public TextPairHolder(View view) {
      super(view);
   }
}
