/*
 * Caches a RecyclerView row's container, number view, action button, title and icon; every field
 * stays null until a caller assigns it after construction.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.task.PomodoroNumberView;

public final class PomodoroViewHolder
        extends RecyclerView.ViewHolder {
    public View container;
    public PomodoroNumberView pomodoroNumber;
    public ImageButton actionButton;
    public TextView title;
    public ImageView icon;


    public PomodoroViewHolder(View itemView) {
        super(itemView);
    }
}
