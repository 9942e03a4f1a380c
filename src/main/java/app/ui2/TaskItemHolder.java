/*
 * Holds a row view and leaves its container, title, pomodoro count, icon and arrow fields null
 * until the code that creates it assigns them.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.dallevia.task.PomodoroNumberView;

public final class TaskItemHolder extends RecyclerView.ViewHolder {
    public View container;
    public TextView title;
    public PomodoroNumberView pomodoroView;
    public ImageView iconView;
    public ImageView arrowView;

    public TaskItemHolder(View view) {
        super(view);
    }
}
