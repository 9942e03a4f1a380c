/*
 * Holds a row with left and right icons, a label and a divider. The constructor sets none of
 * these, so the adapter that creates the holder must fill them.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconItemViewHolder extends RecyclerView.ViewHolder 
{
  public ImageView iconLeft;
  public ImageView iconRight;
  public TextView label;
  public View divider;
  public IconItemViewHolder(View view) 
  {
    super(view);
  }
}
