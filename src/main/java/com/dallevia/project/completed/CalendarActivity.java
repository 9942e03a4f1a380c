package com.dallevia.project.completed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alamkanak.weekview.WeekView;
import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.task.SelectedDayView;
import com.ldf.calendar.component.CalendarAttr;
import app.calendar.pager.CalendarPagerAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.calendar.PageCallback;
import app.calendar.ui.CalendarActionRunnable;
import app.calendar.ui.CalendarAddClickListener;
import app.calendar.ui.CalendarButtonClickListener;
import app.calendar.ui.ListItem;
import app.calendar.ui.SideTaskSelectorFragment;
import app.calendar.ui.TaskListAdapter;
import app.calendar.ui.TopInsetListener;
import app.compat.TaskQueryBuilder;
import app.listener.CallbackRouter;
import app.model.EventRecord;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;
import app.project.ui.TaskWrapper;
import app.report.UiRunnable;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.ItemSpacingDecoration;
import app.support.Preferences;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.UserSession;

/**
 * The calendar screen: a month/week calendar (ldf MonthPager + CalendarPagerAdapter) over a list
 * (TaskListAdapter) whose first row is a one-day WeekView (pomodoros and planned events of the
 * loaded week, through MultiCallback 5), then a title row and the tasks completed on the selected
 * day. Toolbar: close / add pomodoro / day report / month-week switch (CalendarButtonClickListener
 * 0-3) and "plan" (CalendarAddClickListener: the side task panel in R.id.task_picker_fragment).
 * Data is loaded off the main thread (CalendarActionRunnable 0/1 → loadData → TaskDispatcher 12/13;
 * CallbackRouter's date pick → TaskWrapper 12 → TaskDispatcher 11). Results of the pomodoro /
 * event editors (requests 98, 99; result = hour + 22) and of request 100 ("uuid#startMillis#count"
 * in the intent action) go through UiRunnable (kind 4) and CalendarRefreshTask.
 */
public class CalendarActivity extends BaseActivity {
    /** Read (and never used) by TopInsetListener: R8 kept the class-initialisation read. */
    public static int statusBarOffset;

    public PomodoroFregment pomodoroFragment;
    /** The day shown; month 1-12. */
    public CalendarDate selectedDate;
    /** Today when the screen opened. */
    public CalendarDate defaultDate;
    /** A day to move to once the next load is done (wins over selectedDate), or null. */
    public CalendarDate targetDate;
    public TextView titleView;
    /** Shown by CalendarActionRunnable's default mode (unused text: the toast has its own string). */
    public String tipText;

    /** The month pager and its adapter. */
    public MonthPager calendarView;
    public CalendarPagerAdapter pagerAdapter;
    /** The calendar's container, animated between six rows (month) and one row (week). */
    public View calendarLayout;
    /** The list below the calendar. */
    public View contentLayout;
    public ProgressBar progressBar;
    /** Header-only WeekView above the list (day names), lined up with the list's WeekView by DispatchRunnable 18. */
    public WeekView headerWeekView;

    public RecyclerView recyclerView;
    public TaskListAdapter taskAdapter;
    /** The list rows: ListItem(1, week rows), ListItem(2, title), ListItem(3, Task2)... */
    public ArrayList taskItems = new ArrayList();
    /** First and last moment of the loaded week (the WeekView's events); {null, null} = nothing loaded. */
    public Date[] dateRange = new Date[2];

    public SideTaskSelectorFragment taskPickerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        this.pomodoroFragment = AppState.pomodoroFragment;
        this.defaultDate = new CalendarDate();
        // At first selectedDate is the very object defaultDate holds. The code here only ever
        // reassigns selectedDate and never changes that object.
        this.selectedDate = defaultDate;
        this.tipText = getString(R.string.calendar_tip_task_completed);

        View root = findViewById(R.id.calendar_root);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.toolbar_layout), new TopInsetListener(0));
        // The listener is set after the first inset pass may have happened. Requesting insets
        // again makes it run for the toolbar.
        ViewCompat.requestApplyInsets(root);

        this.titleView = (TextView) findViewById(R.id.title);
        titleView.setText(formatTitle(selectedDate));
        findViewById(R.id.closeBtn).setOnClickListener(new CalendarButtonClickListener(this, 0));
        findViewById(R.id.add_pomodoro_btn).setOnClickListener(new CalendarButtonClickListener(this, 1));
        findViewById(R.id.shareDailyReportBtn).setOnClickListener(new CalendarButtonClickListener(this, 2));
        findViewById(R.id.scaleBtn).setOnClickListener(new CalendarButtonClickListener(this, 3));

        // The side task panel: a dimmed cover (closes it) and the fragment container.
        View panelCover = findViewById(R.id.task_picker_base_view);
        FrameLayout panelContainer = (FrameLayout) findViewById(R.id.task_picker_fragment);
        findViewById(R.id.addPlanedEventBtn).setOnClickListener(new CalendarAddClickListener(this, panelCover, panelContainer));
        // The same listener class is used with the two views in reverse order: the cover closes
        // the panel that the plan button opens.
        panelCover.setOnClickListener(new CalendarAddClickListener(this, panelContainer, panelCover));

        this.calendarLayout = findViewById(R.id.calendar_base_view);
        this.contentLayout = findViewById(R.id.content_base_view);
        this.progressBar = (ProgressBar) findViewById(R.id.load_progress);
        this.headerWeekView = (WeekView) findViewById(R.id.calendar_timeline_header);
        // The hour height in dp defaults to 120. scrollToHour reads the same key with the same
        // default, and the two must stay in step or scrolling lands on the wrong hour.
        headerWeekView.setHourHeight(DateScreenUtils.dpToPx(this, ((Preferences) UserSession.getInstance().preferences).getInt("CalendarHourHeight", 120)));

        // Month calendar: a tapped day goes to CallbackRouter (onSelectDate / onSelectOtherMonth).
        this.calendarView = (MonthPager) findViewById(R.id.calendar_view);
        // This static field is shared by every CalendarPagerAdapter, and it is set before this one
        // is created.
        CalendarPagerAdapter.selectedDate = selectedDate;
        this.pagerAdapter = new CalendarPagerAdapter(this, new CallbackRouter(7, this), CalendarAttr.CalendarType.MONTH, new SelectedDayView(this, R.layout.selected_day));
        calendarView.setAdapter(pagerAdapter);
        calendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        calendarView.monthPageChangeListener = new PageCallback() {
            @Override
            public void onPageSelected(int position) {
                ArrayList<com.ldf.calendar.view.Calendar> pages = pagerAdapter.items;
                // The pager reuses a small ring of pages, so a position maps to page position %
                // size. With 3 pages, position 1001 uses page 2.
                com.ldf.calendar.view.Calendar page = pages.get(position % pages.size());
                // Only in month mode does the title follow the swiped page. In week mode it stays
                // on the selected day, which updateCalendar sets.
                if (page != null && pagerAdapter.state == CalendarAttr.CalendarType.MONTH) {
                    titleView.setText(formatTitle(page.getSeedDate()));
                }
            }

            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScrolled() {
            }
        };

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        setProgressVisibility(View.VISIBLE);
        // Mode 1 builds the adapter once the first load is done (TaskDispatcher 13).
        new Thread(new CalendarActionRunnable(this, 1)).start();
        // Runs on the pool alongside the first load, not after it.
        markDaysWithData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is passed on unchecked, so cancelled editors are forwarded too.
        if (requestCode == 98 || requestCode == 99 || requestCode == 100) {
            // UiRunnable's calendar kind reloads (creating the planned sessions for 100 first) and
            // posts CalendarRefreshTask 1, which scrolls to the hour in the result (hour + 22).
            ((Executor) ReminderNotifier.getExecutor().host).execute(new UiRunnable(this, requestCode, data, resultCode, 4));
            markDaysWithData();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow finish(); the exit then uses the slide animation instead of the default.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /** Marks the days with pomodoros or planned events around the selected day (TaskWrapper 14). */
    public void markDaysWithData() {
        ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskWrapper(this, 14, selectedDate));
    }

    public void setProgressVisibility(int visibility) {
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    /** Title of a day, e.g. "Thu, Mar 7". */
    public String formatTitle(CalendarDate date) {
        return DateScreenUtils.formatTaskDate(this, toDate(date).getTime());
    }

    /** The day (month 1-12) at the current time of day. */
    public static Date toDate(CalendarDate date) {
        // Calendar months are 0-based, so CalendarDate month 3 (March) becomes 2. set keeps the
        // current hour and minute. A lenient Calendar rolls an overflowing day over: April 31
        // becomes May 1.
        Calendar calendar = Calendar.getInstance();
        calendar.set(date.year, date.month - 1, date.day);
        return calendar.getTime();
    }

    /**
     * Background: loads the week of the selected day (pomodoros and planned events, for the
     * WeekView row) unless it is loaded already, and the tasks completed on the selected day; the
     * result replaces taskItems (the adapter takes it over on the main thread).
     */
    public void loadData() {
        // A pending targetDate wins over selectedDate.
        CalendarDate date = targetDate != null ? targetDate : selectedDate;
        Date day = toDate(date);
        // The range is replaced only when it is empty or the day falls outside it. A day inside
        // the loaded week keeps the WeekView on the same seven days.
        if (dateRange[0] == null || dateRange[1] == null || day.before(dateRange[0]) || day.after(dateRange[1])) {
            dateRange = new Date[]{DateScreenUtils.startOfDay(DateScreenUtils.startOfWeek(day)), DateScreenUtils.endOfWeek(day)};
        }
        // A new list is assigned rather than the old one changed, so the adapter's current list is
        // not altered off the main thread.
        this.taskItems = buildItems(this, dateRange[0], dateRange[1], day, true);
    }

    /**
     * The list rows of a day view: ListItem(1, rows of the pomodoros ("type" 0) and planned events
     * ("type" 1) from start to end, each with its "task" and "project"), then, when tasks were
     * completed on day, ListItem(2, title) and ListItem(3, Task2) per task. Without withEvents the
     * planned events are left out (the completed screen's week row shows pomodoros only).
     */
    public static ArrayList buildItems(android.content.Context context, Date start, Date end, Date day, boolean withEvents) {
        TaskStatistics.getInstance();
        ArrayList rows = new ArrayList();
        for (Object item : TaskStatistics.listPomodorosInRange(start, end)) {
            PomodoroRecord pomodoro = (PomodoroRecord) item;
            HashMap<String, Object> row = new HashMap<>();
            row.put("type", 0);
            row.put("pomodoro", pomodoro);
            putTaskAndProject(row, pomodoro.taskUuid);
            rows.add(row);
        }
        // Without withEvents an empty list is walked, which leaves only the pomodoro rows.
        for (Object item : withEvents ? TaskStatistics.listPlannedEvents(start, end) : new ArrayList()) {
            EventRecord event = (EventRecord) item;
            HashMap<String, Object> row = new HashMap<>();
            row.put("type", 1);
            row.put("event", event);
            putTaskAndProject(row, event.note);
            rows.add(row);
        }
        ArrayList items = new ArrayList();
        // Row 0 is always the WeekView row, even with no pomodoros or events. updateCalendar's
        // notifyItemChanged(0) relies on that.
        items.add(new ListItem(1, rows));
        TaskQueryBuilder completed = new TaskQueryBuilder();
        completed.completedOnly();
        // Both bounds are inclusive millis, from the day's first to its last moment.
        completed.where("COMPLETED_TIME >= ? AND COMPLETED_TIME <= ?", DateScreenUtils.startOfDay(day).getTime(), DateScreenUtils.endOfDay(day).getTime());
        ArrayList tasks = TaskStatistics.queryTasks(completed);
        // With no completed tasks, neither the title row nor any task rows are added.
        if (!tasks.isEmpty()) {
            items.add(new ListItem(2, context.getString(R.string.project_completed)));
            for (Object task : tasks) {
                items.add(new ListItem(3, task));
            }
        }
        return items;
    }

    private static void putTaskAndProject(HashMap<String, Object> row, String taskUuid) {
        // Rows with no uuid or an unknown task lack the "task" and "project" keys, so readers must
        // allow for both being missing.
        if (taskUuid == null || taskUuid.isEmpty()) {
            return;
        }
        Task2 task = TaskStatistics.getTaskByUuid(taskUuid);
        if (task == null) {
            return;
        }
        row.put("task", task);
        if (task.projectId != null && !task.projectId.isEmpty()) {
            Project project = TaskStatistics.getProjectByName(task.projectId);
            if (project != null) {
                row.put("project", project);
            }
        }
    }

    /**
     * The selected day changed in the list's WeekView (CalendarGestureListener): reloads the task
     * rows of that day (and the week when it is outside the loaded one). reloadWeek forces the week.
     */
    public void loadDate(CalendarDate date, boolean reloadWeek) {
        this.selectedDate = date;
        if (reloadWeek) {
            // An empty range makes loadData reload the week around the new day.
            dateRange = new Date[2];
        }
        // Mode 1 is used while the adapter is not yet built (the first load is unfinished),
        // otherwise mode 0.
        new Thread(new CalendarActionRunnable(this, taskAdapter == null ? 1 : 0)).start();
    }

    /** The week of the selected day is loaded again (the picked day left the loaded week). */
    public void resetWeekRange() {
        dateRange = new Date[2];
        new Thread(new CalendarActionRunnable(this, taskAdapter == null ? 1 : 0)).start();
    }

    /** Shows date as the selected day of the month calendar. */
    public void updateSelectedDay(CalendarDate date) {
        CalendarPagerAdapter.selectedDate = date;
        pagerAdapter.notifyDataChanged(date);
    }

    /** After a load: the list's WeekView moves to date and the month calendar follows. */
    public void updateCalendar(CalendarDate date, boolean refreshRow) {
        this.selectedDate = date;
        // Cleared so that the next load follows selectedDate again.
        this.targetDate = null;
        titleView.setText(formatTitle(date));
        if (taskAdapter != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(toDate(date));
            taskAdapter.calendar = calendar;
            if (refreshRow) {
                // Position 0 is the WeekView row built by buildItems.
                taskAdapter.notifyItemChanged(0);
            }
        }
        updateSelectedDay(date);
    }

    /** Selects date everywhere (month calendar, list, title) and loads its rows. */
    public void selectDate(CalendarDate date, boolean refreshRow) {
        updateCalendar(date, refreshRow);
        // The week is kept here; loadData reloads it only when the date falls outside it.
        loadDate(date, false);
    }

    /** Scrolls the list so that the given hour of the day view is at the top. */
    public void scrollToHour(int hour) {
        int hourHeight = DateScreenUtils.dpToPx(this, ((Preferences) UserSession.getInstance().preferences).getInt("CalendarHourHeight", 120));
        // Scrolling to the top first makes the later offset count from row 0's top. The post waits
        // for that layout. For example, hour 9 at 120 dp on a density-2 screen scrolls by 9 × 240
        // = 2160 px. A negative hour stays at the top.
        recyclerView.scrollToPosition(0);
        recyclerView.post(() -> recyclerView.scrollBy(0, Math.max(0, hour) * hourHeight));
    }
}
