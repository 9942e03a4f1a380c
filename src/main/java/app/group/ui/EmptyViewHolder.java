/*
 * RecyclerView row holder; its public textView is not set by the constructor and stays null until
 * assigned.
 */
package app.group.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public EmptyViewHolder(View view) {
        super(view);
    }
}
