/*
 * Fills the chart tooltip for a highlighted point with a value label and a date label. The chart
 * library calls refreshContent with the selected entry. The entry's x index is mapped back to a
 * calendar period by counting from the end of chartData.dataList, so the last index is the current
 * day, week or month. The view keeps a reference to the chart data, so its rangeType and list size
 * at the time of each refresh decide the labels.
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

public class PomoMarkerView extends MarkerView {

    private TextView valueText;
    private TextView dateText;

    /**
     * Read on every refresh instead of being captured once, so later changes to rangeType or
     * dataList show up in the next tooltip.
     */
    private PomoChartData chartData;

    public PomoMarkerView(Context context, int layoutResource, PomoChartData chartData) {
        super(context, layoutResource);
        this.chartData = chartData;
        this.valueText = findViewById(R.id.tvContent);
        this.dateText = findViewById(R.id.tvDate);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String logMessage = "refreshContent: " + e;
        if (e instanceof CandleEntry) {
            CandleEntry candleEntry = (CandleEntry) e;
            // Candle entries show only their high, rounded to zero decimals. The date label keeps
            // whatever text it already had.
            valueText.setText("" + Utils.formatNumber(candleEntry.getHigh(), 0, true));
        } else {
            if (chartData.rangeType == 0) {
                // The offset is the negated distance of the index from the last entry. With 7
                // entries and x = 4 it is -(7 - 1 - 4) = -2, two days back. x is truncated to int
                // first.
                String dateStr = CommonUtils.formatShortDate(getContext(),
                        CommonUtils.getDayWithOffset(-(chartData.dataList.size() - 1 - (int) e.getX())).getTime(),
                        Locale.getDefault()).toString();
                dateText.setText(dateStr);
            }

            if (chartData.rangeType == 1) {
                String dateStr;
                // The last bar gets its week start plus the localized this-week string, not a
                // computed week end.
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

            if (chartData.rangeType == 2) {
                // The month pattern comes from a string resource, so its layout follows the app's
                // translations.
                SimpleDateFormat sdf = new SimpleDateFormat(getContext().getString(R.string.monthReportDate), Locale.getDefault());
                String dateStr = sdf.format(CommonUtils.getMonthWithOffset(-(chartData.dataList.size() - 1 - (int) e.getX())));
                dateText.setText(dateStr);
            }

            String valueLogMessage = "refreshContent: " + Utils.formatNumber(e.getY(), 0, true);
            // The y value is shown as a duration rather than a plain number. A rangeType other
            // than 0, 1 or 2 still updates this label but leaves the date label unchanged.
            valueText.setText(CommonUtils.formatDuration(e.getY()));
        }
        // The base call runs after both texts are set, so the marker is measured with their new
        // sizes.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The x offset of minus half the width centers the marker horizontally over the
        // highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10000);
    }
}
