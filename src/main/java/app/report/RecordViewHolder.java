/*
 * Row holder whose two view fields start null; PomodoroRecordAdapter.onCreateViewHolder fills them
 * right after construction.
 */
package app.report;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.share.PomodoroRecordsView;

public final class RecordViewHolder extends RecyclerView.ViewHolder {

    public PomodoroRecordsView recordsView;

    public TextView dateView;

    public RecordViewHolder(View view) {
        super(view);
    }
}
