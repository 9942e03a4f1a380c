/*
 * Updates report views with a new value once work has run, choosing the view and text by a kind
 * set at construction. Kinds 0 and 2 pass the new and previous figures to a FocusTimeView on the
 * daily or total fragment. Kind 1 and any other kind write a task count on the month or week
 * fragment. They also build a comparison sentence whose number is coloured and followed by a flag
 * image. Each case reads the target's c field as the fragment and its b field as the view, and
 * does nothing once that fragment is no longer added.
 */
package app.report;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.fragment.app.d_2;

import com.dallevia.common.font.DinAutoFontSizeTextView;
import com.dallevia.pomodoro.R;
import com.dallevia.share.FocusTimeView;

public final class ReportUpdater implements Runnable {

    // kind: 0 daily focus time, 1 monthly task count, 2 total focus time, any other value weekly task count
    public final int kind;
    /**
     * The target's c field is cast to the fragment type and its b field to the view type that the
     * kind expects. A mismatch throws ClassCastException.
     */
    public final Runnable target;
    /**
     * For the count kinds this is the current count, compared against previous.
     */
    public final int value;
    public final int previous;

    /**
     * Arguments come in the order target, value, previous, kind, with kind last even though it is
     * read first.
     */
    public ReportUpdater(Runnable runnable, int mTaskNumBuffer, int mLastTaskNum, int i) {
        this.kind = i;
        this.target = runnable;
        this.value = mTaskNumBuffer;
        this.previous = mLastTaskNum;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                d_2 dailyTask = (d_2)this.target;
                // The isAdded check skips the update when the fragment was detached before this
                // ran.
                if (((DailyReportFragment)dailyTask.c).isAdded()) {
                    ((FocusTimeView)dailyTask.b).setTime(this.value, this.previous);
                }
                return;
            case 1:
                d_2 monthTask = (d_2)this.target;
                MonthReportFragment monthFragment = (MonthReportFragment)monthTask.c;
                if (monthFragment.isAdded()) {
                    ((DinAutoFontSizeTextView)monthTask.b).setText(String.valueOf(this.value));
                    int monthDifference;
                    // The difference picks the sentence. Example: value 10 and previous 7 give +3,
                    // the increase sentence; 5 and 7 give -2, which is shown as 2 in the decrease
                    // sentence; equal counts give the "same" sentence.
                    if ((monthDifference = this.value - this.previous) > 0) {
                        // A space is appended after the number, so the flag image has a character
                        // to replace.
                        monthFragment.tasksCompareView.setText(String.format(monthFragment.getString(R.string.report_share_compare_month_increase), Math.abs(monthDifference) + " "));
                        SpannableString increaseText = new SpannableString(monthFragment.tasksCompareView.getText());
                        // The first occurrence of the digits in the formatted sentence is taken as
                        // the number's position.
                        int increaseIndex = increaseText.toString().indexOf(String.valueOf(Math.abs(monthDifference)));
                        Drawable increaseFlag = monthFragment.getResources().getDrawable(R.drawable.increase_flag);
                        increaseFlag.setBounds(0, 0, increaseFlag.getIntrinsicWidth(), increaseFlag.getIntrinsicHeight());
                        // The image covers the one character right after the digits, which is the
                        // appended space. 2 is DynamicDrawableSpan.ALIGN_CENTER and 34 is
                        // Spanned.SPAN_INCLUSIVE_INCLUSIVE. For "3 " at index i, the span runs
                        // from i + 1 to i + 2.
                        increaseText.setSpan(new ImageSpan(increaseFlag, 2), String.valueOf(Math.abs(monthDifference)).length() + increaseIndex, String.valueOf(Math.abs(monthDifference)).length() + increaseIndex + 1, 34);

                        // The colour span covers just the digits, from i to i plus the digit
                        // count. For a difference of 12, that is two characters.
                        increaseText.setSpan(new ForegroundColorSpan(Color.parseColor("#6DD400")), increaseIndex, increaseIndex + String.valueOf(Math.abs(monthDifference)).length(), 34);
                        monthFragment.tasksCompareView.setText(increaseText);
                    } else if (monthDifference < 0) {
                        // The decrease branch builds the same layout as the increase branch, with
                        // the decrease sentence, the decrease flag and another colour.
                        monthFragment.tasksCompareView.setText(String.format(monthFragment.getString(R.string.report_share_compare_month_decrease), Math.abs(monthDifference) + " "));
                        SpannableString decreaseText = new SpannableString(monthFragment.tasksCompareView.getText());
                        int decreaseIndex = decreaseText.toString().indexOf(String.valueOf(Math.abs(monthDifference)));
                        Drawable decreaseFlag = monthFragment.getResources().getDrawable(R.drawable.decrease_flag);
                        decreaseFlag.setBounds(0, 0, decreaseFlag.getIntrinsicWidth(), decreaseFlag.getIntrinsicHeight());
                        decreaseText.setSpan(new ImageSpan(decreaseFlag, 2), String.valueOf(Math.abs(monthDifference)).length() + decreaseIndex, String.valueOf(Math.abs(monthDifference)).length() + decreaseIndex + 1, 34);

                        decreaseText.setSpan(new ForegroundColorSpan(Color.parseColor("#E02020")), decreaseIndex, decreaseIndex + String.valueOf(Math.abs(monthDifference)).length(), 34);
                        monthFragment.tasksCompareView.setText(decreaseText);
                    } else {
                        monthFragment.tasksCompareView.setText(monthFragment.getString(R.string.report_share_compare_month_same));
                    }

                    // Line adjustment runs after the final text is set, in all three branches.
                    MonthReportFragment.adjustCompareLines(monthFragment);
                }
                return;
            case 2:
                d_2 totalTask = (d_2)this.target;
                if (((TotalReportFragment)totalTask.c).isAdded()) {
                    ((FocusTimeView)totalTask.b).setTime(this.value, this.previous);
                }
                return;
            default:
                d_2 weekTask = (d_2)this.target;
                WeekReportFragment weekFragment = (WeekReportFragment)weekTask.c;
                if (weekFragment.isAdded()) {
                    ((DinAutoFontSizeTextView)weekTask.b).setText(String.valueOf(this.value));
                    int weekDifference;
                    // Week counts follow the month logic, writing to tasksCompareText with the
                    // week sentences. For example, 4 this week and 6 before gives -2, shown as 2
                    // in the decrease sentence.
                    if ((weekDifference = this.value - this.previous) > 0) {
                        weekFragment.tasksCompareText.setText(String.format(weekFragment.getString(R.string.report_share_compare_week_increase), Math.abs(weekDifference) + " "));
                        SpannableString weekIncreaseText = new SpannableString(weekFragment.tasksCompareText.getText());
                        int weekIncreaseIndex = weekIncreaseText.toString().indexOf(String.valueOf(Math.abs(weekDifference)));
                        Drawable weekIncreaseFlag = weekFragment.getResources().getDrawable(R.drawable.increase_flag);
                        weekIncreaseFlag.setBounds(0, 0, weekIncreaseFlag.getIntrinsicWidth(), weekIncreaseFlag.getIntrinsicHeight());
                        // As in the month branch, the flag replaces the space after the digits,
                        // centred, with inclusive span bounds.
                        weekIncreaseText.setSpan(new ImageSpan(weekIncreaseFlag, 2), String.valueOf(Math.abs(weekDifference)).length() + weekIncreaseIndex, String.valueOf(Math.abs(weekDifference)).length() + weekIncreaseIndex + 1, 34);

                        weekIncreaseText.setSpan(new ForegroundColorSpan(Color.parseColor("#6DD400")), weekIncreaseIndex, weekIncreaseIndex + String.valueOf(Math.abs(weekDifference)).length(), 34);
                        weekFragment.tasksCompareText.setText(weekIncreaseText);
                    } else if (weekDifference < 0) {
                        weekFragment.tasksCompareText.setText(String.format(weekFragment.getString(R.string.report_share_compare_week_decrease), Math.abs(weekDifference) + " "));
                        SpannableString weekDecreaseText = new SpannableString(weekFragment.tasksCompareText.getText());
                        int weekDecreaseIndex = weekDecreaseText.toString().indexOf(String.valueOf(Math.abs(weekDifference)));
                        Drawable weekDecreaseFlag = weekFragment.getResources().getDrawable(R.drawable.decrease_flag);
                        weekDecreaseFlag.setBounds(0, 0, weekDecreaseFlag.getIntrinsicWidth(), weekDecreaseFlag.getIntrinsicHeight());
                        weekDecreaseText.setSpan(new ImageSpan(weekDecreaseFlag, 2), String.valueOf(Math.abs(weekDifference)).length() + weekDecreaseIndex, String.valueOf(Math.abs(weekDifference)).length() + weekDecreaseIndex + 1, 34);

                        weekDecreaseText.setSpan(new ForegroundColorSpan(Color.parseColor("#E02020")), weekDecreaseIndex, weekDecreaseIndex + String.valueOf(Math.abs(weekDifference)).length(), 34);
                        weekFragment.tasksCompareText.setText(weekDecreaseText);
                    } else {
                        weekFragment.tasksCompareText.setText(weekFragment.getString(R.string.report_share_compare_week_same));
                    }

                    // The week fragment's title lines are adjusted after its comparison text is
                    // set.
                    WeekReportFragment.adjustTitleLines(weekFragment);
                }
                return;
        }
    }
}
