/*
 * Fragment for the task report screen. It holds the state its listeners and runnables share: three
 * period selections, their anchor dates, the focus list mode, the curve adapter and the views
 * looked up from the layout. onCreateView inflates the layout, colors the three segmented groups
 * and posts ReportViewInitializer action 0 one second later; that action fills in most of these
 * fields. loadTaskList and reloadFocusTime move loading onto the shared executor. The static
 * helpers open the upgrade or login screen for listeners that hold a reference to the fragment.
 */
package app.report2;

import com.dallevia.login.LoginActivity;
import android.os.Bundle;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.rank.TaskRunnable;
import app.support.DateScreenUtils;
import app.support.ReminderNotifier;

import com.dallevia.common.SegmentedGroup;
import com.dallevia.pomodoro.R;
import com.dallevia.report.PieChart;
import com.dallevia.settings.UpgradeActivity2;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executor;

public class TaskReportFragment extends Fragment {
    public Date ratioEndDate;
    public Date ratioSpareDate;
    public Date ratioStartDate;
    /**
     * The constructor starts ratioPeriod, focusPeriod and focusListMode at 0.
     * ReportViewInitializer action 1 reads focusPeriod values 0 to 3 as day, week, month and year.
     */
    public int ratioPeriod;
    public int focusPeriod;
    /**
     * focusListMode chooses the switch label (0 task, 1 project, 2 tag) and whether project
     * statistics (mode 2) or task statistics are collected.
     */
    public int focusListMode;
    public Date ratioAnchorDate;
    /**
     * focusStartDate is the end of the daily focus range. The week, month and year starts are used
     * only for their own periods.
     */
    public Date focusStartDate;
    public Date focusMonthStart;
    public Date focusYearStart;
    public Date focusWeekStart;
    public FocusTimeAdapter focusTimeAdapter;
    public ViewPager barChartPager;
    public View rootView;
    public ProjectRatioAdapter listAdapter;
    public TextView focusDescriptionView;
    public TextView curveDescriptionView;
    public View ratioBaseView;
    /**
     * Shared by the curve radio-button listeners. They call selectPage on it and reattach it to
     * barChartPager.
     */
    public ChartPagerAdapter curveAdapter;
    public RecyclerView focusTimeRecyclerView;
    public PieChart pieChartView;
    public RecyclerView taskRecyclerView;
    public ImageView focusNoDataFlagView;
    public TextView focusNoDataView;

    public TaskReportFragment() {
        new ArrayList<>();
        this.ratioPeriod = 0;
        this.focusPeriod = 0;
        this.focusListMode = 0;
    }

    /**
     * A tap that isRapidClick flags is skipped. Otherwise the upgrade activity is started with the
     * fragment's activity as its context.
     */
    public static void showUpgradeScreen(final TaskReportFragment taskReportFragment) {
        if (!DateScreenUtils.isRapidClick()) {
            final Intent intent = new Intent(taskReportFragment.getActivity(), UpgradeActivity2.class);
            taskReportFragment.startActivity(intent);
            // The slide transition is applied only while the fragment still has an activity.
            if (taskReportFragment.getActivity() != null) {
                taskReportFragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * Opens the login screen; the report's earlier periods are only shown to signed-in users.
     */
    public static void promptLogin(final TaskReportFragment taskReportFragment) {
        // Uses the same rapid-click guard and slide transition as showUpgradeScreen.
        if (!DateScreenUtils.isRapidClick()) {
            taskReportFragment.startActivity(new Intent(taskReportFragment.getActivity(), LoginActivity.class));
            if (taskReportFragment.getActivity() != null) {
                taskReportFragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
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
    }

    /**
     * Runs ReportViewInitializer action 1 on the shared executor. Action 1 reads focusPeriod,
     * focusListMode and the matching start date, so those must be set before this call.
     */
    public final void reloadFocusTime() {
        ((Executor) ReminderNotifier.getExecutor().host).execute(new ReportViewInitializer(this, 1));
    }

    /**
     * The new empty list goes to TaskRunnable code 13 together with the fragment, and the runnable
     * is executed on the shared executor.
     */
    public final void loadTaskList() {
        final ArrayList arrayList = new ArrayList();
        ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskRunnable(this, 13, arrayList));
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        this.rootView = layoutInflater.inflate(R.layout.task_report, viewGroup, false);
        // Each of the three segmented groups gets the same selected color and text color.
        // applyColors is called only after both fields are set.
        SegmentedGroup segmentedGroup = (SegmentedGroup) this.rootView.findViewById(R.id.task_curve_segmented);
        int color = ContextCompat.getColor(this.getActivity(), R.color.bgSegmentSelected);
        int color2 = ContextCompat.getColor(this.getActivity(), R.color.textTitle);
        segmentedGroup.selectedColor = color;
        segmentedGroup.textColor = color2;
        segmentedGroup.applyColors();
        segmentedGroup = (SegmentedGroup) this.rootView.findViewById(R.id.task_report_project_ratio_segmented);
        color = ContextCompat.getColor(this.getActivity(), R.color.bgSegmentSelected);
        color2 = ContextCompat.getColor(this.getActivity(), R.color.textTitle);
        segmentedGroup.selectedColor = color;
        segmentedGroup.textColor = color2;
        segmentedGroup.applyColors();
        segmentedGroup = (SegmentedGroup) this.rootView.findViewById(R.id.focus_time_list_segmented);
        color = ContextCompat.getColor(this.getActivity(), R.color.bgSegmentSelected);
        color2 = ContextCompat.getColor(this.getActivity(), R.color.textTitle);
        segmentedGroup.selectedColor = color;
        segmentedGroup.textColor = color2;
        segmentedGroup.applyColors();
        // A Handler created here uses the main thread's looper, so action 0 runs on the main
        // thread one second after the view is returned. The fields it fills are not ready before
        // then.
        new Handler().postDelayed(new ReportViewInitializer(this, 0), 1000L);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
