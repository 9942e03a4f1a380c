/*
 * Wraps a row view with no extra fields, for rows that need no view lookups.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
  public PlainViewHolder(View view) {
    super(view);
  }
}
