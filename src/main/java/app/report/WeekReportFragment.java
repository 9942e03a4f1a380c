/*
 * Shows one week's report, starting at the week that contains the moment of construction.
 * onCreateView inflates rootView, and every onStart calls bindReportData. That method fills the
 * user header and date range, picks title line counts from the screen width, and queues loader
 * tasks on the executor held by ReminderNotifier to fill counters, charts and lists.
 * captureWeekReport draws the laid-out report into a bitmap and then hides the user info, app info
 * and slogan. adjustTitleLines resizes the comparison texts once they have content.
 */
package app.report;

import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseApplication;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.common.font.DinAutoFontSizeTextView;
import com.dallevia.pomodoro.R;
import com.dallevia.share.FocusTimeView;
import com.dallevia.share.HistogramView;
import com.dallevia.share.PieView;
import com.dallevia.task.CustomGridLayoutManager;

import app.UserSession;
import app.focus.DailyGoalManager;
import app.report2.FocusTimeAdapter;
import app.support.DateScreenUtils;
import app.support.ReminderNotifier;
import androidx.constraintlayout.widget.ConstraintSet;
import app.ui.ViewClickHandler;
import common.ActivityDateHolder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

public class WeekReportFragment extends BaseReportFragment {
    public View rootView;
    /**
     * Start of the week holding the moment of construction, as returned by startOfWeek; the shown
     * range ends six days later.
     */
    public Date reportDate;
    /**
     * userInfo, appInfo and slogan are set by bindReportData and hidden by captureWeekReport, so
     * capturing requires a prior bind.
     */
    public View userInfo;
    public View appInfo;
    public View slogan;

    public FocusTimeAdapter presenter;
    public boolean needsRefresh = true;

    /**
     * Kept so the static adjustTitleLines can measure the comparison texts after bindReportData
     * has found them.
     */
    public TextView focusTimeCompareText;
    public TextView tasksCompareText;

    public WeekReportFragment() {
        reportDate = DateScreenUtils.startOfWeek(new Date());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Because this runs on every start, returning to the fragment rebinds all views and queues
        // every loader again.
        bindReportData();

    }

    public void bindReportData() {

        // Skips binding when isAdded() is false, so calling this before the view exists has no effect.
        if(!isAdded()){
            return;
        }

        // Besides being added, the fragment needs rootView from onCreateView; onDestroyView sets
        // it back to null.
        View userInfo = rootView.findViewById(R.id.user_info);
        this.userInfo = userInfo;

        TextView userName = (TextView) rootView.findViewById(R.id.user_name);
        // This local TextView shadows the reportDate field, so the date below is read through
        // this.reportDate.
        TextView reportDate = (TextView) rootView.findViewById(R.id.report_date);

        ImageView headImage = (XCRoundImageView) rootView.findViewById(R.id.head_image);

        // An empty name hides the label; otherwise the stored Base64 name is decoded as UTF-8.
        if (UserSession.getInstance().getUserName().equals("")) {
            userName.setVisibility(View.GONE);
        } else {
            try {
                String decodeName = new String(Base64.decode(UserSession.getInstance().getUserName().getBytes("UTF-8"), Base64.DEFAULT), "UTF-8");
                userName.setText(decodeName);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        // The range end is six days after the start at 23:59:59.999, the last millisecond of the
        // seventh day, so a week starting on day D ends on D+6. Calendar.add rolls months and
        // years over as needed.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.reportDate);
        calendar.add(Calendar.DATE, 6);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        this.reportDate.toString();
        calendar.getTime().toString();
        String d1 = DateScreenUtils.formatSameYearDate(BaseApplication.context, this.reportDate.getTime());
        String d2 = DateScreenUtils.formatSameYearDate(BaseApplication.context, calendar.getTime().getTime());
        // Both ends are formatted by formatSameYearDate and joined with two spaces, a dash and two
        // spaces.
        reportDate.setText(d1 + "  -  " + d2);

        // The avatar format is the same as in TotalReportFragment: only the Base64 part after the
        // first comma is decoded, and a value without a comma is skipped through the caught
        // ArrayIndexOutOfBoundsException.
        if (!UserSession.getInstance().getAvatar().equals("")) {
            try {
                byte[] bitmapArray;
                bitmapArray = Base64.decode(UserSession.getInstance().getAvatar().split(",")[1].getBytes("UTF-8"), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                headImage.setImageBitmap(bitmap);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        focusTimeCompareText = (TextView) rootView.findViewById(R.id.focus_time_compare_to_last_period);
        tasksCompareText = (TextView) rootView.findViewById(R.id.tasks_compare_to_last_period);

        TextView titleFocusTime = (TextView) rootView.findViewById(R.id.titleFocusTime);
        TextView titleTasks = (TextView) rootView.findViewById(R.id.titleTasks);
        TextPaint textPaint = titleFocusTime.getPaint();
        float textWidth = Layout.getDesiredWidth(titleFocusTime.getText(), textPaint);
        // screenWidthPx() / 2 is integer division before the cast, so a 1081px screen gives 540;
        // each title gets that half less 64dp.
        float restWidth = (float) (DateScreenUtils.screenWidthPx() / 2 - textWidth - DateScreenUtils.dpToPx(getActivity(), 64));
        float textWidth2 = Layout.getDesiredWidth(titleTasks.getText(), textPaint);
        float restWidth2 = (float) (DateScreenUtils.screenWidthPx() / 2 - textWidth2 - DateScreenUtils.dpToPx(getActivity(), 64));
        // Overflow in either title gives both two lines, keeping the pair the same height.
        if (restWidth < 0 || restWidth2 < 0) {
            titleTasks.setLines(2);
            titleFocusTime.setLines(2);
        }

        // The count and the focus time are filled by tasks queued on the ReminderNotifier
        // executor, not here.
        DinAutoFontSizeTextView taskNum = (DinAutoFontSizeTextView) rootView.findViewById(R.id.taskNum);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new androidx.fragment.app.d_2(this, 27, taskNum));

        FocusTimeView focusTime = (FocusTimeView) rootView.findViewById(R.id.focusTime);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new androidx.fragment.app.d_2(this, 28, focusTime));

        // Each weekday label is measured at 10dp with a fresh Paint; the widest one plus 2dp sets
        // the label column of the records list.
        Paint paint2 = new Paint();
        paint2.setTextSize(DateScreenUtils.dpToPx(getActivity(), 10));
        float w2 = paint2.measureText(getActivity().getString(R.string.task_detail_repeat_mon));
        float w3 = paint2.measureText(getActivity().getString(R.string.task_detail_repeat_tue));
        float w4 = paint2.measureText(getActivity().getString(R.string.task_detail_repeat_wed));
        float w5 = paint2.measureText(getActivity().getString(R.string.task_detail_repeat_thu));
        float w6 = paint2.measureText(getActivity().getString(R.string.task_detail_repeat_fri));
        float w7 = paint2.measureText(getActivity().getString(R.string.task_detail_repeat_sat));
        float w8 = paint2.measureText(getActivity().getString(R.string.task_detail_repeat_sun));

        List<Float> list = new ArrayList<>();
        list.add(w2);
        list.add(w3);
        list.add(w4);
        list.add(w5);
        list.add(w6);
        list.add(w7);
        list.add(w8);
        // The list always holds seven values, so Collections.max cannot throw
        // NoSuchElementException.
        Float textWidthMax = (Float) Collections.max(list);

        // The sum is truncated to int. For a 60.7px widest label and 2dp as 6px, the width is 66;
        // the time_text offset below then adds 24dp, for example 72 + 66 = 138px.
        final int recordsLayoutWidth = (int) (textWidthMax + DateScreenUtils.dpToPx(getActivity(), 2));
        ConstraintLayout recordsLayout = (ConstraintLayout) rootView.findViewById(R.id.focus_time_record);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(recordsLayout);
        // start of time_text to the parent's start, past the widest weekday label
        constraintSet.connect(R.id.time_text, 6, 0, 6,
                DateScreenUtils.dpToPx(getActivity(), 24) + recordsLayoutWidth);
        constraintSet.applyTo(recordsLayout);

        // The records list gets its layout manager here, and the same recordsLayoutWidth goes to
        // the ActivityDateHolder that fills it.
        RecyclerView records = (RecyclerView) rootView.findViewById(R.id.pomodoro_records);
        records.setLayoutManager(new CustomGridLayoutManager(1, 1));
        ((Executor) ReminderNotifier.getExecutor().host).execute(new ActivityDateHolder(this, records, recordsLayoutWidth, 4));

        // The pie chart, its focus-time label and the no-data image and text are all passed to one
        // ReportWorker.
        RecyclerView focusTimeRecycler = (RecyclerView) rootView.findViewById(R.id.focus_time_recycler_view);
        ImageView noFocusTime = (ImageView) rootView.findViewById(R.id.focus_time_no_data_flag);
        TextView noFocusTimeText = (TextView) rootView.findViewById(R.id.focus_time_no_data);
        ImageButton info = (ImageButton) rootView.findViewById(R.id.show_info);
        PieView pieView = (PieView) rootView.findViewById(R.id.pie_view);
        FocusTimeView pieFocusTimeView = (FocusTimeView) rootView.findViewById(R.id.pie_focus_time_view);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new ReportWorker(this, focusTimeRecycler, pieView, pieFocusTimeView, noFocusTime, noFocusTimeText, 1));

        // Clicks on the info button go to a ViewClickHandler built with this fragment and the
        // button.
        info.setOnClickListener(new ViewClickHandler(this, 11, info));


        FocusTimeView avgFocusTime = (FocusTimeView) rootView.findViewById(R.id.avg_focus_time);
        avgFocusTime.applyAverageStyle();

        DinAutoFontSizeTextView daysNum = (DinAutoFontSizeTextView) rootView.findViewById(R.id.focus_days);
        TextView titleAvg = (TextView) rootView.findViewById(R.id.title_avg_focus_time);
        TextView titleFoucsDays = (TextView) rootView.findViewById(R.id.title_focus_days);
        TextPaint textPaint1 = titleAvg.getPaint();
        float titleAvgWidth = Layout.getDesiredWidth(titleAvg.getText(), textPaint1);
        // The average and focus-days titles each get half the screen less 84dp.
        float restWidth5 = (float) (DateScreenUtils.screenWidthPx() / 2 - titleAvgWidth - DateScreenUtils.dpToPx(getActivity(), 84));
        float titleFocusDaysWidth = Layout.getDesiredWidth(titleFoucsDays.getText(), textPaint1);
        float restWidth6 = (float) (DateScreenUtils.screenWidthPx() / 2 - titleFocusDaysWidth - DateScreenUtils.dpToPx(getActivity(), 84));
        if (restWidth5 < 0 || restWidth6 < 0) {
            titleFoucsDays.setLines(2);
            titleAvg.setLines(2);
        }
        // The histogram, the focus-days count and the average focus time are filled by a single
        // MultiTaskRunnable.
        HistogramView trendView = (HistogramView) rootView.findViewById(R.id.trend_view);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new MultiTaskRunnable(this, trendView, daysNum, avgFocusTime, 4));


        TextView desGoalInfo = (TextView) rootView.findViewById(R.id.des_goal_info);
        // The daily goal for the week's last day is read in seconds and cut to whole minutes by
        // integer division: 5400 becomes 90, and anything under 60 becomes 0.
        int secondsOfDay = DailyGoalManager.getGoalForDate(DateScreenUtils.endOfWeek(this.reportDate));
        int minutesOfDay = secondsOfDay / 60;

        RecyclerView focusTimeActual = (RecyclerView) rootView.findViewById(R.id.focus_time_actual);
        focusTimeActual.setLayoutManager(new CustomGridLayoutManager(1, 0));
        desGoalInfo.setText(String.format(getString(R.string.report_share_goal_info), Integer.valueOf(minutesOfDay)));
        ((Executor) ReminderNotifier.getExecutor().host).execute(new androidx.fragment.app.d_2(this, 25, focusTimeActual));

        appInfo = rootView.findViewById(R.id.app_info);
        slogan = rootView.findViewById(R.id.slogan);
    }

    /**
     * Needs a laid-out view, because createBitmap throws when width or height is 0. The bitmap
     * includes the user info, app info and slogan, which are hidden only after drawing and then
     * stay hidden.
     */
    public Bitmap captureWeekReport() {
        View view = rootView.findViewById(R.id.week_fragment_view);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        userInfo.setVisibility(View.GONE);
        appInfo.setVisibility(View.GONE);
        slogan.setVisibility(View.GONE);
        return bitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_week_report, container, false);
        return rootView;
    }

    // Uses two lines for both comparison texts when either does not fit into half the screen width
    public static void adjustTitleLines(WeekReportFragment f) {
        // Must run after bindReportData has set both text fields. Unlike the checks in
        // bindReportData, it also resets both texts to one line, so calling it again after the
        // texts change can shrink them back.
        TextPaint textPaint = f.focusTimeCompareText.getPaint();
        float textWidth = Layout.getDesiredWidth(f.focusTimeCompareText.getText(), textPaint);
        // On a 1080px screen the half is 540; with 56dp as 168px, a 400px text leaves -28, so both
        // texts take two lines.
        float screenWidth = DateScreenUtils.screenWidthPx() / 2;
        float restWidth1 = screenWidth - textWidth - DateScreenUtils.dpToPx(f.getActivity(), 56);
        TextPaint textPaint2 = f.tasksCompareText.getPaint();
        float textWidth2 = Layout.getDesiredWidth(f.tasksCompareText.getText(), textPaint2);
        float restWidth2 = screenWidth - textWidth2 - DateScreenUtils.dpToPx(f.getActivity(), 56);
        if (restWidth2 < 0 || restWidth1 < 0) {
            f.tasksCompareText.setLines(2);
            f.focusTimeCompareText.setLines(2);
        } else {
            f.tasksCompareText.setLines(1);
            f.focusTimeCompareText.setLines(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, bindReportData and captureWeekReport cannot run until onCreateView sets
        // rootView again.
        rootView = null;
    }
}
