/*
 * Holds the title, time text and time bar views of one list row; FocusTimeAdapter fills these
 * fields after construction, not the constructor.
 */
package app.report2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.report.TimeBarView;

public final class FocusTimeViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView timeView;
    public TimeBarView timeBar;

    public FocusTimeViewHolder(View itemView) {
        super(itemView);
    }
}
