/*
 * Holds a title label, a value label and a base view for one RecyclerView row; all start null
 * until the binding code assigns them.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextItemHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView valueView;
    public View baseView;

    public TextItemHolder(View item) {
        super(item);

    }

}
