/*
 * Turns date picks and presses on empty week-view space into changes of the calendar screen. A
 * date pick moves the CalendarActivity's pager, title, selected day and loaded data, and resets
 * the week range when the date falls outside it. A long press on empty space appends a draft event
 * section. A start-pomodoro press appends a draft pomodoro section and also opens the pomodoro
 * detail screen in Add mode. Drafts go into the section list held in the adapter's first item.
 */
package app.calendar.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alamkanak.weekview.WeekView;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.project.completed.PomodoroInfoActivity;

import app.async.TaskMap;
import app.model.EventRecord;
import app.model.PomodoroRecord;
import app.UserSession;
import app.support.AppState;
import app.support.DateScreenUtils;
import com.ldf.calendar.model.CalendarDate;
import calendar.view.CreatePomodoroListener;
import calendar.view.DateSelectListener;
import calendar.view.EmptyViewLongPressListener;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public final class CalendarGestureListener implements DateSelectListener, EmptyViewLongPressListener, CreatePomodoroListener {

    /**
     * Shared holder that gives access to the adapter and the week view.
     */
    public final CalendarViewHolder holder;

    public CalendarGestureListener(CalendarViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        CalendarActivity activity = (CalendarActivity) holder.host.activity;

        Calendar instance = Calendar.getInstance();
        // Copying the time into a fresh Calendar means the fields below are read in the device's
        // default time zone.
        instance.setTime(calendar.getTime());
        // Calendar.MONTH is zero-based, so March (2) becomes month 3 of the CalendarDate.
        CalendarDate date = new CalendarDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
        activity.pagerAdapter.select(date);

        activity.selectedDate = date;
        // 更新标题
        activity.titleView.setText(activity.formatTitle(date));

        activity.updateSelectedDay(activity.selectedDate);
        activity.loadDate(activity.selectedDate, false);

        // 选中日期超出当前范围时重新加载
        boolean _isTriggerEvent = false;
        Date[] date_ranage = activity.dateRange;
        // The range check runs only when both bounds are set. A date before the first bound or
        // after the second resets the week range, then points the task adapter at the activity's
        // task items.
        if (date_ranage[0] != null && date_ranage[1] != null &&
                (date_ranage[0].after(calendar.getTime()) ||
                        date_ranage[1].before(calendar.getTime()))) {
            activity.resetWeekRange();
            _isTriggerEvent = true;
        }
        if (_isTriggerEvent && activity.taskAdapter != null) activity.taskAdapter.items = activity.taskItems;


    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {
        WeekView view = holder.weekView;
        TaskListAdapter host = holder.host;

        // Rapid presses are dropped after the view and adapter are read but before the list is
        // touched.
        if (DateScreenUtils.isRapidClick()) return;

        ListItem item = (ListItem) host.items.get(0);
        ArrayList sections = (ArrayList) item.value;

        String title = view.c1;
        // The draft starts half a pomodoro after the pressed time. With 25 minutes, 25 * 60000 / 2
        // = 750000 ms, which is 12.5 minutes later. The cast to long comes before the multiply, so
        // the product is computed in long.
        Date start = new Date(time.getTimeInMillis() + (long) UserSession.getInstance().getPomodoroMinutes() * 60000 / 2);
        // Duration is in seconds: 25 minutes gives 1500.
        int duration = UserSession.getInstance().getPomodoroMinutes() * 60;
        PomodoroFregment fragment = AppState.pomodoroFragment;

        EventRecord record = new EventRecord(
                null,
                title,
                null,
                start,
                true,
                duration,
                "",
                "",
                0
        );

        // Section maps use the keys event, task, project and type. Type 1 marks an event section,
        // the kind that onDeleteEvent in CalendarEventListener updates.
        AbstractMap section = new TaskMap();
        section.put("event", record);
        section.put("task", null);
        section.put("project", null);
        section.put("type", 1);

        // The draft is appended to the shared list, and the first item is replaced with a new
        // ListItem of kind 1 wrapping that same list.
        sections.add(section);
        ListItem newItem = new ListItem(1, sections);
        host.items.set(0, newItem);

        view.D();
    }

    @Override
    public void onCreatePomodoroAt(Calendar time) {
        WeekView view = holder.weekView;
        TaskListAdapter host = holder.host;

        if (DateScreenUtils.isRapidClick()) return;

        ListItem item = (ListItem) host.items.get(0);
        ArrayList sections = (ArrayList) item.value;

        // Unlike the event draft, this offset is a full pomodoro length: 25 minutes gives
        // 1,500,000 ms.
        Date start = new Date(time.getTimeInMillis() + (long) UserSession.getInstance().getPomodoroMinutes() * 60000);
        int duration = UserSession.getInstance().getPomodoroMinutes() * 60;
        PomodoroFregment fragment = AppState.pomodoroFragment;

        PomodoroRecord record = new PomodoroRecord(
                "",
                null,
                start,
                true,
                duration,
                "",
                false,
                null,
                1500
        );

        AbstractMap section = new TaskMap();
        section.put("pomodoro", record);
        section.put("task", null);
        section.put("project", null);
        // Type 0 marks a pomodoro section, keyed by pomodoro instead of event.
        section.put("type", 0);

        sections.add(section);
        ListItem newItem = new ListItem(1, sections);
        host.items.set(0, newItem);

        view.D();


        Activity activity = host.activity;

        PomodoroFregment fragment1 = ((CalendarActivity) activity).pomodoroFragment;
        if (fragment1 != null) fragment1.closeOverlay();

        Intent intent = new Intent(activity,
                PomodoroInfoActivity.class);

        // The detail screen receives a second, separate record with a random UUID, not the draft
        // section added above. Its second date is the pressed time plus one pomodoro length. Both
        // length arguments are the pomodoro length in seconds.
        PomodoroRecord pomodoro = new PomodoroRecord(UUID.randomUUID().toString(),
                new Date(),
                new Date(time.getTime().getTime() + (long) UserSession.getInstance().getPomodoroMinutes() * 60 * 1000),
                false,
                UserSession.getInstance().getPomodoroMinutes() * 60,
                "",
                true,
                "",
                UserSession.getInstance().getPomodoroMinutes() * 60);


        Bundle bundle = new Bundle();
        bundle.putSerializable("pomodoro", pomodoro);
        bundle.putSerializable("type", InfoActivityMode.Add);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 98);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
