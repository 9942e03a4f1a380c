/*
 * Adapter that turns a list of ListItem rows into a day WeekView (type 1), a section title (type
 * 2) and completed task rows (type 3). A task row shows the deadline, a strike-through title and
 * reminder, remark and subtask flags. Each task bind also queues a LoadTaskRunnable of kind 12 on
 * ReminderNotifier's executor for that row. The static helpers assume the activity is a
 * CalendarActivity. autoScrollToTime nudges its recyclerView by a quarter hour when a time nears
 * an edge, selectCurrentDate reselects a date, and getPomodoroIconRes maps progress to an icon in
 * quarter steps.
 */
package app.calendar.ui;


import compat.ColorCompat;
import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alamkanak.weekview.WeekView;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.CalendarActivity;

import app.UserSession;
import androidx.core.content.ContextCompat;
import com.ldf.calendar.model.CalendarDate;
import app.dispatch2.LoadTaskRunnable;
import app.model.PomodoroRecord;
import app.model.Task2;
import app.support.DateScreenUtils;
import app.support.Preferences;
import app.support.ReminderNotifier;
import app.ui5.MultiCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final LayoutInflater inflater;
    public final Activity activity;

    /**
     * Replaced by the constructor argument, so the adapter and the caller share one list. Every
     * entry must be a ListItem.
     */
    public ArrayList items = new ArrayList();

    /**
     * Holds the moment of construction. Every bind of the calendar row moves the WeekView to it.
     */
    public Calendar calendar = Calendar.getInstance();

    public long lastRefreshTime = 0;

    public TaskListAdapter(Activity context, ArrayList items)
    {
        context.getResources().getStringArray(R.array.titles);
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {

        // Any type other than 1 or 2 becomes view type 2. For example, type 3 gives 2, and so does
        // 0.
        if (((ListItem)items.get(position)).type == 1) { //day calendar
            return 0;
        }
        else if (((ListItem)items.get(position)).type == 2) { //title
            return 1;
        }
        else { //task
            return 2;
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //viewType 0: day calendar
        //viewType 1: title
        //viewType 2: task items

        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.day_calendar_item, parent, false);
            WeekView weekView = view.findViewById(R.id.weekView);
            // The week header row is switched off inside this one-day row.
            weekView.setDrawHeaderRow(false);
            viewHolder = new CalendarViewHolder(this, view);
        }
        else if (viewType == 1) {
            view = inflater.inflate(R.layout.completed_task_title_item, parent, false);
            viewHolder = new TitleViewHolder2(view);
            ((TitleViewHolder2)viewHolder).titleView = view.findViewById(R.id.completed_tasks_item_title);
        }
        else {
            view = inflater.inflate(R.layout.task_item, parent, false);
            // subItems gets the five pomodoro buttons in order, so index i holds pomodoro_(i+1).
            viewHolder = new EventViewHolder2(view);
            ((EventViewHolder2)viewHolder).subItems = new ArrayList();

             ((EventViewHolder2)viewHolder).titleView = view.findViewById(R.id.task_name);
             ((EventViewHolder2)viewHolder).colorView = view.findViewById(R.id.task_item_base_view);
             ((EventViewHolder2)viewHolder).iconView = view.findViewById(R.id.task_complete_btn);
             ((EventViewHolder2)viewHolder).divider = view.findViewById(R.id.task_item_pomodoro);
             ((EventViewHolder2)viewHolder).background = view.findViewById(R.id.task_item_pomodoro_6);
             ((EventViewHolder2)viewHolder).timeView = view.findViewById(R.id.pomodoro_num);
             ((EventViewHolder2)viewHolder).durationView = view.findViewById(R.id.pomodoro_estimated_num);
             ((EventViewHolder2)viewHolder).statusIcon = view.findViewById(R.id.pomodoro_image_estimated);
             ((EventViewHolder2)viewHolder).dateView = view.findViewById(R.id.pomodoro_separator);
             ((EventViewHolder2)viewHolder).subItems.add((ImageButton) view.findViewById(R.id.pomodoro_1));
             ((EventViewHolder2)viewHolder).subItems.add((ImageButton) view.findViewById(R.id.pomodoro_2));
             ((EventViewHolder2)viewHolder).subItems.add((ImageButton) view.findViewById(R.id.pomodoro_3));
             ((EventViewHolder2)viewHolder).subItems.add((ImageButton) view.findViewById(R.id.pomodoro_4));
             ((EventViewHolder2)viewHolder).subItems.add((ImageButton) view.findViewById(R.id.pomodoro_5));
             ((EventViewHolder2)viewHolder).tagView = view.findViewById(R.id.task_item_deadline);
             ((EventViewHolder2)viewHolder).startIcon = view.findViewById(R.id.reminder_flag);
             ((EventViewHolder2)viewHolder).endIcon = view.findViewById(R.id.subtask_flag);
             ((EventViewHolder2)viewHolder).moreIcon = view.findViewById(R.id.remark_flag);
             ImageView playIcon = view.findViewById(R.id.task_item_play);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // These are separate ifs, not else-if. Since the types are exclusive at most one runs, and
        // an item of any other type gets a task row from getItemViewType but no binding here.
        if (((ListItem)items.get(position)).type == 1) {
            CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;
            // A new MultiCallback of kind 5 becomes the week loader on every bind of this row.
            calendarViewHolder.weekView.setWeekViewLoader(
                    new MultiCallback(5, this));
            calendarViewHolder.weekView.goToDate(calendar);
        }

        if (((ListItem)items.get(position)).type == 2) {
            TitleViewHolder2 titleViewHolder = (TitleViewHolder2)holder;
            titleViewHolder.titleView.setText((String) (((ListItem)items.get(position)).value));
        }

        if (((ListItem)items.get(position)).type == 3) {

            EventViewHolder2 eventViewHolder = (EventViewHolder2) holder;
            Task2 task2 = (Task2) (((ListItem)items.get(position)).value);
            Activity context = activity;

            // A deadline is shown after a leading space, in the description colour. Otherwise the
            // tag is hidden so a recycled row does not keep an old date.
            if (task2.deadline != null) {

                TextView tagView = eventViewHolder.tagView;
                tagView.setVisibility(View.VISIBLE);
                long dueTimestamp = task2.deadline.getTime();
                Locale.getDefault();
                tagView.setText(" " + DateScreenUtils.formatRelativeDate(context, dueTimestamp));
                tagView.setTextColor(ColorCompat.getColor(context, R.color.textDesc));
            }
            else {
                eventViewHolder.tagView.setVisibility(View.GONE);
            }

            TextView titleView = eventViewHolder.titleView;
            ImageView moreIcon = eventViewHolder.moreIcon;
            ImageView endIcon = eventViewHolder.endIcon;
            View iconView = eventViewHolder.iconView;
            ImageView startIcon = eventViewHolder.startIcon;
            // The listener receives the holder and the task, with mode 0, so it can act once the
            // title's layout is known.
            titleView.getViewTreeObserver().addOnPreDrawListener(new LineCountPreDrawListener(this, eventViewHolder, task2, 0));

            titleView.setText(task2.name);

            // setFlags replaces the whole flag set, which also clears anti-aliasing, so the next
            // line turns anti-aliasing back on.
            titleView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            titleView.getPaint().setAntiAlias(true);
            titleView.setTextColor(ColorCompat.getColor(context, R.color.textDesc));
            iconView.setBackgroundResource(R.drawable.complete_btn_done);
            // Mode 0 with the holder handles the done button. Mode 1 with the task, set below,
            // handles the row body.
            iconView.setOnClickListener(new ItemClickListener(this,0, eventViewHolder));

            // The per-row load runs off the main thread with the false flag, so binding does not
            // wait for it.
            LoadTaskRunnable backgroundItemsAdapter = new LoadTaskRunnable(12, this, task2, eventViewHolder, false);
            ((Executor) ReminderNotifier.getExecutor().host).execute(backgroundItemsAdapter);

            // All three flags are hidden first because holders are reused. Each one is then shown
            // only when the current task needs it.
            startIcon.setVisibility(View.GONE);
            endIcon.setVisibility(View.GONE);
            moreIcon.setVisibility(View.GONE);

            if (task2.reminder != null) {
                startIcon.setVisibility(View.VISIBLE);
                startIcon.setImageResource(R.drawable.reminder_small_gray);
            }

            // task2.remark must not be null, or equals throws. An empty remark keeps the remark
            // flag hidden.
            if (!task2.remark.equals("")) {
                moreIcon.setVisibility(View.VISIBLE);
            }

            if (task2.hasSubtasks) {
                endIcon.setVisibility(View.VISIBLE);
            }

            eventViewHolder.colorView.setOnClickListener(new ItemClickListener(this,1, task2));
        }

    }

    /**
     * Converts the timestamp to fractional hours of the day and compares it with the visible part
     * of the CalendarActivity's recyclerView. If the time lies within half an hour of the bottom
     * or top edge, it scrolls a quarter of an hour height in that direction. For example, 14:30
     * gives 14.5 hours.
     */
    public static void autoScrollToTime(TaskListAdapter taskListAdapter, long timeStamp, WeekView weekView) {

        Date date = new Date(timeStamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        float timeInHours = ((float)min)/60 + (float)hour;

        Activity context = taskListAdapter.activity;
        CalendarActivity activity = (CalendarActivity)context;

        int scrollOffset = activity.recyclerView.computeVerticalScrollOffset();

        int height = activity.recyclerView.getLayoutManager().getHeight();

        Preferences customPref = (Preferences) UserSession.getInstance().preferences;
        // The hour height comes from the CalendarHourHeight preference, 120 by default, converted
        // to pixels.
        float hourHeight = DateScreenUtils.dpToPx(context, customPref.getInt("CalendarHourHeight", 120));

        // The WeekView's z value is truncated to an int and used as the header's height in pixels.
        int headerOffset = (int)weekView.z;

        // scroll position below the header, in hours
        float currentPosInHour = Math.max(scrollOffset - headerOffset - DateScreenUtils.dpToPx(context, 20), 0) / hourHeight;

        // The same as timeInHours plus the header expressed in hours.
        double targetPosInHour = (timeInHours * hourHeight + headerOffset) / hourHeight;

        // Worked example with hourHeight 240 px and a view height of 1200 px (5 hours): at
        // currentPos 2, a target of 7 exceeds 5 + 2 - 0.5 = 6.5, so it scrolls 240/4 = 60 px down.
        if (targetPosInHour > height / hourHeight + currentPosInHour - 0.5) {
            // The cast happens before the division, so a height of 241.5 becomes 241, and 241 / 4
            // = 60.
            activity.recyclerView.scrollBy(0, (int) hourHeight / 4);
        }

        // This check is independent of the one above. With a 240 px hour, a target of 2.3 at
        // currentPos 2 scrolls 60 px up, because Java truncates -240/4 to -60.
        if (targetPosInHour < currentPosInHour + 0.5) {
            activity.recyclerView.scrollBy(0, (int) -hourHeight / 4);
        }

    }

    /**
     * Reselects the CalendarActivity's chosen date, or its defaultDate when no date is chosen yet.
     * Both calls pass true.
     */
    public static void selectCurrentDate(TaskListAdapter taskListAdapter) {

        Activity context = taskListAdapter.activity;
        CalendarActivity calendarActivity = (CalendarActivity) context;

        CalendarDate calendarDate = calendarActivity.selectedDate;

        if (calendarDate == null) {
            calendarActivity.selectDate(calendarActivity.defaultDate, true);
        } else {
            calendarActivity.selectDate(calendarDate, true);
        }
    }

    /**
     * Returns the full icon at progress 1 or more, and otherwise one of four quarter-step icons.
     * For example, 0.6 gives red6 and 0.1 gives red2. A NaN progress fails every comparison and
     * falls through to the full icon.
     */
    public static int getPomodoroIconRes(TaskListAdapter adapter, PomodoroRecord pomodoroRecord) {
        float percent = pomodoroRecord.getProgress();
        if (percent >= 1) {
            return R.drawable.pomodoro_small_red;
        } else {
            if (percent < 1 && percent >= (float)3/(float)4) {
                return R.drawable.pomodoro_small_red8;
            } else if (percent < (float)3/(float)4 && percent >= (float)2/(float)4) {
                return R.drawable.pomodoro_small_red6;
            } else if (percent < (float)2/(float)4 && percent >= (float)1/(float)4) {
                return R.drawable.pomodoro_small_red4;
            } else if (percent < (float)1/(float)4){
                return R.drawable.pomodoro_small_red2;
            }
        }
        return R.drawable.pomodoro_small_red;
    }

}
