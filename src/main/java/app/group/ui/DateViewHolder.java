/*
 * RecyclerView row holder; its public dateView is not set by the constructor and stays null until
 * assigned.
 */
package app.group.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class DateViewHolder extends RecyclerView.ViewHolder {
    public TextView dateView;

    public DateViewHolder(View view) {
        super(view);
    }
}
