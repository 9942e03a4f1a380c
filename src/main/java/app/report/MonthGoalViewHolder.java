package app.report;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.w1_2;

import com.dallevia.common.font.DinAutoFontSizeTextView;
import com.dallevia.share.RoundProgressView;

/**
 * Holds one cell of the month goal grid. Its views are assigned by the adapter after inflation.
 */
public final class MonthGoalViewHolder extends w1_2 {
    public TextView date;

    public DinAutoFontSizeTextView focusTime;

    public RoundProgressView goalRatio;

    public MonthGoalViewHolder(View itemView) {
        super(itemView);
    }
}
