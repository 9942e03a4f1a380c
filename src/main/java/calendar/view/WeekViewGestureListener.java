/*
 * Routes GestureDetector callbacks to one widget, chosen by gestureType: 0 a WeekView, 1 a
 * HistogramView, 2 a ButtonViewHolder, 3 a BarChart. Other types, and gestures a type does not
 * handle, get the default SimpleOnGestureListener behaviour. For the week view, onDown stops B and
 * resets U1 and V1 to 1. onScroll then fixes a direction in U1 and moves C within bounds, and
 * onFling copies U1 into V1 and flings from C, in that order. Confirmed taps and long presses
 * hit-test the view's event entries, then either call the view's listeners or change stored
 * reminders and the calendar list.
 */
package calendar.view;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.emoji2.text.o_2;

import com.alamkanak.weekview.WeekView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.report.BarChart;
import com.dallevia.share.HistogramView;

import app.UserSession;
import app.async.TaskMap;
import app.calendar.ui.CallbackHolder;
import app.calendar.ui.CalendarActionRunnable;
import app.calendar.ui.CalendarEventListener;
import app.calendar.ui.CalendarGestureListener;
import app.calendar.ui.CalendarViewHolder;
import app.calendar.ui.ListItem;
import app.calendar.ui.TaskListAdapter;
import app.support.AppState;
import app.support.TaskStatistics;
import app.sync.SyncManager2;

import app.model.EventRecord;
import app.model.Project;
import app.model.Task2;

import util.Strings;

import zoom.ButtonViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;

public final class WeekViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Selects the widget branch in every callback: 0 WeekView, 1 HistogramView, 2
     * ButtonViewHolder, 3 BarChart. target must be an instance of the matching class, or the cast
     * throws.
     */
    public final int gestureType;
    public final Object target;

    public WeekViewGestureListener(int gestureType, Object target) {
        this.gestureType = gestureType;
        this.target = target;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (gestureType) {
            case 0: // WeekView
                WeekView weekView = (WeekView) target;
                weekView.w();
                return false;

            case 1: // HistogramView
                int histogramD = HistogramView.touchState;
                HistogramView histogramView = (HistogramView) target;
                // Tapping the bar that is already selected clears the selection to -1; any other
                // tap selects the index under x. E.g. with selectedIndex 2, a tap on index 4 gives
                // 4, and a second tap there gives -1. invalidate then redraws.
                if (HistogramView.indexAt(histogramView, e.getX()) == histogramView.selectedIndex) {
                    histogramView.selectedIndex = -1;
                } else {
                    histogramView.selectedIndex = HistogramView.indexAt(histogramView, e.getX());
                }
                histogramView.invalidate();
                return true;

            case 3: // BarChart
                int barG = BarChart.touchState;
                BarChart barChart = (BarChart) target;
                // The same toggle as the histogram: a tap on the selected index clears it to -1,
                // otherwise the tapped index is selected.
                if (BarChart.indexAt(barChart, e.getX()) == barChart.selectedIndex) {
                    barChart.selectedIndex = -1;
                } else {
                    barChart.selectedIndex = BarChart.indexAt(barChart, e.getX());
                }
                barChart.invalidate();
                return true;

            default:
                return super.onSingleTapUp(e);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (gestureType) {
            case 0: // WeekView
                WeekView weekView = (WeekView) target;
                // These two view values bound the size of the square action zones computed for
                // entries that show actions.
                int minHeight = weekView.o0_3;
                int maxHeight = weekView.q0;
                weekView.w();

                // Trigger event click.
                ArrayList eventRects = weekView.R_2;
                // The first pass needs both the entry list R_2 and the click listener F1; without
                // either, it goes straight to the d check and the second list.
                if (eventRects != null && weekView.F1 != null) {
                    // Reverses the view's own list in place, so entries are checked from the last
                    // toward the first, and the list keeps the reversed order afterwards.
                    Collections.reverse(eventRects);
                    int size = eventRects.size();
                    for (int i = 0; i < size; i++) {
                        EventEntry event = (EventEntry) eventRects.get(i);
                        // Entries without actions are skipped when the id equals a1, when the rect
                        // is null, or when WeekView.c rejects the tap. The first entry that passes
                        // ends the whole method.
                        if (!weekView.a1.equals(event.event.id) && !event.showsActions && event.rect != null && WeekView.c(weekView, event.rect, e)) {
                            boolean isSelected = weekView.C(event.rect, e);
                            // When d is true, the tap is consumed here with no callback, even on a
                            // hit.
                            if (WeekView.d(weekView)) {
                                return super.onSingleTapConfirmed(e);
                            }
                            if (isSelected) {
                                // Hand the event's task to the pomodoro timer, or let the activity handle it
                                CalendarGestureListener listener = (CalendarGestureListener) weekView.R1;
                                TaskStatistics.getInstance().getClass();
                                // The reminder's note holds the uuid of its task, and that task
                                // decides between the timer and the activity below.
                                EventRecord reminder = TaskStatistics.getReminderByUuid(event.event.id);
                                TaskStatistics taskStatistics = TaskStatistics.getInstance();
                                String taskId = reminder.note;
                                taskStatistics.getClass();
                                Task2 task = TaskStatistics.getTaskByUuid(taskId);
                                // Only a task that exists, has a status other than 1 and is not
                                // completed goes to the pomodoro fragment. Otherwise the activity
                                // runs CalendarActionRunnable with code 2 on the UI thread.
                                if (task != null && task.status != 1 && !task.completed) {
                                    TimerService timerService;
                                    // If this task is already the session's current task and the
                                    // timer service is in state 2, nothing is restarted and only
                                    // o_2(21) is posted after 200 ms. Otherwise the fragment
                                    // starts the task and posts o_2(22). A null fragment skips
                                    // both.
                                    if (task.uuid.equals(UserSession.getInstance().getCurrentTaskId()) && (timerService = AppState.timerService) != null && timerService.state == 2) {
                                        if (AppState.pomodoroFragment != null) {
                                            new Handler().postDelayed(new o_2(21), 200L);
                                        }
                                    } else {
                                        PomodoroFregment fragment = AppState.pomodoroFragment;
                                        if (fragment != null) {
                                            fragment.startTask(task);
                                            new Handler().postDelayed(new o_2(22), 200L);
                                        }
                                    }
                                } else {
                                    CalendarActivity activity = (CalendarActivity) listener.holder.host.activity;
                                    activity.runOnUiThread(new CalendarActionRunnable(activity, 2));
                                }
                            } else {
                                // When C returns false, the tap is an ordinary click on the
                                // original event, with the standard click sound.
                                weekView.F1.onEventClick(event.originalEvent);
                                weekView.playSoundEffect(0);
                            }
                            return super.onSingleTapConfirmed(e);
                        }
                        // For entries that show actions, the tap is matched against two action
                        // zones at the rect's right edge; anywhere else it is treated as a click.
                        if (!weekView.a1.equals(event.event.id) && event.showsActions && WeekView.c(weekView, event.rect, e)) {
                            Objects.toString(event.event);
                            String string = event.event.id;
                            // An entry whose id equals c1 takes the tap without any action.
                            if (string.equals(weekView.c1)) {
                                return super.onSingleTapConfirmed(e);
                            }

                            RectF rect = event.rect;
                            // Zone size is the rect height, capped at maxHeight and raised to at
                            // least minHeight. E.g. with bounds 40 and 80 and a rect from top 100
                            // to bottom 220 with right 500, the size is 80. The first zone is x in
                            // (340, 420) and the second x in (420, 500), both with y in (120,
                            // 200).
                            float min = Math.max(Math.min(maxHeight, rect.bottom - rect.top), minHeight);
                            boolean isTop = e.getX() < rect.right - min && e.getX() > rect.right - min * 2.0f;
                            float f2 = rect.top;
                            boolean isMid1 = e.getY() > (f2 + rect.bottom - min) / 2.0f && e.getY() < (f2 + rect.bottom + min) / 2.0f;
                            boolean isTopResize = isTop && isMid1;

                            RectF rect2 = event.rect;
                            boolean isBottom = e.getX() < rect2.right && e.getX() > rect2.right - min;
                            float f3 = rect2.top;
                            boolean isMid2 = e.getY() > (f3 + rect2.bottom - min) / 2.0f && e.getY() < (f3 + rect2.bottom + min) / 2.0f;
                            boolean isBottomResize = isBottom && isMid2;

                            // The zone two sizes in from the right edge duplicates the event, the
                            // zone at the edge deletes it, and any other spot is a normal click.
                            if (isTopResize) {
                                CalendarViewHolder calendarViewHolder = ((CallbackHolder) weekView.P1).callback;
                                TaskStatistics taskStatistics = TaskStatistics.getInstance();
                                taskStatistics.getClass();
                                EventRecord reminderByUuid = TaskStatistics.getReminderByUuid(string);
                                // The copy ends after the original's end plus the default minutes and its seconds
                                Date time2 = new Date((UserSession.getInstance().getBreakMinutes() * 60 + reminderByUuid.progress) * 1000L + reminderByUuid.endDate.getTime());
                                String uuid = UUID.randomUUID().toString();
                                Date time = reminderByUuid.startDate;
                                // The copy gets a new random uuid and keeps the original's start,
                                // progress, note (the task uuid) and memo; only its end moves.
                                EventRecord event_copy = new EventRecord(null, uuid, time, time2, false, reminderByUuid.progress, reminderByUuid.note, reminderByUuid.memo, 0);
                                // A failed save is swallowed; the copy is still added to the list
                                // and the analytics events are still logged.
                                try {
                                    TaskStatistics.getInstance().getClass();
                                    TaskStatistics.saveReminder(event_copy);
                                } catch (Exception ignored) {
                                }
                                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(calendarViewHolder.host.activity);
                                mFirebaseAnalytics.logEvent("创建日程", null);
                                mFirebaseAnalytics.logEvent("创建日程一复制创建", null);
                                SyncManager2.instance.scheduleDelayedSync();

                                // 更新复制的这条日程的场景
                                ArrayList reminderArray1 = (ArrayList) ((ListItem) calendarViewHolder.host.items.get(0)).value;
                                int i2 = 0;
                                while (i2 < reminderArray1.size()) {
                                    HashMap reminderHashMap = (HashMap) reminderArray1.get(i2);
                                    // Rows of type 1 are matched by their event's name against the
                                    // tapped event id; each match gets state 1 and is saved again.
                                    if (((Integer) reminderHashMap.get("type")).intValue() == 1 && ((EventRecord) reminderHashMap.get("event")).name.equals(string)) {
                                        EventRecord event2 = (EventRecord) reminderHashMap.get("event");
                                        event2.state = 1;
                                        reminderHashMap.put("event", event2);
                                        reminderArray1.set(i2, reminderHashMap);
                                        try {
                                            TaskStatistics.getInstance().getClass();
                                            TaskStatistics.saveReminder(event2);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    i2++;
                                }

                                // 创建并添加到列表
                                TaskStatistics taskStatistics2 = TaskStatistics.getInstance();
                                String str2 = event_copy.note;
                                taskStatistics2.getClass();
                                // The new row carries the copy's task, found through its note, and
                                // that task's project, looked up by projectId; both stay null if
                                // no task matches.
                                Task2 task = TaskStatistics.getTaskByUuid(str2);
                                Project project = null;
                                if (task != null) {
                                    TaskStatistics taskStatistics3 = TaskStatistics.getInstance();
                                    String str5 = task.projectId;
                                    taskStatistics3.getClass();
                                    project = TaskStatistics.getProjectByName(str5);
                                }
                                TaskMap hashMap3 = new TaskMap();
                                hashMap3.put("event", event_copy);
                                hashMap3.put("task", task);
                                hashMap3.put("project", project);
                                hashMap3.put("type", 1);
                                reminderArray1.add(hashMap3);
                                // Slot 0 is replaced with a new ListItem of type 1 over the same
                                // list before D and selectCurrentDate run.
                                calendarViewHolder.host.items.set(0, new ListItem(1, reminderArray1));
                                // notify calendarViewHolder
                                calendarViewHolder.weekView.D();
                                TaskListAdapter.selectCurrentDate(calendarViewHolder.host);
                            } else if (isBottomResize) {
                                // The delete path reaches the holder through Q1, while the copy
                                // path uses P1.
                                CalendarViewHolder calendarViewHolder = ((CalendarEventListener) weekView.Q1).holder;

                                TaskStatistics taskStatistics = TaskStatistics.getInstance();
                                taskStatistics.getClass();
                                EventRecord reminder = TaskStatistics.getReminderByUuid(string);
                                // The stored reminder is kept but marked with state -1 and active
                                // false. A sync is scheduled after the save, whether or not the
                                // save succeeded.
                                reminder.state = -1;
                                reminder.active = false;
                                try {
                                    TaskStatistics.getInstance().getClass();
                                    TaskStatistics.saveReminder(reminder);
                                } catch (Exception ignored) {
                                }

                                SyncManager2.instance.scheduleDelayedSync();

                                ArrayList reminderArray1 = (ArrayList) ((ListItem) calendarViewHolder.host.items.get(0)).value;
                                int i2 = 0;
                                while (i2 < reminderArray1.size()) {
                                    HashMap reminderHashMap = (HashMap) reminderArray1.get(i2);
                                    // Rows of type 1 whose event name equals the tapped id are
                                    // taken out of the shared list.
                                    if (((Integer) reminderHashMap.get("type")).intValue() == 1 && ((EventRecord) reminderHashMap.get("event")).name.equals(string)) {
                                        // Remove日程
                                        reminderArray1.remove(reminderHashMap);
                                    }
                                    i2++;
                                }
                                calendarViewHolder.host.items.set(0, new ListItem(1, reminderArray1));
                                // notify calendarViewHolder
                                calendarViewHolder.weekView.D();
                                TaskListAdapter.selectCurrentDate(calendarViewHolder.host);
                            } else {
                                weekView.F1.onEventClick(event.originalEvent);
                                weekView.playSoundEffect(0);
                            }
                            return super.onSingleTapConfirmed(e);
                        }
                    }
                }

                // Otherwise check the other event rects, then fall back to the empty area.
                if (WeekView.d(weekView)) {
                    return super.onSingleTapConfirmed(e);
                }

                // The list T is reversed in place and hit-tested with strict bounds. The first hit
                // whose id is not a1 goes to F1's onDeleteEvent, used as an EventDeleteListener,
                // with a click sound.
                ArrayList extraRects = weekView.T;
                if (extraRects != null && weekView.F1 != null) {
                    Collections.reverse(extraRects);
                    int size = extraRects.size();
                    for (int i = 0; i < size; i++) {
                        EventEntry event = (EventEntry) extraRects.get(i);
                        if (!weekView.a1.equals(event.event.id) && event.rect != null && e.getX() > event.rect.left && e.getX() < event.rect.right && e.getY() > event.rect.top && e.getY() < event.rect.bottom) {
                            ((EventDeleteListener) weekView.F1).onDeleteEvent(event.originalEvent);
                            weekView.playSoundEffect(0);
                            return super.onSingleTapConfirmed(e);
                        }
                    }
                }
                // No rect took the tap, so only WeekView.e runs before the default result.
                WeekView.e(weekView);
                e.getX();
                e.getY();
                float f5 = weekView.C.y;
                return super.onSingleTapConfirmed(e);

            default:
                return super.onSingleTapConfirmed(e);
        }
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (gestureType) {
            case 0: // WeekView
                WeekView weekView = (WeekView) target;
                PointF pointF = weekView.C;
                // While d0 is set, scrolls are consumed and nothing moves.
                if (weekView.d0) {
                    return true;
                }

                // Locks the scroll direction in U1. In the case 0 branch, a mostly horizontal move
                // picks 2 (distanceX above 0) or 3, and a mostly vertical one picks 4. The case 1
                // branch switches to 3 only when a horizontal step goes below -h0, and the case 2
                // branch to 2 only when it goes above h0; e.g. with h0 20, distanceX -25 triggers
                // the first.
                switch (Strings.ordinal(weekView.U1)) {
                    case 0:
                        if (Math.abs(distanceX) > Math.abs(distanceY)) {
                            // A horizontal start stops the parent from intercepting the following
                            // touch events; a vertical start leaves the parent free to do so.
                            weekView.getParent().requestDisallowInterceptTouchEvent(true);
                            if (distanceX > 0.0f) {
                                weekView.U1 = 2;
                            } else {
                                weekView.U1 = 3;
                            }
                        } else {
                            weekView.U1 = 4;
                        }
                        break;
                    case 1:
                        weekView.getParent().requestDisallowInterceptTouchEvent(true);
                        if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX < (-weekView.h0)) {
                            weekView.U1 = 3;
                        }
                        break;
                    case 2:
                        weekView.getParent().requestDisallowInterceptTouchEvent(true);
                        if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX > weekView.h0) {
                            weekView.U1 = 2;
                        }
                        break;
                }


                // Ordinals 1 and 2 move x and ordinal 3 moves y, each clamped to the upper bound
                // first and then the lower. E.g. with bounds -1000 and 0, x -200 and m1 1.0,
                // distanceX 50 gives -250, while distanceX -300 would give 100 and is clamped to
                // 0.
                switch (Strings.ordinal(weekView.U1)) {
                    case 1:
                    case 2:
                        float i2 = WeekView.i(weekView);
                        float j = WeekView.j(weekView);
                        // Horizontal distance is scaled by m1, and onFling applies the same factor
                        // to velocityX.
                        float f3 = pointF.x - (distanceX * weekView.m1);
                        if (f3 > j) {
                            pointF.x = j;
                        } else if (f3 < i2) {
                            pointF.x = i2;
                        } else {
                            pointF.x = f3;
                        }
                        weekView.postInvalidateOnAnimation();
                        break;
                    case 3:
                        float a2 = WeekView.a(weekView);
                        float b = WeekView.b(weekView);
                        float f4 = pointF.y - distanceY;
                        if (f4 > b) {
                            pointF.y = b;
                        } else if (f4 < a2) {
                            pointF.y = a2;
                        } else {
                            pointF.y = f4;
                        }
                        weekView.postInvalidateOnAnimation();
                        break;
                }
                // The week view always reports the scroll as handled, even when d0 blocks it.
                return true;

            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        switch (gestureType) {
            case 0: // WeekView
                WeekView weekView = (WeekView) target;
                // A new touch stops any fling still running on B and resets both state fields to
                // 1, the value onScroll's direction switch then reads.
                weekView.B.forceFinished(true);
                weekView.V1 = 1;
                weekView.U1 = 1;
                return true;

            case 1: // HistogramView
                int histogramD = HistogramView.touchState;
                e.getX();
                return true;

            case 3: // BarChart
                int barG = BarChart.touchState;
                e.getX();
                return true;

            default:
                return super.onDown(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (gestureType) {
            case 0: // WeekView
                WeekView weekView = (WeekView) target;
                PointF pointF = weekView.C;
                // A fling runs only when d0 is clear; if V1 is 2 or 3, only with t1 set, and if V1
                // is 4, only with u1 set. V1 is read here before it is overwritten with U1.
                if (!weekView.d0 && ((weekView.V1 != 2 || weekView.t1) && ((weekView.V1 != 3 || weekView.t1) && (weekView.V1 != 4 || weekView.u1)))) {
                    weekView.B.forceFinished(true);
                    // V1 takes the direction onScroll chose, and the fling uses only that axis: x
                    // velocity scaled by m1 for ordinals 1 and 2, y velocity for 3, within the
                    // same bounds the scroll clamps to. Other values start no fling.
                    switch (Strings.ordinal(weekView.V1 = weekView.U1)) {
                        case 1:
                        case 2:
                            weekView.B.fling((int) pointF.x, (int) pointF.y,
                                    (int) (velocityX * weekView.m1), 0, (int) WeekView.i(weekView),
                                    (int) WeekView.j(weekView), (int) WeekView.a(weekView),
                                    (int) WeekView.b(weekView));
                            break;
                        case 3:
                            weekView.B.fling((int) pointF.x, (int) pointF.y, 0,
                                    (int) velocityY, (int) WeekView.i(weekView),
                                    (int) WeekView.j(weekView), (int) WeekView.a(weekView),
                                    (int) WeekView.b(weekView));
                            break;
                    }
                    weekView.postInvalidateOnAnimation();
                }
                return true;

            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        switch (gestureType) {
            case 0: // WeekView
                WeekView weekView = (WeekView) target;
                super.onLongPress(e);
                weekView.w();
                // R_2 is scanned in its current order with strict bounds, and entries whose id
                // contains b1 are skipped. The first hit gets G1's long-press callback and haptic
                // feedback.
                if (weekView.G1 != null && weekView.R_2 != null) {
                    for (int i2 = 0; i2 < weekView.R_2.size(); i2++) {
                        EventEntry event = (EventEntry) weekView.R_2.get(i2);
                        if (event.rect != null && e.getX() > event.rect.left && e.getX() < event.rect.right && e.getY() > event.rect.top && e.getY() < event.rect.bottom && !event.event.id.contains(weekView.b1)) {
                            weekView.G1.onEventLongPress(event.originalEvent);
                            weekView.performHapticFeedback(0);
                            return;
                        }
                    }
                }

                // Otherwise the press must fall where f accepts x and below z + 2 * F0 + H, and t
                // must map it to a time.
                if (weekView.I1 != null && WeekView.f(weekView, e.getX()) && e.getY() > weekView.z + (weekView.F0 * 2) + weekView.H) {
                    Calendar time = weekView.t(e.getX(), e.getY());
                    if (time != null && !WeekView.d(weekView)) {
                        weekView.performHapticFeedback(0);

                        // When g returns 1, every empty press goes to onEmptyViewLongPress.
                        // Otherwise half of E splits the spot, with the side chosen by B(),
                        // between that callback and onCreatePomodoroAt.
                        if (WeekView.g(weekView) == 1) {
                            weekView.I1.onEmptyViewLongPress(time);
                        } else if (weekView.B()
                                ? e.getX() >= WeekView.h(weekView) + (weekView.E / 2.0f)
                                : e.getX() < weekView.Q + (weekView.E / 2.0f)) {
                            weekView.I1.onEmptyViewLongPress(time);
                        } else {
                            ((CreatePomodoroListener) weekView.I1).onCreatePomodoroAt(time);
                        }
                    }
                }
                return;

            case 2: // ButtonViewHolder
                // Forwards the press to the holder's long-click listener with its view; without a
                // listener, the press is ignored.
                ButtonViewHolder holder = (ButtonViewHolder) target;
                View.OnLongClickListener onLongClickListener = holder.onLongClickListener;
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(holder.getView());
                    return;
                }
                return;

            default:
                super.onLongPress(e);
        }
    }
}
