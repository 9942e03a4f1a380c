/*
 * Holds the switch and title view of one recycler row; the constructor leaves both fields null.
 */
package app.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PomodoroSettingsPage extends RecyclerView.ViewHolder {
    public Switch toggle;

    public TextView titleView;

    public PomodoroSettingsPage(View view) {
        super(view);
    }
}
