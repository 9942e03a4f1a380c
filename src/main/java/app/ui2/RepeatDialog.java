/*
 * Edits a task's repeat rule in a dialog: a wheel of intervals 1 to 365, a wheel of units (days,
 * weeks, months, years) and seven weekday buttons that are active only for weekly repeats.
 * onCreateView inflates the layout into rootView, and onResume, which needs both rootView and task
 * set, looks up the views, fills the wheels, tags each weekday button and positions the controls
 * from task.repeatType, task.summary and task.colorHex. Weekday choices live in each button's tag
 * map, which getSelectedWeekdays reads back as a comma list and updateDescription turns into
 * readable text.
 */
package app.ui2;

import compat.ColorCompat;
import compat.DrawableUtils;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dallevia.pomodoro.R;

import sorting.WeekdayComparator;
import app.dispatch4.ToastHelper;
import app.support.DateScreenUtils;
import app.ui.callbacks2.ConfirmClickListener;
import app.touch.ConsumeTouchListener;
import app.ui.ViewClickHandler;
import app.dialog.BaseDialogFragment;
import app.frequency.FrequencySelectListener;
import app.model.Task2;
import app.ui4.ActionDispatcher;
import util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RepeatDialog extends BaseDialogFragment {
    public TextView descriptionText;
    public WheelPicker frequencyPicker;
    public WheelPicker repeatTypePicker;
    public ToastHelper callback;
    /**
     * Weekday buttons in display order Monday to Sunday, so index 6 is Sunday even though its
     * stored weekday value is 0; refilled on every onResume.
     */
    public final ArrayList weekdayViews = new ArrayList();
    /**
     * Must be set before onResume; repeatType is read as the interval count, summary as the unit
     * name and colorHex as the comma list of weekday values.
     */
    public Task2 task;

    /**
     * Passes 0 and the activity to the base dialog; task still has to be assigned before the
     * dialog resumes.
     */
    public RepeatDialog(Activity context) {
        super(0, context);
    }

    /**
     * Gives a weekday button a fresh, unselected tag map; the value follows Calendar's day
     * numbering minus one, so Sunday is 0, Monday 1 and Saturday 6.
     */
    public static void setWeekdayTag(TextView view, int intDayOfWeek) {
        HashMap tag = new HashMap();
        tag.put("isSelected", false);
        tag.put("weekdayIntValue", intDayOfWeek);
        view.setTag(tag);
    }

    @Override
    public final void onResume() {
        super.onResume();
        View baseView = this.rootView.findViewById(R.id.base_view);
        this.descriptionText = (TextView) this.rootView.findViewById(R.id.description);
        this.frequencyPicker = (WheelPicker) this.rootView.findViewById(R.id.frequency);
        this.repeatTypePicker = (WheelPicker) this.rootView.findViewById(R.id.repeat_type);
        baseView.setOnTouchListener(new ConsumeTouchListener(5));
        WheelPicker picker = this.frequencyPicker;
        ArrayList items = new ArrayList();

        // Entries are the strings "1" to "365", so wheel position p means an interval of p + 1.
        for (int i = 1; i < 366; ++i) {
            String value = String.valueOf(i);
            items.add(value);
        }

        picker.setData(items);
        picker = this.frequencyPicker;
        picker.setOnItemSelectedListener(new FrequencySelectListener(20, this));
        picker = this.repeatTypePicker;
        // Unit positions 0 to 3 are days, weeks, months and years; the switch below and
        // updateDescription both depend on this order.
        items = new ArrayList();
        items.add(this.context.getString(R.string.task_detail_repeat_days));
        items.add(this.context.getString(R.string.task_detail_repeat_weeks));
        items.add(this.context.getString(R.string.task_detail_repeat_months));
        items.add(this.context.getString(R.string.task_detail_repeat_years));
        picker.setData(items);
        WheelPicker typePicker = this.repeatTypePicker;
        typePicker.setOnItemSelectedListener(new ActionDispatcher(16, this));
        TextView mondayView = (TextView) this.rootView.findViewById(R.id.mon_btn);
        // Cleared first because onResume can run many times; without it the list would grow past
        // seven and the index mapping in applyWeekdaySelection would no longer match the buttons.
        this.weekdayViews.clear();
        setWeekdayTag(mondayView, 1);
        this.weekdayViews.add(mondayView);
        TextView tuesdayView = (TextView) this.rootView.findViewById(R.id.tue_btn);
        setWeekdayTag(tuesdayView, 2);
        this.weekdayViews.add(tuesdayView);
        TextView wednesdayView = (TextView) this.rootView.findViewById(R.id.wed_btn);
        setWeekdayTag(wednesdayView, 3);
        this.weekdayViews.add(wednesdayView);
        TextView thursdayView = (TextView) this.rootView.findViewById(R.id.thu_btn);
        setWeekdayTag(thursdayView, 4);
        this.weekdayViews.add(thursdayView);
        TextView fridayView = (TextView) this.rootView.findViewById(R.id.fri_btn);
        setWeekdayTag(fridayView, 5);
        this.weekdayViews.add(fridayView);
        TextView saturdayView = (TextView) this.rootView.findViewById(R.id.sat_btn);
        setWeekdayTag(saturdayView, 6);
        this.weekdayViews.add(saturdayView);
        TextView sundayView = (TextView) this.rootView.findViewById(R.id.sun_btn);
        setWeekdayTag(sundayView, 0);
        this.weekdayViews.add(sundayView);

        // Each button gets a click handler and a one-shot SizeLayoutListener in mode 0, which
        // squares it once its size is known.
        for (int i = 0; i < this.weekdayViews.size(); ++i) {
            TextView dayView = (TextView) this.weekdayViews.get(i);
            dayView.setOnClickListener(new ViewClickHandler(this, 13, dayView));
            dayView.getViewTreeObserver().addOnGlobalLayoutListener(new SizeLayoutListener(this, dayView, 0));
            WheelPicker intervalPicker = this.frequencyPicker;
            // A stored count of 0 is passed as position 0, the same as a count of 1; otherwise
            // count n goes to position n - 1, e.g. 3 to position 2, the entry "3".
            if (task.repeatType == 0) {
                intervalPicker.f(0, false);
            } else {
                intervalPicker.f(task.repeatType - 1, false);
            }

            // task.summary must not be null, since a switch on a null String throws
            // NullPointerException; any value other than months, weeks or years falls back to
            // position 0, days.
            String repeatType = task.summary;
            switch (repeatType) {
                case "months":
                    typePicker = this.repeatTypePicker;
                    typePicker.f(2, false);
                    break;
                case "weeks":
                    typePicker = this.repeatTypePicker;
                    typePicker.f(1, false);
                    break;
                case "years":
                    typePicker = this.repeatTypePicker;
                    typePicker.f(3, false);
                    break;
                default:
                    typePicker = this.repeatTypePicker;
                    typePicker.f(0, false);
            }

            // setWeekdaysEnabled runs before selectWeekdays so the selected style is drawn over
            // the enabled style rather than replaced by it.
            if (task.summary.equals("weeks")) {
                this.setWeekdaysEnabled();
                String weekdaysString = task.colorHex;
                this.selectWeekdays(weekdaysString);
            } else {
                this.setWeekdaysDisabled();
            }
        }

        Button confirmButton = (Button) this.rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(27, this));
        // Called last so the text reflects the wheel positions and weekday tags just restored from
        // the task.
        this.updateDescription();
    }

    /**
     * Builds a comma list of the weekday values whose tag is marked selected, ordered by
     * WeekdayComparator; e.g. Monday, Wednesday and Friday selected give "1,3,5", and no selection
     * gives an empty string.
     */
    public final String getSelectedWeekdays() {
        ArrayList selectedWeekdays = new ArrayList();

        for (int i = 0; i < this.weekdayViews.size(); ++i) {
            Map tag = (Map) ((TextView) this.weekdayViews.get(i)).getTag();
            if ((Boolean) tag.get("isSelected")) {
                selectedWeekdays.add((Integer) tag.get("weekdayIntValue"));
            }
        }

        Collections.sort(selectedWeekdays, new WeekdayComparator(4));
        int i = 0;
        String selectedWeekdaysValues = "";

        for (int count = selectedWeekdays.size(); i < count; ++i) {
            if (i != selectedWeekdays.size() - 1) {
                selectedWeekdaysValues = StringUtils.newBuilder(selectedWeekdaysValues).append(String.valueOf(selectedWeekdays.get(i))).append(",").toString();
            } else {
                selectedWeekdaysValues = selectedWeekdaysValues + String.valueOf(selectedWeekdays.get(i));
            }
        }

        return selectedWeekdaysValues;
    }

    /**
     * Takes the stored comma list; an empty string selects today's weekday instead, so a weekly
     * repeat with nothing stored still starts with one day chosen.
     */
    public final void selectWeekdays(String weekdaysString) {
        if (weekdaysString.equals("")) {
            // Nothing stored yet: preselect today (0 = Sunday).
            Calendar calendarToday = Calendar.getInstance();
            calendarToday.setTime(new Date());
            // Calendar field 7 is DAY_OF_WEEK, 1 for Sunday to 7 for Saturday; subtracting one
            // gives this dialog's values, e.g. a Tuesday yields 2.
            int dayOfWeek = calendarToday.get(7);
            String today = String.valueOf(dayOfWeek - 1);
            this.applyWeekdaySelection(new String[]{today}, this.weekdayViews);
        } else {
            // Each part must be an integer string; a non-numeric part makes Integer.valueOf in
            // applyWeekdaySelection throw NumberFormatException.
            String[] parts = weekdaysString.split(",");
            this.applyWeekdaySelection(parts, this.weekdayViews);
        }

    }

    /**
     * Marks exactly the given weekdays as selected: it first clears every tag's flag, then flags
     * and restyles the button for each value. Only chosen buttons are restyled, so the caller sets
     * the base style of the others beforehand.
     */
    public final void applyWeekdaySelection(String[] weekdays, ArrayList weekdayViews) {
        int i;
        for (i = 0; i < weekdayViews.size(); ++i) {
            Map tag = (Map) ((TextView) weekdayViews.get(i)).getTag();
            tag.put("isSelected", false);
        }

        // Duplicate values do no harm: the same button is just styled and flagged again.
        int count = weekdays.length;
        for (int j = 0; j < count; ++j) {
            // Views are ordered Monday..Sunday, values use 0 for Sunday.
            int index = Integer.valueOf(weekdays[j]);
            // E.g. "3" goes to index 2, Wednesday, and "0" to index 6, Sunday; a value above 7 or
            // below 0 points outside the seven views and throws IndexOutOfBoundsException.
            if (index != 0) {
                index--;
            } else {
                index = 6;
            }

            ((TextView) weekdayViews.get(index)).setBackground(DrawableUtils.getDrawable(this.context, R.drawable.weekdays_selected_bg));
            ((TextView) weekdayViews.get(index)).setTextColor(-1);
            Map selectedTag = (Map) ((TextView) weekdayViews.get(index)).getTag();
            selectedTag.put("isSelected", true);
        }

    }

    /**
     * Restyles every weekday button as inactive without touching the tag flags, so earlier
     * selections still count in getSelectedWeekdays.
     */
    public final void setWeekdaysDisabled() {
        int i = 0;
        int size = this.weekdayViews.size();
        for (; i < size; ++i) {
            TextView weekdayView = (TextView) this.weekdayViews.get(i);
            weekdayView.setBackground(DrawableUtils.getDrawable(this.context, R.drawable.weekdays_disable_bg));
            weekdayView.setTextColor(ColorCompat.getColor(this.context, R.color.textDesc));
        }
    }

    /**
     * Restyles every button with the enabled background and theme color; selection flags are left
     * unchanged.
     */
    public final void setWeekdaysEnabled() {
        int i = 0;
        int size = this.weekdayViews.size();
        for (; i < size; ++i) {
            TextView weekdayView = (TextView) this.weekdayViews.get(i);
            weekdayView.setBackground(DrawableUtils.getDrawable(this.context, R.drawable.weekdays_enable_bg));
            weekdayView.setTextColor(ColorCompat.getColor(this.context, R.color.themeRed));
        }
    }

    /**
     * Rebuilds the summary text from the two wheels' current positions: the interval is position +
     * 1, and unit positions 0, 1 and 2 mean days, weeks and months, with any other position
     * treated as years. Interval 1 uses the singular string and larger ones format the plural with
     * the number, e.g. interval position 4 with days gives the every-days text with 5.
     */
    public final void updateDescription() {
        int frequency = this.frequencyPicker.getCurrentItemPosition() + 1;
        WheelPicker typePicker = this.repeatTypePicker;
        int repeatType = typePicker.getCurrentItemPosition();
        String descriptionTextString;
        switch (repeatType) {
            case 0:
                descriptionTextString = frequency == 1 ? this.context.getString(R.string.task_detail_repeat_every_day) : String.format(this.context.getString(R.string.task_detail_repeat_every_days), frequency);
                this.descriptionText.setText(descriptionTextString);
                break;
            case 1:
                String weekdaysString = this.getSelectedWeekdays();
                // With no weekday selected, the empty string splits to a single empty entry, which
                // is not "0" and is skipped below, leaving the names empty.
                ArrayList weekdays = new ArrayList(Arrays.asList(weekdaysString.split(",")));
                // Sunday (0) is listed last.
                if (((String) weekdays.get(0)).equals("0")) {
                    // E.g. the list 0, 2, 4 becomes 2, 4, 0; only the first entry is checked.
                    weekdays.remove(0);
                    weekdays.add("0");
                }

                String weekdayNames = "";

                // Names are joined with the separator string, and the last one gets none.
                for (int i = 0; i < weekdays.size(); ++i) {
                    if (!((String) weekdays.get(i)).equals("")) {
                        if (i == weekdays.size() - 1) {
                            weekdayNames = StringUtils.newBuilder(weekdayNames).append(DateScreenUtils.weekdayName(Integer.valueOf((String) weekdays.get(i)))).toString();
                        } else {
                            weekdayNames = StringUtils.newBuilder(weekdayNames).append(DateScreenUtils.weekdayName(Integer.valueOf((String) weekdays.get(i))))
                                    .append(this.context.getString(R.string.task_detail_repeat_weekday_separator)).toString();
                        }
                    }
                }

                String description;
                if (frequency == 1) {
                    description = String.format(this.context.getString(R.string.task_detail_repeat_every_week), weekdayNames);
                    this.descriptionText.setText(description);
                } else {
                    // The plural week text is filled by literal replacement of %d and %s, so the
                    // resource must contain those exact unnumbered tokens; positional forms such
                    // as %1$d would stay in the output.
                    description = this.context.getString(R.string.task_detail_repeat_every_weeks).replace("%d", String.valueOf(frequency)).replace("%s", weekdayNames);
                    this.descriptionText.setText(description);
                }
                break;
            case 2:
                descriptionTextString = frequency == 1 ? this.context.getString(R.string.task_detail_repeat_every_month) : String.format(this.context.getString(R.string.task_detail_repeat_every_months), frequency);
                this.descriptionText.setText(descriptionTextString);
                break;
            default:
                descriptionTextString = frequency == 1 ? this.context.getString(R.string.task_detail_repeat_every_year) : String.format(this.context.getString(R.string.task_detail_repeat_every_years), frequency);
                this.descriptionText.setText(descriptionTextString);
                break;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before the dialog's content
        // is set, which is why it comes before inflating.
        requireDialog().requestWindowFeature(1);
        // A transparent window background, so only the inflated layout's own background shows.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 131072 is WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM.
        requireDialog().getWindow().addFlags(131072);
        // rootView is assigned before initDialog runs and is what onResume later searches for
        // every view, so this order matters.
        this.rootView = inflater.inflate(R.layout.repeat_dialog_layout, container, false);
        this.initDialog();
        return this.rootView;
    }

    /**
     * No-argument constructor for framework re-creation; it assigns no task, so one must be
     * supplied before onResume runs.
     */
    public RepeatDialog() {}
}
