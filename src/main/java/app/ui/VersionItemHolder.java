/*
 * Row holder for a RecyclerView with title, value and base views; all three fields stay null until
 * assigned.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VersionItemHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView valueView;
    public View baseView;

    public VersionItemHolder(View view) {
        super(view);
    }
}
