package com.dallevia.share;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.report.DailyReportFragment;
import app.report.InsetsMarginListener;
import app.report.MonthReportFragment;
import app.report.ReportActionClickListener;
import app.report.ReportPeriodClickListener;
import app.report.ReportPeriodStepClickListener;
import app.report.TotalReportFragment;
import app.report.WeekReportFragment;
import app.support.DateScreenUtils;
import app.ui.ConfirmDialogAction;
import app.ui.ViewClickHandler;

import androidx.core.content.ContextCompat;

/**
 * The history ("share") report: a day / week / month / total report fragment (app.report.*ReportFragment)
 * in R.id.report_fragment, picked by the segmented tabs (ReportPeriodClickListener 0-2, ViewClickHandler 9
 * for the total), stepped with the back/forward arrows (ReportPeriodStepClickListener), shared or saved as
 * an image with the two bottom buttons (ReportActionClickListener 1 / 2, then app.TaskRunnable2).
 * Intent extras: "reportType" or "type" (0 day, 1 week, 2 month, 3 total; default 0) and "date"
 * (epoch ms inside the period; default now).
 */
public class HistoryReportActivity1 extends BaseActivity {
    /** Request code of the storage permission asked for before saving/sharing (below API 29). */
    public static int requestCode = 1;
    /** Read (and never used) when no report could be captured: R8 kept the class-initialisation read. */
    public static int errorCode;

    /**
     * Only the field of the shown period is set. showReportFragment clears the other three.
     */
    public DailyReportFragment dailyReportFragment;
    public WeekReportFragment weekReportFragment;
    public MonthReportFragment monthReportFragment;
    public TotalReportFragment totalReportFragment;
    /** The shown period: 0 day, 1 week, 2 month, 3 total. */
    public int reportPeriod;
    /** Day report: the end (23:59:59.999) of the shown day. */
    public Date selectedDay = DateScreenUtils.endOfDayOffset(0);
    public Date selectedWeekStart = DateScreenUtils.startOfWeekOffset(0);
    public Date selectedMonth = DateScreenUtils.monthStartOffset(0);
    /** Shown while a report image is written (ReportActionClickListener save, TaskRunnable2). */
    public View loadingView;
    /** The share button and the save button, kept above the navigation bar by InsetsMarginListener 0. */
    public View primaryBottomView;
    public View secondaryBottomView;

    public TextView dateView;
    public ImageView forwardButton;
    public View datePickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.report_share_toolbar);
        // ReportActionClickListener kind 0 is the toolbar's back, kind 1 is share and kind 2 is
        // save.
        toolbar.setNavigationOnClickListener(new ReportActionClickListener(this, 0));

        this.loadingView = findViewById(R.id.pb_loading);
        this.primaryBottomView = findViewById(R.id.share_btn);
        this.secondaryBottomView = findViewById(R.id.save_btn);
        this.primaryBottomView.setOnClickListener(new ReportActionClickListener(this, 1));
        this.secondaryBottomView.setOnClickListener(new ReportActionClickListener(this, 2));
        // The layout's own bottom margins are read now, before any insets change them, and passed
        // to the listener as base values.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.share_base_view), new InsetsMarginListener(this,
                ((android.view.ViewGroup.MarginLayoutParams) primaryBottomView.getLayoutParams()).bottomMargin,
                ((android.view.ViewGroup.MarginLayoutParams) secondaryBottomView.getLayoutParams()).bottomMargin, 0));

        this.datePickerView = findViewById(R.id.choose_date_view);
        this.dateView = (TextView) findViewById(R.id.tvDate);
        this.forwardButton = (ImageView) findViewById(R.id.time_go_forward);
        ImageView backButton = (ImageView) findViewById(R.id.time_go_back);
        // Step listener mode 0 moves forward one period, any other mode back.
        forwardButton.setOnClickListener(new ReportPeriodStepClickListener(this, dateView, forwardButton, 0));
        // Both arrows receive the forward button, so that stepping back can enable it again.
        backButton.setOnClickListener(new ReportPeriodStepClickListener(this, dateView, forwardButton, 1));

        RadioButton daily = (RadioButton) findViewById(R.id.history_daily);
        RadioButton weekly = (RadioButton) findViewById(R.id.history_weekly);
        RadioButton monthly = (RadioButton) findViewById(R.id.history_monthly);
        RadioButton total = (RadioButton) findViewById(R.id.history_total);
        daily.setOnClickListener(new ReportPeriodClickListener(this, dateView, forwardButton, datePickerView, 0));
        weekly.setOnClickListener(new ReportPeriodClickListener(this, dateView, forwardButton, datePickerView, 1));
        monthly.setOnClickListener(new ReportPeriodClickListener(this, dateView, forwardButton, datePickerView, 2));
        // The total tab uses ViewClickHandler 9 instead of a period listener, because the total
        // has no date to step.
        total.setOnClickListener(new ViewClickHandler(this, 9, datePickerView));

        Intent intent = getIntent();
        // "reportType" takes precedence over "type". When neither is given, the day report opens.
        int period = intent.getIntExtra("reportType", intent.getIntExtra("type", 0));
        Date date = new Date(intent.getLongExtra("date", System.currentTimeMillis()));
        RadioButton[] tabs = {daily, weekly, monthly, total};
        // The index is clamped to 0-3, so an unknown type cannot index past the tab array.
        tabs[Math.max(0, Math.min(3, period))].setChecked(true);
        // setChecked does not fire the click listeners, so the report is opened here explicitly.
        openPeriod(period, date);
    }

    /** Shows the report of the period (0-3) that contains date, with its label and arrow state. */
    public void openPeriod(int period, Date date) {
        boolean isNewest;
        switch (period) {
            case 1: {
                selectedWeekStart = DateScreenUtils.startOfWeek(date);
                Calendar end = Calendar.getInstance();
                end.setTime(selectedWeekStart);
                // The label runs from the week start to six days later. For example, a start on
                // Monday the 3rd gives Monday the 3rd to Sunday the 9th.
                end.add(Calendar.DATE, 6);
                dateView.setText(DateScreenUtils.formatRelativeDate(this, selectedWeekStart.getTime()) + "  -  " + DateScreenUtils.formatRelativeDate(this, end.getTimeInMillis()));
                // Forward is disabled once the shown week is the current week or later.
                isNewest = !selectedWeekStart.before(DateScreenUtils.startOfWeekOffset(0));
                datePickerView.setVisibility(View.VISIBLE);
                reportPeriod = 1;
                showReportFragment(new WeekReportFragment());
                break;
            }
            case 2: {
                selectedMonth = DateScreenUtils.startOfMonth(date);
                dateView.setText(new SimpleDateFormat(getString(R.string.date_format_report_month), Locale.getDefault()).format(selectedMonth));
                // Forward is disabled once the shown month is the current month or later.
                isNewest = !selectedMonth.before(DateScreenUtils.monthStartOffset(0));
                datePickerView.setVisibility(View.VISIBLE);
                reportPeriod = 2;
                showReportFragment(new MonthReportFragment());
                break;
            }
            case 3:
                isNewest = true;
                // The total has no period to step, so the date bar is hidden. INVISIBLE keeps its
                // layout space, so the tabs do not move.
                datePickerView.setVisibility(View.INVISIBLE);
                reportPeriod = 3;
                showReportFragment(new TotalReportFragment());
                break;
            // Any period other than 1-3 falls back to the day report.
            default: {
                // The day is stored as its end moment and compared with today's end, so any time
                // during today counts as the newest day.
                selectedDay = DateScreenUtils.endOfDay(date);
                dateView.setText(DateScreenUtils.formatRelativeDate(this, selectedDay.getTime()));
                isNewest = !selectedDay.before(DateScreenUtils.endOfDayOffset(0));
                datePickerView.setVisibility(View.VISIBLE);
                reportPeriod = 0;
                showReportFragment(new DailyReportFragment());
                break;
            }
        }
        // The icon is swapped together with the enabled state, because a disabled ImageView keeps
        // its image.
        forwardButton.setEnabled(!isNewest);
        forwardButton.setImageDrawable(ContextCompat.getDrawable(this, isNewest ? R.drawable.time_go_forward_disable : R.drawable.time_go_forward));
    }

    /**
     * Puts the report fragment in R.id.report_fragment and keeps it in the field of its kind (the
     * others are cleared), giving it the selected date of its period.
     */
    public void showReportFragment(Fragment fragment) {
        // All four fields are cleared first, so only the field of the shown fragment stays set.
        dailyReportFragment = null;
        weekReportFragment = null;
        monthReportFragment = null;
        totalReportFragment = null;
        if (fragment instanceof DailyReportFragment) {
            dailyReportFragment = (DailyReportFragment) fragment;
            // reportDate is set before the transaction, so the fragment already has it when it
            // builds its views.
            dailyReportFragment.reportDate = selectedDay;
            // reportPeriod is also set here, so a fragment passed in directly keeps the period in
            // step.
            reportPeriod = 0;
        } else if (fragment instanceof WeekReportFragment) {
            weekReportFragment = (WeekReportFragment) fragment;
            weekReportFragment.reportDate = selectedWeekStart;
            reportPeriod = 1;
        } else if (fragment instanceof MonthReportFragment) {
            monthReportFragment = (MonthReportFragment) fragment;
            monthReportFragment.reportDate = selectedMonth;
            reportPeriod = 2;
        } else if (fragment instanceof TotalReportFragment) {
            totalReportFragment = (TotalReportFragment) fragment;
            reportPeriod = 3;
        }
        // commitAllowingStateLoss lets a switch made after onSaveInstanceState go through instead
        // of throwing. The switch may be lost if the activity is then recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.report_fragment, fragment).commitAllowingStateLoss();
    }

    /**
     * Saving or sharing the report image needs WRITE_EXTERNAL_STORAGE below API 29: explains why and
     * asks for it (ConfirmDialogAction 2 makes the request).
     */
    public static void requestStoragePermission(HistoryReportActivity1 activity) {
        // Nothing is asked on API 29 and above, or when the permission is already granted; 0 is
        // PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 29
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.report_save_permission_tip));
        builder.setPositiveButton(activity.getString(R.string.OK), new ConfirmDialogAction(2, activity));
        // Cancel only closes the dialog, and the permission stays ungranted.
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        builder.show();
    }

    @Override
    public void finish() {
        super.finish();
        // This must follow super.finish(), so the slide-out replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
