/*
 * Formats focus hours for the inherited bar chart as a one-decimal value with an "h" suffix.
 */
package com.dallevia.report;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Pomodoro report bar chart: focus hours per period.
 */
public class BarChart1 extends BarChart {
    public BarChart1(Context context) {
        super(context);
    }

    public BarChart1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String formatValue(float value) {
        // The default locale picks the decimal separator, so 3.46 shows as "3.5h", or "3,5h" where
        // a comma is used.
        return String.format(Locale.getDefault(), "%.1fh", value);
    }
}
