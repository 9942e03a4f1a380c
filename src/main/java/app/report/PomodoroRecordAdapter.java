/*
 * Binds rows for a RecyclerView. Each entry of items is itself an ArrayList handed to the row's
 * PomodoroRecordsView, and the label beside it gets the fixed itemWidth. With isWeekdayLabel
 * false, rows are labelled with weekday names by position; with it true, rows are numbered from 1
 * and each row is 16dp tall. Views are created in onCreateViewHolder and stored in
 * RecordViewHolder, and onViewRecycled empties the chart so a reused row starts blank.
 */
package app.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;
import com.dallevia.share.PomodoroRecordsView;

import app.support.DateScreenUtils;

import java.util.ArrayList;
import java.util.List;

public final class PomodoroRecordAdapter extends RecyclerView.Adapter {

    /**
     * Each element must be an ArrayList, since onBindViewHolder casts it; the list is kept as
     * passed, not copied.
     */
    public final ArrayList items;

    public final FragmentActivity activity;

    /**
     * Label width in pixels, stored from the int constructor argument and cast back to int when a
     * row is bound.
     */
    public final float itemWidth;

    public final boolean isWeekdayLabel;

    public PomodoroRecordAdapter(int i, FragmentActivity fragmentActivity, ArrayList arrayList, boolean z) {
        this.items = arrayList;
        this.activity = fragmentActivity;
        this.itemWidth = (float) i;
        this.isWeekdayLabel = z;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((List) this.items.get(i)).size();
        RecordViewHolder recordViewHolder = (RecordViewHolder) viewHolder;
        ViewGroup.LayoutParams layoutParams = recordViewHolder.dateView.getLayoutParams();
        layoutParams.width = (int) itemWidth;
        recordViewHolder.dateView.setLayoutParams(layoutParams);
        recordViewHolder.recordsView.setData((ArrayList) this.items.get(i));

        // true gives numeric labels and a 16dp row height; for example, position 0 shows "1" and
        // position 4 shows "5".
        if (this.isWeekdayLabel) {
            ViewGroup.LayoutParams itemLayoutParams = recordViewHolder.itemView.getLayoutParams();
            itemLayoutParams.height = DateScreenUtils.dpToPx(this.activity, 16);
            recordViewHolder.itemView.setLayoutParams(itemLayoutParams);
        }
        if (!this.isWeekdayLabel) {
            // Positions 0 to 5 map to the Monday to Saturday strings; any other position falls to
            // the default, so both 6 and 9 show the Sunday string.
            switch (i) {
                case 0:
                    recordViewHolder.dateView.setText(this.activity.getString(R.string.task_detail_repeat_mon));
                    return;
                case 1:
                    recordViewHolder.dateView.setText(this.activity.getString(R.string.task_detail_repeat_tue));
                    return;
                case 2:
                    recordViewHolder.dateView.setText(this.activity.getString(R.string.task_detail_repeat_wed));
                    return;
                case 3:
                    recordViewHolder.dateView.setText(this.activity.getString(R.string.task_detail_repeat_thu));
                    return;
                case 4:
                    recordViewHolder.dateView.setText(this.activity.getString(R.string.task_detail_repeat_fri));
                    return;
                case 5:
                    recordViewHolder.dateView.setText(this.activity.getString(R.string.task_detail_repeat_sat));
                    return;
                default:
                    recordViewHolder.dateView.setText(this.activity.getString(R.string.task_detail_repeat_sun));
                    return;
            }
        }
        recordViewHolder.dateView.setText(String.valueOf(i + 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.record_item, viewGroup, false);
        RecordViewHolder recordViewHolder = new RecordViewHolder(inflate);
        recordViewHolder.dateView = (TextView) inflate.findViewById(R.id.gante_item_date);
        inflate.findViewById(R.id.gante_item_base_view);
        recordViewHolder.recordsView = (PomodoroRecordsView) inflate.findViewById(R.id.gante_view);
        return recordViewHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        viewHolder.getClass().toString();
        // Only RecordViewHolder rows are cleared. The fresh empty list and requestLayout keep the
        // previous row's records from showing until the holder is bound again.
        if (viewHolder.getClass() == RecordViewHolder.class) {
            PomodoroRecordsView pomodoroRecordsView = ((RecordViewHolder) viewHolder).recordsView;
            pomodoroRecordsView.getClass();
            pomodoroRecordsView.data = new ArrayList<>();
            pomodoroRecordsView.requestLayout();
        }
    }
}
