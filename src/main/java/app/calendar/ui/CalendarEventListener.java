/*
 * Handles touches on events already drawn in the week view. A long press opens the pomodoro detail
 * screen for editing, a tap opens the event detail screen, and a delete callback resets the state
 * of every event section. All three reach the adapter and week view through the shared
 * CalendarViewHolder. Both open paths close the CalendarActivity's pomodoro fragment overlay
 * first, then start the detail screen for a result with request code 98 and a slide transition.
 */
package app.calendar.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.project.completed.EventInfoActivity;
import com.dallevia.project.completed.PomodoroInfoActivity;

import androidx.room.util.DBUtil;

import app.compat.EntityQuery;
import jc.DateConverter;
import app.model.EventRecord;
import app.model.PomodoroRecord;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import calendar.view.WeekViewEvent;
import calendar.view.EventClickListener;
import calendar.view.EventDeleteListener;
import calendar.view.EventLongPressListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class CalendarEventListener implements EventLongPressListener, EventClickListener, EventDeleteListener {
    /**
     * Holder that supplies the adapter, for its activity and item list, and the week view.
     * Separate listener instances share state only through it.
     */
    public final CalendarViewHolder holder;

    public CalendarEventListener(CalendarViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onEventLongPress(WeekViewEvent event) {
        // When isRapidClick returns true, the press is ignored before any lookup or screen work
        // happens.
        if (DateScreenUtils.isRapidClick()) return;

        TaskListAdapter host = holder.host;
        String uuid = event.id;

        Activity activity = host.activity;

        // The cast requires the adapter's activity to be a CalendarActivity; any other activity
        // type throws ClassCastException.
        PomodoroFregment fragment = ((CalendarActivity) activity).pomodoroFragment;
        if (fragment != null) fragment.closeOverlay();

        Intent intent = new Intent(activity, PomodoroInfoActivity.class);
        // The week-view event id is used as the pomodoro uuid. The looked-up record goes into the
        // bundle as returned, even when the lookup gives null.
        PomodoroRecord record = TaskStatistics.getInstance().getPomodoroByUuid(uuid);

        Bundle bundle = new Bundle();
        bundle.putSerializable("pomodoro", record);
        bundle.putSerializable("type", InfoActivityMode.Edit);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 98);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onEventClick(WeekViewEvent event) {
        if (DateScreenUtils.isRapidClick()) return;

        TaskListAdapter host = holder.host;
        String uuid = event.id;

        Activity activity = host.activity;

        PomodoroFregment fragment = ((CalendarActivity) activity).pomodoroFragment;
        if (fragment != null) fragment.closeOverlay();

        Intent intent = new Intent(activity, EventInfoActivity.class);

        TaskStatistics.getInstance();
        // 按 uuid 只读查询日程
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        EventRecord record;
        if (database == null) {
            record = null;
        } else {
            // Runs the query synchronously as a read-only, non-transactional block, so the calling
            // thread waits until the row is read.
            record = (EventRecord) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.eventDao().lock, true, false, new EntityQuery(uuid, 6));
        }

        // A missing database or no matching row leaves the tap with no visible effect.
        if (record != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("event", record);
            bundle.putSerializable("type", EventEditMode.Edit);
            intent.putExtras(bundle);

            activity.startActivityForResult(intent, 98);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onDeleteEvent(WeekViewEvent event) {
        TaskListAdapter host = holder.host;
        // The first adapter item holds a list of section maps, each tagged by an integer type.
        // Type 1 sections carry an EventRecord under the key event.
        ListItem listItem = (ListItem) host.items.get(0);
        ArrayList<HashMap<String, Object>> sections =
                (ArrayList<HashMap<String, Object>>) listItem.value;

        for (int i = 0; i < sections.size(); i++) {
            HashMap<String, Object> section = sections.get(i);
            // Unboxing requires every section to carry a non-null integer type. Sections of other
            // types, such as the type 0 pomodoro sections, are left untouched.
            if ((int) section.get("type") == 1) {
                EventRecord record = (EventRecord) section.get("event");
                // The event whose name equals the deleted event's id gets state 0, and every other
                // event gets state 1. With three event sections and one match, the states become
                // 0, 1, 1.
                if (((EventRecord) section.get("event")).name.equals(event.id))
                    record.state = 0;
                else
                    record.state = 1;
                section.put("event", record);
                sections.set(i, section);
                // The list is changed in place, so the put, the set and the new ListItem wrap the
                // same section objects again.
                host.items.set(0, new ListItem(1, sections));
            }
        }

        holder.weekView.D();

    }
}
