/*
 * Holds the views of one list row: title, icon, number view and a view marking the selected row.
 * All of them start null and are set after inflation.
 */
package app.focus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.task.PomodoroNumberView;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public View selectedView;
    public ImageView icon;
    public PomodoroNumberView numberView;

    public ListItemViewHolder(View view) {
        super(view);
    }
}
