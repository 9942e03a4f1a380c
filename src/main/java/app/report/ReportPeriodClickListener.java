/*
 * Handles two kinds of click depending on mode. Modes 0, 1 and 2 switch the history report
 * activity to the day, week or month period. Each of them stores the period, resets the selection
 * to the current one, writes its label, sets the forward button, shows the host view and swaps in
 * the matching report fragment. Any other mode finds a public method by name that takes a View,
 * searching the host view's context and then its base contexts, caches it with its context and
 * invokes it on each click.
 */
package app.report;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevia.pomodoro.R;
import com.dallevia.share.HistoryReportActivity1;

import androidx.core.content.ContextCompat;
import logging.Logger;
import app.support.DateScreenUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

// Modes 0-2 switch the report period; any other mode resolves an android:onClick handler by name.
public final class ReportPeriodClickListener implements View.OnClickListener {

    public final int mode;

    /**
     * Holds the report activity in modes 0 to 2; in the lookup mode it starts unset and receives
     * the context on which the found method is invoked.
     */
    public Context targetContext;
    /**
     * The forward ImageView in modes 0 to 2, or the cached Method in the lookup mode, where null
     * means no search has succeeded yet.
     */
    public Object buttonOrMethod;
    /**
     * The date TextView in modes 0 to 2, or the method name String in the lookup mode.
     */
    public final Object labelOrMethodName;
    /**
     * The date picker layout made visible in modes 0 to 2, or the view whose context starts the
     * lookup and whose id is named in the warning.
     */
    public final View hostView;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                HistoryReportActivity1 activity0 = (HistoryReportActivity1) targetContext;
                activity0.reportPeriod = 0;
                // The day selection resets to what endOfDayOffset(0) returns, and the forward
                // button is disabled when that still equals a fresh call, so forward starts
                // disabled at the current day.
                activity0.selectedDay = DateScreenUtils.endOfDayOffset(0);

                TextView dateTextView0 = (TextView) labelOrMethodName;
                dateTextView0.setText(DateScreenUtils.formatRelativeDate(activity0, activity0.selectedDay.getTime()).toString());
                if (activity0.selectedDay.equals(DateScreenUtils.endOfDayOffset(0))) {
                    ((ImageView) buttonOrMethod).setEnabled(false);
                    ((ImageView) buttonOrMethod).setImageDrawable(ContextCompat.getDrawable(activity0, R.drawable.time_go_forward_disable));
                } else {
                    ((ImageView) buttonOrMethod).setEnabled(true);
                    ((ImageView) buttonOrMethod).setImageDrawable(ContextCompat.getDrawable(activity0, R.drawable.time_go_forward));
                }
                hostView.setVisibility(View.VISIBLE);
                activity0.showReportFragment(new DailyReportFragment());
                break;
            case 1:
                HistoryReportActivity1 activity1 = (HistoryReportActivity1) targetContext;
                activity1.reportPeriod = 1;
                activity1.selectedWeekStart = DateScreenUtils.startOfWeekOffset(0);
                // The week ends on the sixth day after its start at 23:59:59.999; a start on the
                // 3rd gives an end label for the 9th.
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(activity1.selectedWeekStart);
                endCalendar.add(Calendar.DATE, 6);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                endCalendar.set(Calendar.MILLISECOND, 999);

                TextView dateTextView1 = (TextView) labelOrMethodName;
                StringBuilder stringBuilder2 = new StringBuilder();

                stringBuilder2.append(DateScreenUtils.formatRelativeDate(activity1, activity1.selectedWeekStart.getTime()).toString())
                        .append("  -  ")
                        .append(DateScreenUtils.formatRelativeDate(activity1, endCalendar.getTime().getTime()).toString());
                dateTextView1.setText(stringBuilder2.toString());
                if (activity1.selectedWeekStart.equals(DateScreenUtils.startOfWeekOffset(0))) {
                    ((ImageView) buttonOrMethod).setEnabled(false);
                    ((ImageView) buttonOrMethod).setImageDrawable(ContextCompat.getDrawable(activity1, R.drawable.time_go_forward_disable));
                } else {
                    ((ImageView) buttonOrMethod).setEnabled(true);
                    ((ImageView) buttonOrMethod).setImageDrawable(ContextCompat.getDrawable(activity1, R.drawable.time_go_forward));
                }
                hostView.setVisibility(View.VISIBLE);
                activity1.showReportFragment(new WeekReportFragment());
                break;
            case 2:
                HistoryReportActivity1 activity2 = (HistoryReportActivity1) targetContext;
                activity2.reportPeriod = 2;

                activity2.selectedMonth = DateScreenUtils.monthStartOffset(0);
                // The month label pattern comes from a string resource and is applied in the
                // default locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat(activity2.getString(R.string.date_format_report_month), Locale.getDefault());

                TextView dateTextView2 = (TextView) labelOrMethodName;
                dateTextView2.setText(dateFormat.format(activity2.selectedMonth));
                if (activity2.selectedMonth.equals(DateScreenUtils.monthStartOffset(0))) {
                    ((ImageView) buttonOrMethod).setEnabled(false);
                    ((ImageView) buttonOrMethod).setImageDrawable(ContextCompat.getDrawable(activity2, R.drawable.time_go_forward_disable));
                } else {
                    ((ImageView) buttonOrMethod).setEnabled(true);
                    ((ImageView) buttonOrMethod).setImageDrawable(ContextCompat.getDrawable(activity2, R.drawable.time_go_forward));
                }
                hostView.setVisibility(View.VISIBLE);
                activity2.showReportFragment(new MonthReportFragment());
                break;
            default:
                // The search runs only while no method is cached; after a success, later clicks go
                // straight to the invoke.
                if (buttonOrMethod == null) {
                    Method bestMethodByActivityWithId = null;

                    String methodName = (String) labelOrMethodName;

                    Context context = hostView.getContext();
                    while (context != null) {
                        try {
                            // Restricted contexts are skipped, and getMethod finds only public
                            // methods, including inherited ones, so a non-public handler is never
                            // matched.
                            if (!context.isRestricted()) {
                                Method method = context.getClass().getMethod(methodName, View.class);
                                if (method != null) {
                                    bestMethodByActivityWithId = method;
                                    targetContext = context;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException e) {
                            // Failed to find method, keep searching up the hierarchy.
                        }

                        // Each ContextWrapper is unwrapped to its base context so that a handler
                        // on an enclosing context can be found; a context that is not a wrapper
                        // ends the search.
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        } else {
                            // Can't search up the hierarchy, null out and fail.
                            context = null;
                        }
                    }
                    buttonOrMethod = bestMethodByActivityWithId;

                    if (buttonOrMethod == null) {
                        int viewId = hostView.getId();
                        // The warning names the view's id only when it has one; View.NO_ID leaves
                        // that part empty.
                        String methodWithIdName = viewId == View.NO_ID ? "" : " with id '"
                                + hostView.getContext().getResources().getResourceEntryName(viewId) + "'";
                        Logger.warn("Could not find method ", methodName,
                                "(View) in a parent or ancestor Context for android:onClick "
                                + "attribute defined on view ",
                                hostView.getClass(), methodWithIdName);
                        // On failure nothing is cached, so the next click searches again.
                        return;
                    }
                }

                // Access failures and exceptions thrown by the handler are rethrown as
                // IllegalStateException with the original exception as the cause.
                try {
                    ((Method) buttonOrMethod).invoke(targetContext, v);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(
                            "Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(
                            "Could not execute method for android:onClick", e);
                }
                break;
        }
    }

    /**
     * Builds a period-switch listener; day is stored as mode, so 0, 1 or 2 selects day, week or
     * month.
     */
    public ReportPeriodClickListener(HistoryReportActivity1 activity, TextView reportDate, ImageView imageView, View datePickerLayout, int day) {
         mode = day;
         targetContext = activity;
         labelOrMethodName = reportDate;
         buttonOrMethod = imageView;
         hostView = datePickerLayout;
    }

    /**
     * Builds the lookup listener with mode 3; no method or target context is set, so the first
     * click runs the search.
     */
    public ReportPeriodClickListener(View headerView, String s) {
         mode=3;
         hostView = headerView;
         labelOrMethodName = s;
    }
}
