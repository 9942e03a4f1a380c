/*
 * RecyclerView holder that exposes a title, an icon and a pomodoro counter view. The constructor
 * assigns none of them, so the creating code must set all three before binding.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.task.PomodoroNumberView;

public final class ProjectViewHolder extends RecyclerView.ViewHolder
{
    public TextView titleView;
    public ImageView iconView;
    public PomodoroNumberView pomodoroNumberView;

    public ProjectViewHolder(View view)
    {
        super(view);
    }

}
