/*
 * Holds a settings row's title, description and switch; none are set by the constructor, so they
 * must be assigned before binding.
 */
package app.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

public final class SettingSwitchAltHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public TextView titleView;
   public TextView descView;
   public Switch switchView;

   public SettingSwitchAltHolder(View view) {
      super(view);
   }
}
