/*
 * Shows one day's focus report in a fragment. The layout is inflated in onCreateView, and
 * populateViews runs on every onStart. populateViews fills in the user's name, avatar and date,
 * and sets the title line counts. It then submits the task count, focus time, pomodoro records,
 * focus list and goal progress jobs to the Executor held by ReminderNotifier. For a signed-in
 * account viewing today it also shows a ranking card, using a stored rank, the rankText field or a
 * server request. ReportActionClickListener turns the user, app and slogan views on before
 * sharing, and getReportBitmap captures the layout and turns them off again.
 */
package app.report;

import okhttp3.Request;
import okhttp3.OkHttpClient;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.d_2;
import androidx.recyclerview.widget.RecyclerView;

import app.UserSession;
import app.focus.DailyGoalManager;
import app.pomodoro.report.ReportManager;
import app.report2.FocusTimeAdapter;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.Preferences;
import app.support.ReminderNotifier;
import app.support.ServerUrlSwitcher;
import app.ui.ViewClickHandler;

import com.dallevia.common.BaseApplication;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.common.font.DinAutoFontSizeTextView;
import com.dallevia.common.font.DinCondTextView;
import com.dallevia.pomodoro.R;
import com.dallevia.share.FocusTimeView;
import com.dallevia.share.PomodoroRecordsView;
import com.dallevia.share.RoundProgressView;


import util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Date;
import java.util.concurrent.Executor;

public class DailyReportFragment extends BaseReportFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView. populateViews and getReportBitmap
     * dereference it, so they only work while the fragment's view exists.
     */
    public View rootView;
    /**
     * The day being reported. It defaults to the moment the fragment was constructed. It picks the
     * daily goal that is read, and the ranking card appears only when this falls on today.
     */
    public Date reportDate = new Date();
    public FocusTimeAdapter reportPresenter;
    public boolean dataLoaded = true;
    /**
     * When non-null, populateViews shows this text as the rank and sends no server request.
     */
    public String rankText;
    public View rankingView;
    public View userInfoView;
    public View appInfoView;
    /**
     * These three views are looked up in populateViews, so they stay null until the first onStart.
     * Callers that toggle them must run after that.
     */
    public View sloganView;

    // Renders the report into a bitmap, then hides the views that are only shown for sharing.
    public final Bitmap getReportBitmap() {
        View view = this.rootView.findViewById(R.id.daily_fragment_view);
        // The bitmap takes the view's current laid-out size. A view not yet measured has width or
        // height 0, and Bitmap.createBitmap rejects that with an exception.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(returnedBitmap));
        // The views are hidden only after draw, so they appear in the captured image but go back
        // off screen once the capture is done.
        this.userInfoView.setVisibility(View.GONE);
        this.appInfoView.setVisibility(View.GONE);
        this.sloganView.setVisibility(View.GONE);
        return returnedBitmap;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.fragment_daily_report, container, false);
        return this.rootView;
    }

    public final void populateViews() {
        this.userInfoView = this.rootView.findViewById(R.id.user_info);
        TextView userName = (TextView) this.rootView.findViewById(R.id.user_name);
        TextView reportDateTextView = (TextView) this.rootView.findViewById(R.id.report_date);
        XCRoundImageView headImageView = (XCRoundImageView) this.rootView.findViewById(R.id.head_image);
        // An empty stored name hides the name view instead of decoding it.
        if (UserSession.getInstance().getUserName().equals("")) {
            userName.setVisibility(View.GONE);
        } else {
            try {
                // The stored user name is Base64 text. It is decoded to bytes, and those bytes are
                // read back as a UTF-8 string.
                userName.setText(new String(Base64.decode(UserSession.getInstance().getUserName().getBytes("UTF-8"), Base64.DEFAULT), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        reportDateTextView.setText(DateScreenUtils.formatTaskDate(BaseApplication.context, this.reportDate.getTime()));

        if (!UserSession.getInstance().getAvatar().equals("")) {
            try {
                // The avatar is expected as two comma-separated parts, with Base64 image data
                // after the comma. With no comma, split returns one element, so index 1 throws
                // ArrayIndexOutOfBoundsException; the catch then leaves the default image in
                // place.
                byte[] decodedString = Base64.decode(UserSession.getInstance().getAvatar().split(",")[1].getBytes("UTF-8"), Base64.DEFAULT);
                headImageView.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e3) {
                e3.printStackTrace();
            }

        }
        TextView titleFocusTime = (TextView) this.rootView.findViewById(R.id.titleFocusTime);
        TextView titleTasks = (TextView) this.rootView.findViewById(R.id.titleTasks);
        TextPaint titleFocusTimePaint = titleFocusTime.getPaint();
        float focusTimePaintWidth = Layout.getDesiredWidth(titleFocusTime.getText(), titleFocusTimePaint);
        // Free space is half the screen width, minus the title's text width, minus 64 dp. Example:
        // a 1080 px screen gives 540; a 400 px title and 64 dp at density 3 (192 px) leave 540 -
        // 400 - 192 = -52, which is negative.
        float spaceLeftFocusTime = (((float) (DateScreenUtils.screenWidthPx() / 2)) - focusTimePaintWidth) - ((float) DateScreenUtils.dpToPx(this.getActivity(), 64));
        // Both widths are measured with titleFocusTime's paint.
        float tasksPaintWidth = Layout.getDesiredWidth(titleTasks.getText(), titleFocusTimePaint);
        float spaceLeftTasks = (((float) (DateScreenUtils.screenWidthPx() / 2)) - tasksPaintWidth) - ((float) DateScreenUtils.dpToPx(this.getActivity(), 64));

        // Titles that don't fit in half the screen wrap onto two lines.
        if (spaceLeftFocusTime < 0.0f || spaceLeftTasks < 0.0f) {
            titleTasks.setLines(2);
            titleFocusTime.setLines(2);
        }

        // Each job is built with this fragment and the view it fills, and is run by the Executor
        // stored in ReminderNotifier's host field. Writes from ReportUpdater to such a view first
        // check isAdded.
        d_2 taskRunnable = new d_2(this, 14, (DinAutoFontSizeTextView) this.rootView.findViewById(R.id.taskNum));
        ReminderNotifier taskNumExecutor = ReminderNotifier.getExecutor();
        ((Executor)taskNumExecutor.host).execute(taskRunnable);

        d_2 focusTimeRunnable = new d_2(this, 15, (FocusTimeView) this.rootView.findViewById(R.id.focusTime));
        ReminderNotifier focusTimeExecutor = ReminderNotifier.getExecutor();
        ((Executor)focusTimeExecutor.host).execute(focusTimeRunnable);

        d_2 taskPomodoroRunnable = new d_2(this, 13, (PomodoroRecordsView) this.rootView.findViewById(R.id.pomodoro_records));
        ReminderNotifier pomodoroExecutor = ReminderNotifier.getExecutor();
        ((Executor)pomodoroExecutor.host).execute(taskPomodoroRunnable);

        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.focus_time_recycler_view);
        ImageView noDataFlagView = (ImageView) this.rootView.findViewById(R.id.focus_time_no_data_flag);
        TextView noDataTextView = (TextView) this.rootView.findViewById(R.id.focus_time_no_data);

        // This job receives the recycler view together with the no-data image and the no-data
        // text.
        MultiTaskRunnable report2ProductsInitHelper = new MultiTaskRunnable(this, recyclerView, noDataFlagView, noDataTextView, 0);
        ReminderNotifier focusListExecutor = ReminderNotifier.getExecutor();
        ((Executor)focusListExecutor.host).execute(report2ProductsInitHelper);

        final ImageButton showInfoView = (ImageButton) this.rootView.findViewById(R.id.show_info);
        // The click handler receives the button itself as well as this fragment.
        showInfoView.setOnClickListener(new ViewClickHandler(this, 8, showInfoView));

        RoundProgressView goalPercentProgress = (RoundProgressView) this.rootView.findViewById(R.id.goal_percent_progress);
        TextView desGoalInfo = (TextView) this.rootView.findViewById(R.id.des_goal_info);
        TextView completedPercent = (TextView) this.rootView.findViewById(R.id.completed_percent);
        TextView focusGoalTime = (TextView) this.rootView.findViewById(R.id.focus_goal_time);
        FocusTimeView focusTimeActual = (FocusTimeView) this.rootView.findViewById(R.id.focus_time_actual);

        // Integer division drops the remainder, so a goal of 150 gives 2. The same whole number
        // fills both the goal text and the hour text.
        int goalTime = DailyGoalManager.getGoalForDate(this.reportDate) / 60;
        desGoalInfo.setText(String.format(getString(R.string.report_share_goal_info), new Object[]{Integer.valueOf(goalTime)}));
        focusGoalTime.setText(String.format(getString(R.string.report_focus_time_hour), Integer.valueOf(goalTime)));
        // The loader gets the rounded goal plus the progress ring, the percent text and the
        // actual-time view to fill.
        BarChartLoader barChartLoader = new BarChartLoader(this, goalTime, goalPercentProgress, completedPercent, focusTimeActual);
        ReminderNotifier goalExecutor = ReminderNotifier.getExecutor();
        ((Executor)goalExecutor.host).execute(barChartLoader);

        rankingView = this.rootView.findViewById(R.id.ranking_view);
        // The ranking card shows only when an account is set and the report date is today. Every
        // other case hides it.
        if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            rankingView.setVisibility(View.GONE);
        } else {
            if (!DateUtils.isToday(reportDate.getTime())) {
                rankingView.setVisibility(View.GONE);
            } else {
                rankingView.setVisibility(View.VISIBLE);
                XCRoundImageView rankHeadImageView = (XCRoundImageView) this.rootView.findViewById(R.id.rank_head_image);
                if (!UserSession.getInstance().getAvatar().equals("")) {
                    try {
                        // This repeats the header's avatar decode for the ranking card's image,
                        // with the same handling when there is no comma.
                        byte[] decodedString = Base64.decode(UserSession.getInstance().getAvatar().split(",")[1].getBytes("UTF-8"), Base64.DEFAULT);
                        rankHeadImageView.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                    } catch (UnsupportedEncodingException e2) {
                        e2.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e3) {
                        e3.printStackTrace();
                    }
                }

                TextView rankUserName = (TextView) this.rootView.findViewById(R.id.rank_user_name);
                try {
                    // Unlike the header, there is no empty-name check here. An empty name decodes
                    // to an empty string.
                    rankUserName.setText(new String(Base64.decode(UserSession.getInstance().getUserName().getBytes("UTF-8"), Base64.DEFAULT), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    rankUserName.setText("--");
                }

                DinCondTextView rankNumView = (DinCondTextView)this.rootView.findViewById(R.id.rank_num);
                DinCondTextView rankTotalFocusTime = (DinCondTextView)this.rootView.findViewById(R.id.total_focus_time);
                d_2 totalFocusTimeRunnable = new d_2(this, 11, rankTotalFocusTime);
                ReminderNotifier totalFocusExecutor = ReminderNotifier.getExecutor();
                ((Executor)totalFocusExecutor.host).execute(totalFocusTimeRunnable);

                // The stored rank is shown first, with 0 meaning none. For example, 12 gives
                // "NO.12" and 0 gives "NO.--".
                int pomodoroTimeRank = ((Preferences) UserSession.getInstance().preferences).getInt("PomodoroTimeRank", 0);
                if (pomodoroTimeRank != 0) {
                    rankNumView.setText("NO." + String.valueOf(pomodoroTimeRank));
                } else {
                    rankNumView.setText("NO.--");
                }

                // A non-null rankText replaces the stored rank at once. Otherwise the stored text
                // stays until the request's callback runs.
                if (rankText != null) {
                    rankNumView.setText("NO." + rankText);
                } else {
                    // Ask the server for the current rank.
                    OkHttpClient.Builder httpClient = HttpClientHolder.newBuilder();
                    OkHttpClient callAdapter = httpClient.build();
                    CookieManager cookieManager = new CookieManager();
                    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                    Request.Builder rankRequest = new Request.Builder();
                    // The URL is built from the server URL selected in ServerUrlSwitcher and the
                    // session's user id, sent as a GET query.
                    rankRequest.url(ServerUrlSwitcher.currentServerUrl + "v61/rank/getPomodoroTimeRank?userId=" + UserSession.getInstance().getUserId());
                    rankRequest.get();
                    // enqueue runs the call asynchronously. The ReportManager callback is given
                    // rankNumView.
                    callAdapter.newCall(rankRequest.build()).enqueue(new ReportManager(this, 3, rankNumView));
                }
            }
        }
        // These are assigned on every path, including when the ranking card is hidden, so
        // getReportBitmap can always toggle them.
        this.appInfoView = this.rootView.findViewById(R.id.app_info);
        this.sloganView = this.rootView.findViewById(R.id.slogan);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs on every start, so returning to the fragment re-reads the session and submits
        // every job again.
        this.populateViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference after the view is destroyed means populateViews and
        // getReportBitmap must not run until onCreateView sets it again.
        this.rootView = null;
    }
}
