package app.ui2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dallevia.pomodoro.R;
import com.dallevia.task.SelectedDayView;
import com.ldf.calendar.component.CalendarAttr;
import app.calendar.pager.CalendarPagerAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.calendar.state.DimenUtils;
import app.dialog.BaseDialogFragment;
import app.support.DateScreenUtils;
import app.touch.ConsumeTouchListener;
import app.ui4.ActionDispatcher;

/**
 * Date and time picker dialog (a task's reminder: style 0; a pomodoro's or planned event's start:
 * style 1): a month calendar (ldf MonthPager; day taps and page changes go to CalendarListener),
 * previous/next month and confirm buttons (CalendarNavClickListener 0 / 1 / 2: confirm hands the
 * picked day, at the chosen time, to dateCallback.onDateChosen, or null), and hour / minute wheels
 * (the hour wheel's picks go to ActionDispatcher 15, which calls updateTime). Layout
 * date_picker_dialog_layout.
 */
public class DatePickerDialog extends BaseDialogFragment {
    /** Shown above the calendar when set (e.g. "Start time"); otherwise the layout's own title. */
    public String title;
    public DateCallback dateCallback;
    /** The date and time shown and picked so far (the day of DimenUtils.pickedDate, this time of day). */
    public Date selectedDate;
    public CalendarPagerAdapter calendarAdapter;
    public MonthPager monthPager;
    /** The month title above the calendar. */
    public TextView titleView;
    /** The picked date and time in words. */
    public TextView descriptionView;
    public WheelPicker hourPicker;
    public WheelPicker minutePicker;

    public DatePickerDialog() {
    }

    public DatePickerDialog(int style, Activity activity) {
        super(style, activity);
    }

    /** date may be null (nothing set yet): the dialog then opens on now. */
    public static DatePickerDialog newInstance(int style, Activity activity, Date date, DateCallback callback) {
        DatePickerDialog dialog = new DatePickerDialog(style, activity);
        dialog.dateCallback = callback;
        // selectedDate is never null after this, so onResume can always set the calendar from it.
        dialog.selectedDate = date != null ? date : new Date();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Color 0 makes the window background transparent, so only the layout's own background
            // shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        this.rootView = inflater.inflate(R.layout.date_picker_dialog_layout, container, false);
        initDialog();
        return this.rootView;
    }

    @Override
    public void onResume() {
        // All views and listeners are found and wired here, not in onCreateView. Each resume
        // rebuilds them and resets the picked day from selectedDate.
        super.onResume();
        rootView.findViewById(R.id.base_view).setOnTouchListener(new ConsumeTouchListener(2));
        TextView titleLabel = (TextView) rootView.findViewById(R.id.title);
        if (title != null && titleLabel != null) {
            titleLabel.setText(title);
        }
        this.titleView = (TextView) rootView.findViewById(R.id.month_text);
        this.descriptionView = (TextView) rootView.findViewById(R.id.description);
        this.monthPager = (MonthPager) rootView.findViewById(R.id.month_calendar);
        monthPager.setVirticalScrollable(false);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        // Calendar months start at 0 and CalendarDate months at 1, so 15 March becomes (year, 3,
        // 15).
        CalendarDate picked = new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // Both holders of the picked day are static fields, so another picker opened meanwhile
        // overwrites them.
        DimenUtils.pickedDate = picked;
        CalendarListener listener = new CalendarListener(this);
        this.calendarAdapter = new CalendarPagerAdapter(getContext(), listener, CalendarAttr.CalendarType.MONTH, new SelectedDayView(getContext(), R.layout.selected_day));
        CalendarPagerAdapter.selectedDate = picked;
        calendarAdapter.currentDate = picked;
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.monthPageChangeListener = listener;
        titleView.setText(formatTitle(picked));

        rootView.findViewById(R.id.back_time).setOnClickListener(new CalendarNavClickListener(this, 0));
        rootView.findViewById(R.id.forward_time).setOnClickListener(new CalendarNavClickListener(this, 1));
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new CalendarNavClickListener(this, 2));

        this.hourPicker = (WheelPicker) rootView.findViewById(R.id.hour_picker);
        this.minutePicker = (WheelPicker) rootView.findViewById(R.id.min_picker);
        hourPicker.setData(numbers(24));
        // Wheel position equals the value, because entry i is i in two digits: hour 9 is position
        // 9.
        hourPicker.f(calendar.get(Calendar.HOUR_OF_DAY), false);
        hourPicker.setOnItemSelectedListener(new ActionDispatcher(15, this));
        minutePicker.setData(numbers(60));
        minutePicker.f(calendar.get(Calendar.MINUTE), false);
        minutePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Calendar time = Calendar.getInstance();
                time.setTime(selectedDate);
                // Only the minute changes. Day and hour are kept from selectedDate.
                time.set(Calendar.MINUTE, position);
                selectedDate = time.getTime();
                updateTime(selectedDate);
            }
        });
        updateTime(selectedDate);
    }

    /**
     * Gives count two-digit strings, "00" up to count-1, in the default locale.
     */
    private static ArrayList numbers(int count) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.getDefault(), "%02d", i));
        }
        return list;
    }

    /** Month title of a calendar page, e.g. "March 2024". */
    public String formatTitle(CalendarDate date) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 keeps the month right. Setting day 31 in a 30-day month would roll over into the
        // next month.
        calendar.set(date.year, date.month - 1, 1);
        return new SimpleDateFormat(getString(R.string.date_format_report_month), Locale.getDefault()).format(calendar.getTime());
    }

    /** A day was tapped (CalendarListener): shows the picked day at the chosen time. */
    public void onDateSelected(Date date) {
        updateTime(date);
    }

    /** Shows date (day and time of day) in words. */
    public void updateTime(Date date) {
        // Does nothing before onResume has found descriptionView, or for a null date.
        if (descriptionView != null && date != null) {
            descriptionView.setText(DateScreenUtils.formatSectionDate(getContext(), date, true));
        }
    }
}
