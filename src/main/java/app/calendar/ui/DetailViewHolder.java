/*
 * Holds view references for one detail row. The constructor only passes the item view to
 * RecyclerView.ViewHolder, so every field stays null until row binding assigns it.
 */
package app.calendar.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import java.util.ArrayList;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public TextView completedDateView;
    public View pomodoroBaseView;
    public ImageView completeButton;
    public View pomodoroView;
    public View pomodoroView6;
    public View baseView;
    public TextView pomodoroNumView;
    public TextView estimatedNumView;
    public ImageView estimatedImage;
    public TextView separatorView;
    public TextView nameView;
    public ArrayList pomodoroButtons;

    public DetailViewHolder(View view) {
        super(view);
    }
}
