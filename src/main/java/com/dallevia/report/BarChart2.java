/*
 * Formats completed-task counts for the inherited bar chart as whole numbers.
 */
package com.dallevia.report;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Task report bar chart: completed-task count per period.
 */
public class BarChart2 extends BarChart {
    public BarChart2(Context context) {
        super(context);
    }

    public BarChart2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String formatValue(float value) {
        // Math.round rounds half up to an int, so 2.5 shows "3" and 2.4 shows "2".
        return String.valueOf(Math.round(value));
    }
}
