/*
 * Builds its layout in code: four text views in a ConstraintLayout, two large numbers and two
 * small unit labels placed left to right, each unit baseline-aligned to its number. The
 * constructor creates, constrains and adds the views, then shows 0 and 0; setTime changes only the
 * two numbers, and applyAverageStyle shrinks all four texts and resets the number typeface.
 */
package com.dallevia.share;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.dallevia.pomodoro.R;

/**
 * A focus time shown as hours and minutes, each number followed by its unit
 * ("2 h 30 min"). The four texts sit in timeLayout with the ids hours, hour_unit, minutes and min_unit.
 */
public class FocusTimeView extends FrameLayout {
    public ConstraintLayout timeLayout;
    public TextView hoursView;
    public TextView hourUnitView;
    public TextView minutesView;
    public TextView minuteUnitView;

    public FocusTimeView(Context context) {
        // Delegating with null attrs gives views created in code the same setup as views inflated
        // from XML.
        this(context, null);
    }

    public FocusTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeLayout = new ConstraintLayout(context);
        hoursView = text(context, R.id.hours, 28, R.color.textTitle);
        hourUnitView = text(context, R.id.hour_unit, 12, R.color.textDesc);
        minutesView = text(context, R.id.minutes, 28, R.color.textTitle);
        minuteUnitView = text(context, R.id.min_unit, 12, R.color.textDesc);
        hourUnitView.setText(context.getString(R.string.report_hour_util));
        minuteUnitView.setText(context.getString(R.string.minutes));
        timeLayout.addView(hoursView);
        timeLayout.addView(hourUnitView);
        timeLayout.addView(minutesView);
        timeLayout.addView(minuteUnitView);
        // Converts 2 dp to pixels and truncates: density 3.0 gives 6 px, density 2.625 gives 5.25,
        // cast to 5 px.
        int gap = (int) (2 * context.getResources().getDisplayMetrics().density);
        ConstraintSet set = new ConstraintSet();
        // clone copies the constraints of the current children and throws if any child lacks an
        // id, so the ids are set and the views added before this.
        set.clone(timeLayout);
        set.connect(R.id.hours, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(R.id.hours, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.connect(R.id.hour_unit, ConstraintSet.START, R.id.hours, ConstraintSet.END, gap);
        set.connect(R.id.hour_unit, ConstraintSet.BASELINE, R.id.hours, ConstraintSet.BASELINE, 0);
        // The minutes start twice the gap after the hour unit, so the two number-and-unit pairs
        // read as separate groups.
        set.connect(R.id.minutes, ConstraintSet.START, R.id.hour_unit, ConstraintSet.END, gap * 2);
        // Both numbers hang from the top of the parent while each unit follows its number's
        // baseline, so the smaller unit text sits on the same line as the digits.
        set.connect(R.id.minutes, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.connect(R.id.min_unit, ConstraintSet.START, R.id.minutes, ConstraintSet.END, gap);
        set.connect(R.id.min_unit, ConstraintSet.BASELINE, R.id.minutes, ConstraintSet.BASELINE, 0);
        // applyTo writes the constraints into the children's layout params; without it every child
        // would sit at the top-left corner.
        set.applyTo(timeLayout);
        // WRAP_CONTENT with START gravity keeps the time at its natural width at the leading edge
        // of this frame.
        addView(timeLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START));
        // Gives the number views text before any caller sets a time, so the view never measures
        // with empty numbers.
        setTime(0, 0);
    }

    private static TextView text(Context context, int id, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(ContextCompat.getColor(context, color));
        // Dropping font padding trims the extra space above and below the glyphs, so the top and
        // baseline constraints line up with the visible text.
        view.setIncludeFontPadding(false);
        view.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows the hours and minutes; a zero hour part is still shown so both numbers stay in place. */
    public void setTime(int hours, int minutes) {
        hoursView.setText(String.valueOf(hours));
        minutesView.setText(String.valueOf(minutes));
        requestLayout();
    }

    /** The smaller style of the "average per day" figure. */
    public void applyAverageStyle() {
        hoursView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        minutesView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        hourUnitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        minuteUnitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Typeface.DEFAULT replaces any other face set on the number views, so the average figure
        // is drawn in the plain typeface.
        hoursView.setTypeface(Typeface.DEFAULT);
        minutesView.setTypeface(Typeface.DEFAULT);
        requestLayout();
    }
}
