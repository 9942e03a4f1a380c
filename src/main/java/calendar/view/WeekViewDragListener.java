/*
 * Handles drag-and-drop on a week view in two modes chosen by the constructor's int. Mode 0 treats
 * target as a WeekView and consumes every drag event. Any other mode treats target as a
 * CalendarViewHolder. In that mode, if at least 1000 ms have passed since the adapter's
 * lastRefreshTime, it takes a Task2 from the drag's local state and adds placeholder events to the
 * adapter's first list item. It moves those placeholders to follow the pointer and, on drop,
 * either discards late ones for non-premium users or saves them as reminders. A placeholder is
 * recognised by a name made of the week view's b1 string followed by its index.
 */
package calendar.view;

import android.os.Handler;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;

import com.alamkanak.weekview.WeekView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.pomodoro.PomodoroFregment;

import app.UserSession;
import app.async.TaskMap;
import app.dispatch3.TaskDispatcher;
import app.model.EventRecord;
import app.model.Project;
import app.model.Task2;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.calendar.ui.CalendarViewHolder;
import app.calendar.ui.CallbackHolder;
import app.calendar.ui.ListItem;
import app.calendar.ui.TaskListAdapter;
import util.StringUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

public final class WeekViewDragListener implements View.OnDragListener {
   /**
    * Picks the branch in onDrag: 0 for the plain WeekView case, any other value for task
    * placement.
    */
   public final int mode;
   /**
    * A WeekView in mode 0 and a CalendarViewHolder otherwise; each is cast without a check.
    */
   public final Object target;

   public WeekViewDragListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final boolean onDrag(View view, DragEvent event) {
      switch (this.mode) {
      case 0: {
         WeekView weekView = (WeekView) this.target;
         if (event.getAction() == 3 && WeekView.f(weekView, event.getX()) && event.getY() > weekView.z + weekView.F0 * 2 + weekView.H && weekView.t(event.getX(), event.getY()) != null) {
            // No drop listener is set on this week view, so a drop on a time slot only ends the drag.
            return true;
         }

         // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
         // receiving the later events of the same drag.
         return true;
      }
      default: {
         // Type 1 marks an entry map as an event; the move, discard and save loops below only
         // touch maps with this type.
         Integer eventType = 1;
         long now = StringUtils.currentTime();
         CalendarViewHolder holder = (CalendarViewHolder) this.target;
         WeekView weekView = holder.weekView;
         TaskListAdapter adapter = holder.host;
         // Drag events within 1000 ms of the last save are ignored. lastRefreshTime is only
         // stamped in the save loop, so this mostly throttles right after a drop.
         if (now - adapter.lastRefreshTime >= 1000L) {
            // The drag must have been started with a Task2 as local state; any other object fails
            // this cast.
            Task2 task = (Task2) event.getLocalState();
            Project project = TaskStatistics.getInstance().getProjectByName(task.projectId);
            int recordCount = TaskStatistics.getInstance().countTaskRecords(task.uuid);
            // Remaining count clamped to 1..5. For example, durationSeconds 8 with 2 records gives
            // 6, which is lowered to 5, and 0 with 3 records gives -3, which is raised to 1.
            int pomodoroCount = Math.min(Math.max(task.durationSeconds - recordCount, 1), 5);
            // The first adapter item's value is the list of entry maps that the placeholder loops
            // below read and edit.
            ArrayList events = (ArrayList) ((ListItem) adapter.items.get(0)).value;
            Calendar dropTime = weekView.t(event.getX(), event.getY());
            if (dropTime != null) {
               TaskListAdapter.autoScrollToTime(adapter, dropTime.getTimeInMillis(), weekView);
            }

            if (dropTime != null) {
               int index = 0;
               // Scans for an existing placeholder and stops at the first one. Only when the scan
               // runs past the end are new placeholders added, so they are created once per drag.
               while (true) {
                  if (index >= events.size()) {
                     // no placeholder events yet: add one per remaining pomodoro, separated by breaks
                     for (int i = 0; i < pomodoroCount; i++) {
                        long duration = task.getPomodoroDuration().intValue() * 1000L;
                        int breakSeconds = UserSession.getInstance().getBreakMinutes() * 60;
                        // The name is b1 followed by the index, which the move loop later parses
                        // back with Integer.valueOf.
                        String name = weekView.b1 + i;
                        Date createdAt = new Date();
                        long timeInMillis = dropTime.getTimeInMillis();
                        // Placeholder i ends one pomodoro after the drop time, plus i times (break
                        // + pomodoro). With a 1500 s pomodoro and a 5 min break, i=2 ends 1500 +
                        // 2*(300+1500) = 5100 s after the drop time.
                        long endMillis = i * (breakSeconds * 1000L + duration) + (task.getPomodoroDuration().intValue() * 1000L + timeInMillis);
                        Date endDate = new Date(endMillis);
                        int durationSeconds = task.getPomodoroDuration();
                        String title = task.uuid;
                        PomodoroFregment pomodoroFragment = AppState.pomodoroFragment;
                        EventRecord newRecord = new EventRecord(null, name, createdAt, endDate, true, durationSeconds, title, "", eventType);
                        AbstractMap map = new TaskMap();
                        map.put("event", newRecord);
                        map.put("task", task);
                        map.put("project", project);
                        map.put("type", eventType);
                        events.add(map);
                     }

                     // Stores a fresh ListItem of type 1 wrapping the same list in the first slot.
                     adapter.items.set(0, new ListItem(1, events));
                     weekView.D();
                     break;
                  }

                  EventRecord existing = (EventRecord) ((HashMap) events.get(index)).get("event");
                  // Maps with a null event are skipped rather than treated as placeholders.
                  if (existing != null && existing.name.contains(weekView.b1)) {
                     break;
                  }

                  ++index;
               }

               // move the placeholder events to follow the drag position
               CallbackHolder dragHolder = (CallbackHolder) weekView.getDragTaskListener();
               String dragPrefix = weekView.b1;
               long timeInMillis = dropTime.getTimeInMillis();
               long firstEndMillis = task.getPomodoroDuration().intValue() * 1000L + timeInMillis;
               long firstEnd = new Date(firstEndMillis).getTime();
               CalendarViewHolder dragCallback = dragHolder.callback;
               TaskListAdapter dragAdapter = dragCallback.host;
               WeekView dragWeekView = dragCallback.weekView;
               ArrayList dragEvents = (ArrayList) ((ListItem) dragAdapter.items.get(0)).value;

               for (int i = 0; i < dragEvents.size(); ++i) {
                  HashMap map = (HashMap) dragEvents.get(i);
                  if (((Integer) map.get("type")).intValue() == 1 && ((EventRecord) map.get("event")).name.contains(dragWeekView.b1)) {
                     EventRecord record = (EventRecord) map.get("event");
                     // Removing b1 from the name leaves the placeholder's index; any other
                     // leftover characters make Integer.valueOf throw.
                     long position = Integer.valueOf(record.name.replace(dragWeekView.b1, "")).intValue();
                     long duration = record.progress * 1000L;
                     int breakSeconds = UserSession.getInstance().getBreakMinutes() * 60;
                     // New end = firstEnd + (break + progress seconds) * index, so placeholder 0
                     // ends one pomodoro after the time under the pointer.
                     record.endDate = new Date(firstEnd + (breakSeconds * 1000L + duration) * position);
                     map.put("event", record);
                     dragEvents.set(i, map);
                     dragAdapter.items.set(0, new ListItem(1, dragEvents));
                     dragWeekView.D();
                  }
               }

               // Until ACTION_DROP (3) arrives, the drag only repositions placeholders.
               if (event.getAction() != 3) {
                  return true;
               }

               Objects.toString(event.getClipData().getDescription());
               CallbackHolder dropHolder = (CallbackHolder) weekView.getDragTaskListener();
               String dropPrefix = weekView.b1;
               CalendarViewHolder dropCallback = dropHolder.callback;
               TaskListAdapter dropAdapter = dropCallback.host;
               WeekView dropWeekView = dropCallback.weekView;
               ArrayList dropEvents = (ArrayList) ((ListItem) dropAdapter.items.get(0)).value;
               Iterator iterator = dropEvents.iterator();
               boolean removed = false;

               while (iterator.hasNext()) {
                  HashMap map = (HashMap) iterator.next();
                  if (((Integer) map.get("type")).intValue() == 1 && ((EventRecord) map.get("event")).name.contains(dropWeekView.b1)) {
                     EventRecord record = (EventRecord) map.get("event");
                     // For non-premium users, each placeholder ending after the end of today is
                     // removed from the list.
                     if (!UserSession.getInstance().isPremium() && record.endDate.after(DateScreenUtils.endOfDay(new Date()))) {
                        iterator.remove();
                        removed = true;
                     }
                  }
               }

               // If any were removed, it posts a TaskDispatcher with the drop holder to the main
               // thread, calls D and returns without saving the remaining placeholders.
               if (!UserSession.getInstance().isPremium() && removed) {
                  (new Handler(Looper.getMainLooper())).post(new TaskDispatcher(16, dropHolder));
                  dropWeekView.D();
                  return true;
               }

               // turn the placeholders into saved events
               for (int i = 0; i < dropEvents.size(); ++i) {
                  HashMap map = (HashMap) dropEvents.get(i);
                  if (((Integer) map.get("type")).intValue() == 1 && ((EventRecord) map.get("event")).name.contains(dropWeekView.b1)) {
                     EventRecord record = (EventRecord) map.get("event");
                     // Renaming with a random UUID drops the b1 marker, so later drags no longer
                     // treat this record as a placeholder.
                     record.active = false;
                     record.name = UUID.randomUUID().toString();
                     TaskStatistics.getInstance().saveReminder(record);
                     // A sync is scheduled and two analytics events are logged for each saved
                     // placeholder, not once per drop.
                     SyncManager2.instance.scheduleDelayedSync();
                     map.put("event", record);
                     dropEvents.set(i, map);
                     dropAdapter.items.set(0, new ListItem(1, dropEvents));
                     FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(dropAdapter.activity);
                     analytics.logEvent("创建日程", null);
                     analytics.logEvent("创建日程一拖拽创建", null);
                     // This stamp starts the 1000 ms window that is checked at the top of the task
                     // branch.
                     dropAdapter.lastRefreshTime = (new Date()).getTime();
                  }
               }

               TaskListAdapter.selectCurrentDate(dropAdapter);
               return true;
            }
         }

         // Reached when throttled or when the pointer maps to no time; it still returns true so
         // the drag continues.
         return true;
      }
      }
   }
}
