package com.dallevia.project.completed;

import static com.dallevia.project.completed.CompletedActivity1Test.clickDrawerRow;
import static com.dallevia.project.completed.CompletedActivity1Test.open;
import static com.dallevia.project.completed.CompletedActivity1Test.recordPomodoro;
import static com.dallevia.project.completed.CompletedActivity1Test.row;
import static com.dallevia.project.completed.CompletedActivity1Test.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alamkanak.weekview.WeekView;
import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;
import com.dallevia.settings.UpgradeActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Date;

import app.calendar.ui.CalendarViewHolder;
import app.calendar.ui.EventEditMode;
import app.model.EventRecord;
import app.model.Task2;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import calendar.view.EventEntry;
import calendar.view.WeekViewEvent;

/**
 * J16: the drawer's "Calendar" row shows the day's pomodoro in the week view; a task dragged onto
 * it becomes a planned event (dropped on the header's week view, none); a tapped event or a
 * long-pressed pomodoro opens its editor; the event takes another task; deleting the event and
 * saving the record are premium and, unpaid, open the upgrade screen instead.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    @Test
    public void weekViewShowsPomodorosAndEventsAndOpensTheirEditors() throws Exception {
        ProjectActivity main = (ProjectActivity) StartApp.launch();
        Task2 task = (Task2) TaskStatistics.listTasksOfProject("id-task-tasks").get(0);
        String pomodoro = recordPomodoro(task.uuid, 1500);

        clickDrawerRow(main, 7001);
        CalendarActivity screen = (CalendarActivity) open(main);
        WeekView week = ((CalendarViewHolder) screen.recyclerView.findContainingViewHolder(row(screen.recyclerView, 0))).weekView;
        assertNotNull(shown(week, pomodoro));

        // A task dropped on 01:00 of today: one planned event (an unpaid user may plan today only).
        float y = week.getHeaderAreaHeight() + week.C.y + week.u0 * 1.1f;
        week.dispatchDragEvent(drop(week.Q + week.E / 4, y, task));
        settle();
        ArrayList events = TaskStatistics.listPlannedEvents(DateScreenUtils.startOfDay(new Date()), DateScreenUtils.endOfDay(new Date()));
        assertEquals(1, events.size());
        EventRecord event = (EventRecord) events.get(0);
        assertEquals(task.uuid, event.note);
        // Dropped on the header's week view instead, it plans nothing.
        WeekView header = screen.headerWeekView;
        header.dispatchDragEvent(drop(header.Q + header.E / 4, header.getHeaderAreaHeight() + header.C.y + header.u0 * 1.1f, task));
        settle();
        assertEquals(1, TaskStatistics.listPlannedEvents(DateScreenUtils.startOfDay(new Date()), DateScreenUtils.endOfDay(new Date())).size());

        // The event opens its editor; delete is premium.
        week.F1.onEventClick(shown(week, event.name));
        EventInfoActivity editor = (EventInfoActivity) open(screen);
        assertEquals(EventEditMode.Edit, editor.mode);
        assertEquals(task.uuid, editor.selectedTask.uuid);
        settle();
        row(editor.recyclerView, editor.adapter.getItemCount() - 1).performClick();
        assertEquals(UpgradeActivity2.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(TaskStatistics.getReminderByUuid(event.name));

        // Editing: another task is picked in the task row's chooser and saved (today's events are free).
        Task2 other = (Task2) TaskStatistics.listTasksOfProject("id-task-tasks").get(1);
        settle();
        row(editor.recyclerView, 1).performClick();
        settle();
        DialogFragment chooser = (DialogFragment) editor.getSupportFragmentManager().getFragments().get(0);
        clickText(chooser.getDialog().getWindow().getDecorView(), other.name);
        settle();
        editor.saveButton.performClick();
        assertEquals(other.uuid, TaskStatistics.getReminderByUuid(event.name).note);

        // The pomodoro opens its record editor; saving a changed record is premium.
        settle();
        week.G1.onEventLongPress(shown(week, pomodoro));
        PomodoroInfoActivity record = (PomodoroInfoActivity) open(screen);
        assertEquals(pomodoro, record.pomodoro.uuid);
        record.pomodoro.duration = 600;
        record.modified = true;
        record.findViewById(R.id.save_btn).performClick();
        assertEquals(UpgradeActivity2.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1500, TaskStatistics.getPomodoroByUuid(pomodoro).duration);
    }

    /** The event of the week view's last drawing with this id, or null. */
    private static WeekViewEvent shown(WeekView week, String id) {
        week.invalidate();
        week.draw(new Canvas(Bitmap.createBitmap(Math.max(1, week.getWidth()), Math.max(1, week.getHeight()), Bitmap.Config.ARGB_8888)));
        for (Object item : week.R_2) {
            EventEntry entry = (EventEntry) item;
            if (id.equals(entry.event.id)) {
                return entry.event;
            }
        }
        return null;
    }

    /** Taps the clickable view that shows the text. */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
                if (target.hasOnClickListeners()) {
                    return target.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Android's drop of a dragged task (local state) at x, y. */
    private static DragEvent drop(float x, float y, Task2 task) {
        ClipData data = ClipData.newPlainText("task", task.uuid);
        return ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
                ClassParameter.from(int.class, DragEvent.ACTION_DROP), ClassParameter.from(float.class, x), ClassParameter.from(float.class, y),
                ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f), ClassParameter.from(int.class, 0),
                ClassParameter.from(Object.class, task), ClassParameter.from(android.content.ClipDescription.class, data.getDescription()),
                ClassParameter.from(ClipData.class, data), ClassParameter.from(android.view.SurfaceControl.class, null),
                ClassParameter.from(com.android.internal.view.IDragAndDropPermissions.class, null), ClassParameter.from(boolean.class, false));
    }
}
