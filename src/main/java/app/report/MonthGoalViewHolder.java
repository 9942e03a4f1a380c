/*
 * Holds a month goal cell's weekday label, focus-time text and progress ring, filled by
 * GoalCompletionAdapter right after inflating the month layout and read when binding.
 */
package app.report;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import com.dallevia.common.font.DinAutoFontSizeTextView;
import com.dallevia.share.RoundProgressView;

public final class MonthGoalViewHolder extends RecyclerView.ViewHolder {
    public TextView date;

    public DinAutoFontSizeTextView focusTime;

    public RoundProgressView goalRatio;

    public MonthGoalViewHolder(View itemView) {
        super(itemView);
    }
}
