/*
 * Holds a divider row; the constructor does not set content, so it stays null until assigned.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerViewHolder extends RecyclerView.ViewHolder 
{
  public View content;
  public DividerViewHolder(View view) 
  {
    super(view);
  }
}
