/*
 * Holds the title, subtitle and action button of a forest task row; TaskAdapter.onCreateViewHolder
 * fills these fields after construction.
 */
package app.async;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TaskViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public Button actionButton;

    public TaskViewHolder(View v) {
        super(v);
    }
}
