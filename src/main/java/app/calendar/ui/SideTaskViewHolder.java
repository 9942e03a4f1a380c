/*
 * RecyclerView holder for a side task row with a title, a base view, a complete button and a
 * pomodoro counter. None are set by the constructor; the creator assigns them.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.task.PomodoroNumberView;

public final class SideTaskViewHolder extends RecyclerView.ViewHolder
{
    public TextView titleView;
    public View baseView;
    public ImageView completeButton;

    public PomodoroNumberView pomodoroNumberView;

    public SideTaskViewHolder(View view) { super(view); }

}
