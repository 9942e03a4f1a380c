/*
 * Row holder for a RecyclerView with title, value and base views; the constructor leaves all three
 * null until assigned.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SoundItemHolder extends RecyclerView.ViewHolder {
   public TextView titleView;
   public TextView valueView;
   public View baseView;

   public SoundItemHolder(View view) {
      super(view);
   }
}
