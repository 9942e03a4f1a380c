/*
 * Looks up a version row's title, value, base view, sync time, flag and sync progress bar once, at
 * construction, and keeps the owning MultiTypeAdapter for later use by the row's handlers.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;

public final class VersionViewHolder extends RecyclerView.ViewHolder {
  public final TextView titleView;
  public final TextView valueView;
  public final View baseView;
  public final TextView syncTimeView;
  public final ImageView flagView;
  public final ProgressBar syncIndicator;
  public final MultiTypeAdapter adapter;

  public VersionViewHolder(MultiTypeAdapter adapter, View itemView) {
     super(itemView);
     this.adapter = adapter;
     this.titleView = (TextView)itemView.findViewById(R.id.version_item_title);
     this.valueView = (TextView)itemView.findViewById(R.id.version_item_value);
     this.baseView = itemView.findViewById(R.id.version_item_base_view);
     this.syncTimeView = (TextView)itemView.findViewById(R.id.sync_time);
     this.flagView = (ImageView)itemView.findViewById(R.id.picker_item_flag);
     this.syncIndicator = (ProgressBar)itemView.findViewById(R.id.sync_indicator);
     // A long press on the row goes to a LongClickListener that receives this holder, and through
     // it the adapter and views found above.
     itemView.setOnLongClickListener(new LongClickListener(this));
  }
}
