/*
 * Holds a settings row's title, subtitle and switch; none are set by the constructor, so they must
 * be assigned before binding.
 */
package app.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

public final class SettingSwitchHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public TextView titleView;
   public TextView subtitleView;
   public Switch switchView;

   public SettingSwitchHolder(View view) {
      super(view);
   }
}
