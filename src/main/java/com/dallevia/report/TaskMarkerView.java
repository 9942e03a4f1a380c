/*
 * Builds the tooltip text for a highlighted point in a task chart. It uses the same
 * index-to-period mapping as the pomodoro marker: index dataList.size() - 1 is the current day,
 * week or month, and each step left goes one period back. It differs in that the value is shown as
 * a plain rounded count. The chart data is held by reference and read on each refresh.
 */
package com.dallevia.report;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.dallevia.common.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TaskMarkerView extends MarkerView {
    private TextView valueText;
    private TextView dateText;

    /**
     * Its rangeType picks the period unit and its list size anchors the index arithmetic, both
     * read at refresh time.
     */
    private TaskChartData chartData;

    public TaskMarkerView(Context context, int layoutResource, TaskChartData chartData) {
        super(context, layoutResource);
        this.chartData = chartData;
        this.valueText = findViewById(R.id.tvContent);
        this.dateText = findViewById(R.id.tvDate);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String logMessage = "refreshContent: " + e;
        // For candle entries only the high value is shown and the date label is left as it was.
        if (e instanceof CandleEntry) {
            CandleEntry candleEntry = (CandleEntry) e;
            valueText.setText("" + Utils.formatNumber(candleEntry.getHigh(), 0, true));
        } else {
            // With 12 entries, x = 11 gives an offset of -(12 - 1 - 11) = 0 (today), and x = 9
            // gives -2.
            if (chartData.rangeType == 0) {
                String dateStr = CommonUtils.formatShortDate(getContext(),
                        CommonUtils.getDayWithOffset(-(chartData.dataList.size() - 1 - (int) e.getX())).getTime(),
                        Locale.getDefault()).toString();
                dateText.setText(dateStr);
            }

            if (chartData.rangeType == 1) {
                String dateStr;
                // The newest week is labeled with its start date and the localized this-week
                // string. Older weeks get a start-end range from the two week helpers.
                if ((int) e.getX() == chartData.dataList.size() - 1) {
                    dateStr = CommonUtils.formatShortDate(getContext(),
                            CommonUtils.getWeekStartWithOffset(0).getTime(),
                            Locale.getDefault()).toString()
                            + "-" + getContext().getString(R.string.thisWeek);
                } else {
                    dateStr = CommonUtils.formatShortDate(getContext(),
                            CommonUtils.getWeekStartWithOffset(-(chartData.dataList.size() - 1 - (int) e.getX())).getTime(),
                            Locale.getDefault()).toString()
                            + "-" + CommonUtils.formatShortDate(getContext(),
                            CommonUtils.getWeekEndWithOffset(-(chartData.dataList.size() - 1 - (int) e.getX())).getTime(),
                            Locale.getDefault()).toString();
                }
                dateText.setText(dateStr);
            }

            // Each range type is tested separately, so an unmatched rangeType leaves the date
            // label unchanged.
            if (chartData.rangeType == 2) {
                SimpleDateFormat sdf = new SimpleDateFormat(getContext().getString(R.string.monthReportDate), Locale.getDefault());
                String dateStr = sdf.format(CommonUtils.getMonthWithOffset(-(chartData.dataList.size() - 1 - (int) e.getX())));
                dateText.setText(dateStr);
            }

            // The y value is shown rounded to zero decimals.
            valueText.setText("" + Utils.formatNumber(e.getY(), 0, true));
        }
        // Must follow the text updates so the marker is measured with their final sizes.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The x offset centers the marker horizontally on the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 100000);
    }
}
