/*
 * Binds a list of per-day Float values into goal-completion cells, each with a ring showing the
 * value against a goal and a text with the value. The final mode field picks both the layout
 * created in onCreateViewHolder and the holder class that onBindViewHolder casts to, so the two
 * always match. The ratios, date and activity fields must be set before the adapter is attached,
 * because counting, goal lookup, sizing and label loading all read them.
 */
package app.report;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dallevia.common.font.DinAutoFontSizeTextView;
import com.dallevia.pomodoro.R;
import com.dallevia.share.RoundProgressView;

import app.focus.DailyGoalManager;
import app.support.DateScreenUtils;

import java.util.ArrayList;
import java.util.Date;

// Mode 0 shows the month goal grid, any other mode the week goal row.
public final class GoalCompletionAdapter extends RecyclerView.Adapter {
    /**
     * Final, so holders created for one mode are never handed to the other mode's bind branch,
     * where the holder cast would fail.
     */
    public final int mode;

    /**
     * One Float per cell, read by position, and the item count is its size, so leaving it null
     * fails getItemCount. In month mode a value of exactly -1 marks a cell whose ring and time are
     * hidden.
     */
    public ArrayList ratios;
    /**
     * Reference date for the goal lookup: its week end is used in week mode and its month end in
     * month mode.
     */
    public Date date;
    public FragmentActivity activity;

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return ratios.size();
            default:
                return ratios.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String string1;
        switch (mode) {
            default:
                ArrayList timeArray0 = ratios;
                timeArray0.size();
                final ReportViewHolder reportViewHolder0 = (ReportViewHolder) holder;
                // The goal for the week's end date is scaled by 60 and used as the divisor, so a
                // value v gives a ring ratio of v * 3600 / (goal * 60); v = 1.5 with a goal of 90
                // gives 5400 / 5400 = 1.0. A goal of 0 makes this float division give Infinity, or
                // NaN when v is also 0.
                int secondGoal0 = DailyGoalManager.getGoalForDate(DateScreenUtils.endOfWeek(date)) * 60;
                RoundProgressView progressView = reportViewHolder0.progress;
                TextView title = reportViewHolder0.title;
                progressView.setCircleWidth(DateScreenUtils.dpToPx(activity, 3));
                progressView.setRatio((Float) timeArray0.get(position) * 3600.0F / secondGoal0);
                // A zero value shows as "0"; any other value is formatted with %.1f in the default
                // locale, so 2.0 shows as "2.0".
                string1 = String.format("%d", 0);
                if ((Float) timeArray0.get(position) != 0.0F)
                    string1 = String.format("%.1f", timeArray0.get(position));
                reportViewHolder0.count.setText(string1);
                // Positions 0 to 5 get Monday to Saturday labels and every other position gets
                // Sunday, so the row expects position 0 to be Monday.
                switch (position) {
                    case 0:
                        title.setText(activity.getString(R.string.task_detail_repeat_mon));
                        break;
                    case 1:
                        title.setText(activity.getString(R.string.task_detail_repeat_tue));
                        break;
                    case 2:
                        title.setText(activity.getString(R.string.task_detail_repeat_wed));
                        break;
                    case 3:
                        title.setText(activity.getString(R.string.task_detail_repeat_thu));
                        break;
                    case 4:
                        title.setText(activity.getString(R.string.task_detail_repeat_fri));
                        break;
                    case 5:
                        title.setText(activity.getString(R.string.task_detail_repeat_sat));
                        break;
                    default:
                        title.setText(activity.getString(R.string.task_detail_repeat_sun));
                }
                break;
            case 0:
                ArrayList timeArray1 = ratios;
                timeArray1.size();
                final MonthGoalViewHolder monthGoalViewHolder = (MonthGoalViewHolder) holder;
                Date endMonthDate = DateScreenUtils.endOfMonth(date);
                // The month goal is read for the last day of the month containing date and scaled
                // by 60, then used in the same ratio formula as the week branch.
                int monthlyGoal = DailyGoalManager.getGoalForDate(endMonthDate);
                monthlyGoal = monthlyGoal * 60;
                RoundProgressView goalCompletionProgressView = monthGoalViewHolder.goalRatio;
                DinAutoFontSizeTextView focusTime = monthGoalViewHolder.focusTime;
                final TextView dateLabel = monthGoalViewHolder.date;
                goalCompletionProgressView.setCircleWidth(DateScreenUtils.dpToPx(activity, 3));
                goalCompletionProgressView
                        .setRatio((Float) timeArray1.get(position) * 3600.0F / monthlyGoal);
                String timeString = String.format("%d", 0);
                if ((Float) timeArray1.get(position) != 0.0F)
                    timeString = String.format("%.1f", timeArray1.get(position));

                // Only positions 0 to 6 keep a visible weekday label; later cells hide it,
                // although the switch below still assigns them the Sunday label.
                if (position >= 7) {
                    dateLabel.setVisibility(View.GONE);
                } else {
                    dateLabel.setVisibility(View.VISIBLE);
                }
                focusTime.setText(timeString);

                // A value of exactly -1 hides the time and ring with INVISIBLE rather than GONE,
                // so the cell keeps its slot in the grid. Any other value shows both again, which
                // resets a recycled holder.
                if ((Float) timeArray1.get(position) == -1.0F) {
                    focusTime.setVisibility(View.INVISIBLE);
                    goalCompletionProgressView.setVisibility(View.INVISIBLE);
                } else {
                    focusTime.setVisibility(View.VISIBLE);
                    goalCompletionProgressView.setVisibility(View.VISIBLE);
                }
                switch (position) {
                    case 0:
                        dateLabel.setText(activity.getString(R.string.task_detail_repeat_mon));
                        break;
                    case 1:
                        dateLabel.setText(activity.getString(R.string.task_detail_repeat_tue));
                        break;
                    case 2:
                        dateLabel.setText(activity.getString(R.string.task_detail_repeat_wed));
                        break;
                    case 3:
                        dateLabel.setText(activity.getString(R.string.task_detail_repeat_thu));
                        break;
                    case 4:
                        dateLabel.setText(activity.getString(R.string.task_detail_repeat_fri));
                        break;
                    case 5:
                        dateLabel.setText(activity.getString(R.string.task_detail_repeat_sat));
                        break;
                    default:
                        dateLabel.setText(activity.getString(R.string.task_detail_repeat_sun));
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            default:
                // Both layouts are searched for the same ids date, focus_time and goal_ratio, but
                // the views go into different holder classes whose fields onBindViewHolder reads.
                View view = LayoutInflater.from(activity).inflate(R.layout.goal_completion_item, parent, false);
                final ReportViewHolder reportViewHolder = new ReportViewHolder(view);
                reportViewHolder.title = view.findViewById(R.id.date);
                reportViewHolder.count = view.findViewById(R.id.focus_time);
                reportViewHolder.progress = view.findViewById(R.id.goal_ratio);
                return reportViewHolder;
            case 0:
                View view1 = LayoutInflater.from(activity).inflate(R.layout.month_goal_completion_item, parent, false);
                final MonthGoalViewHolder monthGoalViewHolder = new MonthGoalViewHolder(view1);
                monthGoalViewHolder.date = view1.findViewById(R.id.date);
                monthGoalViewHolder.focusTime = view1.findViewById(R.id.focus_time);
                monthGoalViewHolder.goalRatio = view1.findViewById(R.id.goal_ratio);
                return monthGoalViewHolder;
        }
    }

    /**
     * Both modes only forward to the superclass; no per-holder state is released here.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        String string;
        switch (mode) {
            case 0:
                super.onViewRecycled(holder);
                string = holder.getClass().toString();
                break;
            default:
                super.onViewRecycled(holder);
                string = holder.getClass().toString();
                break;
        }
    }

    /**
     * Only mode is set here; the caller must assign ratios, date and activity afterwards.
     */
    public GoalCompletionAdapter(int mode) {
        super();
        this.mode = mode;
    }
}
