/*
 * Shows a month report in a fragment. onCreateView inflates the layout into rootView, and every
 * onStart runs setupViews. setupViews fills the header from UserSession, widens long titles to two
 * lines and passes the data-dependent views to jobs on the executor from ReminderNotifier. It also
 * stores the user info, app info and slogan views that captureReportBitmap later hides, so a
 * capture must come after setupViews. rootView is only valid from onCreateView until onDestroyView
 * clears it, and adjustCompareLines reads the two comparison views that setupViews assigns.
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

import com.dallevia.common.XCRoundImageView;
import com.dallevia.common.font.DinAutoFontSizeTextView;
import com.dallevia.pomodoro.R;
import com.dallevia.share.FocusTimeView;
import com.dallevia.share.HistogramView;
import com.dallevia.share.PieView;
import com.dallevia.task.CustomGridLayoutManager;

import app.UserSession;
import androidx.constraintlayout.widget.ConstraintSet;
import common.ActivityDateHolder;
import app.report2.FocusTimeAdapter;
import app.support.DateScreenUtils;
import app.support.ReminderNotifier;
import app.ui.ViewClickHandler;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executor;

public class MonthReportFragment extends BaseReportFragment {

    public boolean shouldRefresh = true;
    public View rootView;
    /**
     * Defaults to DateScreenUtils.startOfMonth of the time the fragment is constructed; the field
     * is public and mutable, so it can be replaced before setupViews reads it.
     */
    public Date reportDate = DateScreenUtils.startOfMonth(new Date());
    /**
     * Assigned in setupViews along with tasksCompareView; adjustCompareLines reads both, so it
     * must not run before setupViews.
     */
    public TextView focusTimeCompareView;
    public TextView tasksCompareView;
    public FocusTimeAdapter presenter;
    /**
     * Set by setupViews and hidden by captureReportBitmap after the bitmap is drawn, as are
     * appInfoView and sloganView.
     */
    public View userInfoView;
    public View appInfoView;
    public View sloganView;

    // Uses two lines for both comparison labels when either does not fit into half the screen width.
    public static void adjustCompareLines(MonthReportFragment monthReportFragment) {
        // getActivity() is passed to dpToPx, so the method does nothing while the fragment is
        // detached. Spare width is half the screen minus the text width minus 56dp. For example, a
        // 540px half, a 300px text and 168px (56dp at density 3) leave 72px, which fits on one
        // line.
        if (monthReportFragment.isAdded() && monthReportFragment.getActivity() != null) {
            TextPaint paint = monthReportFragment.focusTimeCompareView.getPaint();
            float desiredWidth = Layout.getDesiredWidth(monthReportFragment.focusTimeCompareView.getText(), paint);
            float spareWidth = DateScreenUtils.screenWidthPx() / 2 - desiredWidth - DateScreenUtils.dpToPx(monthReportFragment.getActivity(), 56);
            TextPaint paint2 = monthReportFragment.tasksCompareView.getPaint();
            float desiredWidth2 = Layout.getDesiredWidth(monthReportFragment.tasksCompareView.getText(), paint2);
            // Single line only when both spare widths are zero or more, so a label that later
            // shrinks goes back to one line here.
            if (!(DateScreenUtils.screenWidthPx() / 2 - desiredWidth2 - DateScreenUtils.dpToPx(monthReportFragment.getActivity(), 56) < 0.0f) && !(spareWidth < 0.0f)) {
                monthReportFragment.tasksCompareView.setLines(1);
                monthReportFragment.focusTimeCompareView.setLines(1);
                return;
            }
            monthReportFragment.tasksCompareView.setLines(2);
            monthReportFragment.focusTimeCompareView.setLines(2);
        }
    }

    /**
     * Logs an error message (used by the watch SDK's AIDL default-implementation guards).
     */
    public static void error(String message) {
        android.util.Log.e("MonthReportFragment", message);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so views are looked up again and every job in setupViews is queued
        // again each time the fragment starts.
        setupViews();
    }

    public final Bitmap captureReportBitmap()
    {
        // Needs rootView between onCreateView and onDestroyView, and a laid-out view:
        // Bitmap.createBitmap throws for a zero width or height, as before the first layout pass.
        View viewById = this.rootView.findViewById(R.id.week_fragment_view);
        Bitmap createBitmap = Bitmap.createBitmap(viewById.getWidth(), viewById.getHeight(), Bitmap.Config.ARGB_8888);
        // The canvas draws into createBitmap, so the view tree is captured exactly as it looks at
        // this moment.
        viewById.draw(new Canvas(createBitmap));
        // 8 is View.GONE. The three views are hidden only after drawing, so they still appear in
        // the returned bitmap; these fields are null until setupViews has run.
        userInfoView.setVisibility(8);
        appInfoView.setVisibility(8);
        sloganView.setVisibility(8);
        return createBitmap;
    }

    public final void setupViews() {
        this.userInfoView = this.rootView.findViewById(R.id.user_info);
        TextView userNameView = (TextView) this.rootView.findViewById(R.id.user_name);
        TextView reportDateView = (TextView) this.rootView.findViewById(R.id.report_date);
        XCRoundImageView headImageView = (XCRoundImageView) this.rootView.findViewById(R.id.head_image);

        // An empty stored name hides the label. Otherwise the stored name is Base64 text (flag 0
        // is Base64.DEFAULT) that is decoded and read as UTF-8.
        if (UserSession.getInstance().getUserName().equals("")) {
            userNameView.setVisibility(8);
        } else {
            try {
                userNameView.setText(new String(Base64.decode(UserSession.getInstance().getUserName().getBytes("UTF-8"), 0), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.reportDate);
        calendar.add(5, 6);
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        calendar.set(14, 999);
        this.reportDate.toString();
        calendar.getTime().toString();

        reportDateView.setText(DateScreenUtils.formatReportMonth(this.reportDate));

        // The avatar is read as a prefix, a comma, then Base64 image bytes. Without a comma, index
        // 1 is out of range; that exception is caught and the default image stays.
        if (!UserSession.getInstance().getAvatar().equals("")) {
            try {
                byte[] decode = Base64.decode(UserSession.getInstance().getAvatar().split(",")[1].getBytes("UTF-8"), 0);
                headImageView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e3) {
                e3.printStackTrace();
            }
        }

        // Kept in fields so adjustCompareLines can re-measure them later.
        this.focusTimeCompareView = (TextView) this.rootView.findViewById(R.id.focus_time_compare_to_last_period);
        this.tasksCompareView = (TextView) this.rootView.findViewById(R.id.tasks_compare_to_last_period);
        TextView titleFocusTimeView = (TextView) this.rootView.findViewById(R.id.titleFocusTime);
        TextView titleTasksView = (TextView) this.rootView.findViewById(R.id.titleTasks);
        // Same rule as adjustCompareLines with a 64dp allowance, but here the titles are only ever
        // raised to two lines, never set back to one. Both titles are measured with the focus-time
        // title's paint.
        TextPaint paint = titleFocusTimeView.getPaint();
        float desiredWidth = Layout.getDesiredWidth(titleFocusTimeView.getText(), paint);
        float spareWidth = DateScreenUtils.screenWidthPx() / 2 - desiredWidth - DateScreenUtils.dpToPx(getActivity(), 64);
        float desiredWidth2 = Layout.getDesiredWidth(titleTasksView.getText(), paint);
        float spareWidth2 = DateScreenUtils.screenWidthPx() / 2 - desiredWidth2 - DateScreenUtils.dpToPx(getActivity(), 64);
        if (spareWidth < 0.0f || spareWidth2 < 0.0f) {
            titleTasksView.setLines(2);
            titleFocusTimeView.setLines(2);
        }

        // The task count view is handed, with this fragment, to a d_2 job on the executor from
        // ReminderNotifier; setupViews does not fill it itself.
        DinAutoFontSizeTextView taskNumView = (DinAutoFontSizeTextView) this.rootView.findViewById(R.id.taskNum);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new androidx.fragment.app.d_2(this, 19, taskNumView));
        FocusTimeView focusTimeView = (FocusTimeView) this.rootView.findViewById(R.id.focusTime);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new androidx.fragment.app.d_2(this, 20, focusTimeView));

        // Offset for the time_text column: the width of "30" at a 10dp text size plus 2dp. For
        // example, at density 3 with "30" measuring 34px, this gives 34 + 6 = 40px.
        Paint paint2 = new Paint();
        paint2.setTextSize((float) DateScreenUtils.dpToPx(getActivity(), 10));
        int measureText = (int) (paint2.measureText("30") + ((float) DateScreenUtils.dpToPx(getActivity(), 2)));
        ConstraintLayout constraintLayout = (ConstraintLayout) this.rootView.findViewById(R.id.focus_time_record);
        ConstraintSet constraintSetHelper = new ConstraintSet();
        constraintSetHelper.clone(constraintLayout);
        // ConstraintSet.START is 6 and PARENT_ID is 0, so time_text's start is pinned to the
        // parent's start with a 24dp + measureText margin, 72 + 40 = 112px in the example above.
        // clone first copies the existing constraints so that applyTo keeps the rest of the
        // layout.
        constraintSetHelper.connect(R.id.time_text, 6, 0, 6, DateScreenUtils.dpToPx(getActivity(), 24) + measureText);
        constraintSetHelper.applyTo(constraintLayout);

        // The same measureText value goes to the ActivityDateHolder job together with this list.
        RecyclerView pomodoroRecordsView = (RecyclerView) this.rootView.findViewById(R.id.pomodoro_records);
        pomodoroRecordsView.setLayoutManager(new CustomGridLayoutManager(1, 1));
        ((Executor) ReminderNotifier.getExecutor().host).execute(new ActivityDateHolder(this, pomodoroRecordsView, measureText, 3));

        // The pie section's views, including its no-data image and text, are passed together to a
        // single ReportWorker job.
        RecyclerView focusTimeRecyclerView = (RecyclerView) this.rootView.findViewById(R.id.focus_time_recycler_view);
        ImageView noDataFlagView = (ImageView) this.rootView.findViewById(R.id.focus_time_no_data_flag);
        TextView noDataView = (TextView) this.rootView.findViewById(R.id.focus_time_no_data);
        ImageButton showInfoButton = (ImageButton) this.rootView.findViewById(R.id.show_info);
        PieView pieView = (PieView) this.rootView.findViewById(R.id.pie_view);
        FocusTimeView pieFocusTimeView = (FocusTimeView) this.rootView.findViewById(R.id.pie_focus_time_view);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new ReportWorker(this, focusTimeRecyclerView, pieView, pieFocusTimeView, noDataFlagView, noDataView, 0));
        showInfoButton.setOnClickListener(new ViewClickHandler(this, 10, showInfoButton));

        FocusTimeView avgFocusTimeView = (FocusTimeView) this.rootView.findViewById(R.id.avg_focus_time);
        avgFocusTimeView.applyAverageStyle();
        DinAutoFontSizeTextView focusDaysView = (DinAutoFontSizeTextView) this.rootView.findViewById(R.id.focus_days);
        TextView titleAvgFocusTimeView = (TextView) this.rootView.findViewById(R.id.title_avg_focus_time);
        TextView titleFocusDaysView = (TextView) this.rootView.findViewById(R.id.title_focus_days);
        // Third title pair, with an 84dp allowance; again the titles are only widened to two
        // lines.
        TextPaint paint3 = titleAvgFocusTimeView.getPaint();
        float desiredWidth3 = Layout.getDesiredWidth(titleAvgFocusTimeView.getText(), paint3);
        float spareWidth3 = DateScreenUtils.screenWidthPx() / 2 - desiredWidth3 - DateScreenUtils.dpToPx(getActivity(), 84);
        float desiredWidth4 = Layout.getDesiredWidth(titleFocusDaysView.getText(), paint3);
        float spareWidth4 = DateScreenUtils.screenWidthPx() / 2 - desiredWidth4 - DateScreenUtils.dpToPx(getActivity(), 84);
        if (spareWidth3 < 0.0f || spareWidth4 < 0.0f) {
            titleFocusDaysView.setLines(2);
            titleAvgFocusTimeView.setLines(2);
        }

        // The histogram, the focus-day count and the average view go to one MultiTaskRunnable job.
        HistogramView histogramView = (HistogramView) this.rootView.findViewById(R.id.trend_view);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new MultiTaskRunnable(this, histogramView, focusDaysView, avgFocusTimeView, 1));

        // The goal text and the actual-time list go to a MultiTaskRunnable job with a copy of
        // reportDate, so later changes to this fragment's Date object do not reach the queued job.
        TextView goalInfoView = (TextView) this.rootView.findViewById(R.id.des_goal_info);
        RecyclerView focusTimeActualView = (RecyclerView) this.rootView.findViewById(R.id.focus_time_actual);
        focusTimeActualView.setLayoutManager(new CustomGridLayoutManager(7, 1));
        ((Executor) ReminderNotifier.getExecutor().host).execute(new MultiTaskRunnable(this, new Date(this.reportDate.getTime()), goalInfoView, focusTimeActualView));

        // Assigned last; captureReportBitmap hides both of these views.
        this.appInfoView = this.rootView.findViewById(R.id.app_info);
        this.sloganView = this.rootView.findViewById(R.id.slogan);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.fragment_month_report, container, false);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference stops the fragment from holding the old view tree; setupViews and
        // captureReportBitmap need a new onCreateView before they can run again.
        this.rootView = null;
    }
}
