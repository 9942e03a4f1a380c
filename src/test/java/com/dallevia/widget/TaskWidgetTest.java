/*
 * Drives the home-screen widgets under Robolectric, one step after another in a single test. It
 * first checks that each widget provider is registered as a receiver with provider metadata. It
 * then places the task widget, picks a project through its configure screen, and reads the rows
 * its list service builds. Next it sends a row-tap broadcast and follows the started activities
 * until the task's detail screen opens. It then feeds a finished session to the today widget, and
 * clicks the timer widget's start button. All steps share the shadow widget manager `home` and the
 * main looper, which `idle` advances.
 */
package com.dallevia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.dallevia.StartApp;
import com.dallevia.task.TaskDetailActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerNotificationActionService;
import com.dallevia.widget.focustimetoday.FocusTimeTodayWidget;
import com.dallevia.widget.month.MonthWidget;
import com.dallevia.widget.timer.DalleLia;
import com.dallevia.widget.todaydetail.TodayDetailWidget;
import com.dallevia.widget.week.WeekWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.ArrayList;

import app.UserSession;
import app.focus.FocusEvent;
import app.model.Project;
import app.model.Task2;
import app.runner.DispatchRunnable;
import app.support.TaskStatistics;
import app.ui2.PickerListAdapter;

/** J28: the home screen's widgets draw the app's rows, refresh after a session and act on taps. */
@RunWith(RobolectricTestRunner.class)
public class TaskWidgetTest {
    @Test
    public void widgetsShowTheRowsRefreshAfterASessionAndTheirButtonsAct() throws Exception {
        StartApp.launch();
        Application app = RuntimeEnvironment.getApplication();
        // Each of the six providers must carry a non-zero resource id under the
        // "android.appwidget.provider" meta-data key, so each is declared in the manifest with an
        // info file.
        for (Class<?> provider : new Class<?>[]{TaskWidget.class, FocusTimeTodayWidget.class, MonthWidget.class,
                TodayDetailWidget.class, WeekWidget.class, DalleLia.class}) {
            assertNotEquals(0, app.getPackageManager().getReceiverInfo(new ComponentName(app, provider),
                    PackageManager.GET_META_DATA).metaData.getInt("android.appwidget.provider"));
        }
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));

        // The task widget is placed; its configure screen picks "This week".
        int taskWidget = home.createWidget(TaskWidget.class, R.layout.task_widget);
        // The configure screen gets the widget id as the launcher would pass it, through
        // EXTRA_APPWIDGET_ID.
        WidgetProjectSelectorActivity selector = Robolectric.buildActivity(WidgetProjectSelectorActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, taskWidget)).setup().get();
        ListView list = selector.findViewById(R.id.list);
        ArrayList projects = ((PickerListAdapter) list.getAdapter()).items;
        int row = 0;
        // A linear scan for the "This week" entry; if the adapter lacked it, get() would throw
        // IndexOutOfBoundsException.
        while (!"id-deadline-week".equals(((Project) projects.get(row)).uuid)) {
            row++;
        }
        list.getAdapter().getView(row, null, list).findViewById(R.id.project_item_base_view).performClick();
        // Advances the main looper by 400 ms so the work the click posts can run before the saved
        // project is read.
        idle(400);
        StartApp.waitForStartup();
        assertEquals("id-deadline-week", UserSession.getInstance().getWidgetProjectName(taskWidget));
        // The factory reads the widget id from this same intent to learn which project's rows to
        // build.
        Intent adapterIntent = new Intent(app, TaskWidget.ListService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, taskWidget);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(TaskWidget.ListService.class, adapterIntent)
                .create().get().onGetViewFactory(adapterIntent);
        // onCreate has to run before getCount, or the factory has no rows loaded yet.
        rows.onCreate();
        assertEquals(5, rows.getCount());
        // apply() inflates the row's RemoteViews into a real view, so the title text can be read.
        TextView firstRow = rows.getViewAt(0).apply(app, null).findViewById(R.id.widget_task_name);
        ArrayList<String> guide = new ArrayList<>();
        for (Object task : TaskStatistics.listTasksOfProject("id-task-tasks")) {
            guide.add(((Task2) task).name);
        }
        assertTrue(guide.contains(firstRow.getText().toString()));

        // A tap on a row's title (the launcher sends the template with the row's fill-in) opens the task.
        Thread.sleep(600);
        // Both lookups call listTasksOfProject for the same project, so the index found in `guide`
        // picks the matching task only while that list keeps its order.
        Task2 first = (Task2) TaskStatistics.listTasksOfProject("id-task-tasks").get(guide.indexOf(firstRow.getText().toString()));
        // Builds by hand the intent a tapped row would send: the ACTION_ROW_TAP template plus the
        // row's fill-in extras "type" and "id".
        app.sendBroadcast(new Intent(app, TaskWidget.class).setAction(TaskWidget.ACTION_ROW_TAP).putExtra("type", 2).putExtra("id", first.uuid));
        idle(10);
        Activity shown = StartApp.follow(shadowOf(app).getNextStartedActivity());
        // Tries up to 100 rounds of a 20 ms sleep and a 10 ms looper idle, following each newly
        // started activity until a TaskDetailActivity shows up.
        for (int i = 0; i < 100 && !(shown instanceof TaskDetailActivity); i++) {
            Thread.sleep(20);
            idle(10);
            Intent next = shadowOf(shown).getNextStartedActivity();
            shown = next == null ? shown : StartApp.follow(next);
        }
        // The detail screen gets the task as a serializable "task" extra, and its uuid must match
        // the tapped row's task.
        assertEquals(first.uuid, ((Task2) shown.getIntent().getSerializableExtra("task")).uuid);

        // A finished session (its record) redraws today's numbers through "PomodoroChange".
        int today = home.createWidget(TodayDetailWidget.class, R.layout.widget_today_detail);
        assertEquals("0", text(home, today, R.id.complete_pom_num_today_value));
        // Runs dispatch kind 13 with one FocusEvent record, then idles 1600 ms of looper time so
        // the redraw it posts can run.
        new DispatchRunnable(13, new FocusEvent(1500, "", 1500, System.currentTimeMillis(), "")).run();
        idle(1600);
        assertEquals("1", text(home, today, R.id.complete_pom_num_today_value));

        // The timer widget's start button hands "ActionStart" to the timer's action service.
        int timer = home.createWidget(DalleLia.class, R.layout.timer_widget);
        // The click fires the button's pending intent, which Robolectric records as a started
        // service instead of running it.
        home.getViewFor(timer).findViewById(R.id.play_btn).performClick();
        // peek leaves the intent queued, so runServices can still handle it afterwards.
        Intent sent = shadowOf(app).peekNextStartedService();
        assertEquals(TimerNotificationActionService.class.getName(), sent.getComponent().getClassName());
        assertEquals("ActionStart", sent.getStringExtra("action"));
        StartApp.runServices();
    }

    private static String text(ShadowAppWidgetManager home, int widget, int id) {
        return ((TextView) home.getViewFor(widget).findViewById(id)).getText().toString();
    }

    /**
     * Moves the main looper's clock forward by `ms` and runs every task that falls due within that
     * time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
