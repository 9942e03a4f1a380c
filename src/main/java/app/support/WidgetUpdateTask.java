/*
 * Runnable whose widgetType picks one of five refreshes. Type 0 works out a title for every
 * task-list widget and posts the titles with the widget ids to the main looper through
 * MultiTaskRunnable. Type 1 sends the pomodoro and short-break lengths as JSON. Types 2 and 3
 * redraw each month and today-detail widget, and every other value redraws the week widgets.
 */
package app.support;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.widget.TaskWidget;
import com.dallevia.widget.month.MonthWidget;
import com.dallevia.widget.todaydetail.TodayDetailWidget;
import com.dallevia.widget.week.WeekWidget;

import app.UserSession;
import app.report.MultiTaskRunnable;
import app.rewards.RewardHelper;
import app.model.Project;

import java.util.HashMap;

import org.json.JSONObject;

public final class WidgetUpdateTask implements Runnable {
    /**
     * 0 is the task list, 1 the settings upload, 2 month, 3 today detail, and any other value
     * week.
     */
    public final int widgetType;
    public final Context context;

    public WidgetUpdateTask(Context context, int i) {
        this.widgetType = i;
        this.context = context;
    }

    @Override
    public final void run() {
        int index = 0;
        switch (this.widgetType) {
            case 0:
                AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.context);
                // Without a widget manager nothing is updated or posted.
                if (widgetManager != null) {
                    int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(this.context, TaskWidget.class));
                    // titles[i] belongs to widgetIds[i]; the two arrays stay in step for the post
                    // below.
                    String[] titles = new String[widgetIds.length];
                    int i = 0;
                    while (i < widgetIds.length) {
                        String title  ;
                        int widgetId = widgetIds[i];
                        // Each widget remembers its own project by name, keyed by widget id.
                        String projectName = UserSession.getInstance().getWidgetProjectName(widgetId);
                        TaskStatistics.getInstance();
                        Project project = TaskStatistics.getProjectByName(projectName);
                        if (project != null && project.projectState != null) {
                            PomodoroFregment fragment = AppState.pomodoroFragment;
                        }
                        // a missing project, or one with a non-zero remoteId, falls back to Today
                        if (project == null || (project.projectState != null && project.projectState != 0)) {
                            TaskStatistics.getInstance();
                            project = TaskStatistics.getProjectByType(4000);
                            if (project != null) {
                                // The fallback project's name is saved for this widget, so the
                                // next run finds it directly instead of falling back again.
                                UserSession.getInstance().setWidgetProjectName(widgetId, project.name);
                            }
                        }
                        // without any project the widget shows Today
                        int projectType = project == null ? 4000 : project.type;
                        // Fixed types map to localized labels. Example: a widget whose saved name
                        // no longer matches any project falls back to the type 4000 project and
                        // gets the project_today label.
                        if (projectType == 4000) {
                            title = this.context.getString(R.string.project_today);
                        } else if (projectType == 4001) {
                            title = this.context.getString(R.string.project_tomorrow);
                        } else if (projectType == 4002) {
                            title = this.context.getString(R.string.project_upcoming);
                        } else if (projectType == 4003) {
                            title = this.context.getString(R.string.project_someday);
                        } else if (projectType == 4006) {
                            title = this.context.getString(R.string.project_overdue);
                        } else if (projectType == 4007) {
                            title = this.context.getString(R.string.project_thisweek);
                        } else if (projectType == 4004) {
                            title = this.context.getString(R.string.project_last7days);
                        } else if (projectType == 5003) {
                            title = this.context.getString(R.string.new_task_priority_high);
                        } else if (projectType == 5002) {
                            title = this.context.getString(R.string.new_task_priority_medium);
                        } else if (projectType == 5001) {
                            title = this.context.getString(R.string.new_task_priority_low);
                        } else if (projectType == 7000) {
                            title = this.context.getString(R.string.project_all);
                        } else if (projectType == 3000) {
                            // project is non-null here, since a null project was mapped to type
                            // 4000 above.
                            title = project.getDisplayName();
                        } else {
                            // Types 1000 and 7005 also use the project's own name; any type not
                            // listed gets an empty title.
                            title = (projectType == 1000 || projectType == 7005) ? project.getDisplayName() : "";
                        }
                        titles[i] = title;
                        i++;
                    }
                    // Widget views are updated through the main looper, and the titles array is
                    // handed over complete after the loop.
                    new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, widgetIds, widgetManager, titles, 6));
                    return;
                }
                return;
            case 1:
                PomodoroHelper.getInstance().getClass();
                // The two lengths from UserSession are serialized to a JSON object, such as
                // {"pomodoroLength":25,"shortBreakLength":5} when those settings are 25 and 5.
                HashMap params = new HashMap();
                params.put("pomodoroLength", UserSession.getInstance().getPomodoroMinutes());
                params.put("shortBreakLength", UserSession.getInstance().getBreakMinutes());
                final String payload = new JSONObject(params).toString();
                // The payload is handed to RewardHelper's startBackgroundSync with the
                // /send_settings path.
                new RewardHelper(13).startBackgroundSync(this.context, "/send_settings", payload);
                PomodoroHelper.getInstance().getClass();
                return;
            case 2:
                AppWidgetManager monthWidgetManager = AppWidgetManager.getInstance(this.context);
                int[] timeMonthWidgetIds = monthWidgetManager.getAppWidgetIds(new ComponentName(this.context, MonthWidget.class));
                int monthWidgetCount = timeMonthWidgetIds.length;
                // Each month widget is redrawn with its own id; with no widgets placed the loop
                // does not run.
                while (index < monthWidgetCount) {
                    MonthWidget.updateAppWidget(this.context, monthWidgetManager, timeMonthWidgetIds[index]);
                    index++;
                }
                return;
            case 3:
                AppWidgetManager detailWidgetManager = AppWidgetManager.getInstance(this.context);
                int[] detailWidgetIds = detailWidgetManager.getAppWidgetIds(new ComponentName(this.context, TodayDetailWidget.class));
                int detailLayoutId = TodayDetailWidget.layoutId;
                int detailWidgetCount = detailWidgetIds.length;
                // Same per-id redraw for the today-detail widgets.
                for (int detailWidgetId : detailWidgetIds) {
                    int currentDetailLayoutId = TodayDetailWidget.layoutId;
                    TodayDetailWidget.updateAppWidget(this.context, detailWidgetManager, detailWidgetId);
                }
                return;
            default:
                // Default branch: any widgetType not matched above, including negative values,
                // refreshes the week widgets.
                AppWidgetManager weekWidgetManager = AppWidgetManager.getInstance(this.context);
                int[] weekWidgetIds = weekWidgetManager.getAppWidgetIds(new ComponentName(this.context, WeekWidget.class));
                int weekLayoutId = WeekWidget.layoutId;
                int weekWidgetCount = weekWidgetIds.length;
                for (int weekWidgetId : weekWidgetIds) {
                    int currentWeekLayoutId = WeekWidget.layoutId;
                    WeekWidget.updateAppWidget(this.context, weekWidgetManager, weekWidgetId);
                }
                return;
        }
    }
}
