/*
 * Holds the title, icon and number views of one focus-mode row. The constructor leaves all three
 * null, so the code that builds the row must set them.
 */
package app.focus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.task.PomodoroNumberView;

/**
 * The fields start null and are filled in after the view is inflated.
 */
public final class FocusModeViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView icon;
    public PomodoroNumberView numberView;

    public FocusModeViewHolder(View view) {
        super(view);
    }
}
