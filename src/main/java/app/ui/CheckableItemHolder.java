/*
 * Holds an icon, a check box and a name label for one RecyclerView row; the fields start null and
 * the code that binds the row must assign them.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckableItemHolder extends RecyclerView.ViewHolder {
   public ImageView iconView;
   public CheckBox checkBox;
   public TextView nameView;

   public CheckableItemHolder(View itemView) {
      super(itemView);
   }
}
