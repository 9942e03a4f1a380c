/*
 * Runs one small job per instance, picked by the integer kind, and casts owner and payload to
 * whatever that job needs. Many kinds update views on the UI thread: bitmaps, titles, adapters,
 * visibility and rank badges. Other kinds do heavier work, such as collecting calendar marks,
 * grouping completed items by day, building a filtered task list or draining a task queue, and
 * then post a follow-up wrapper or TaskDispatcher to the main looper. Chained kinds pass the
 * current wrapper as the owner of the next one, so the later kind reaches the first context
 * through owner.owner: kind 5 leads to 4, 14 to 13, and 25 to 23 and 24. A caller must pair each
 * kind with the owner and payload types its branch casts; otherwise run throws ClassCastException.
 */
package app.project.ui;


import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.project.completed.CompletedActivity;
import com.dallevia.project.completed.CompletedActivity1;
import com.dallevia.task.CustomLinearLayoutManager;

import app.UserSession;
import app.support.DateScreenUtils;
import app.support.ItemSpacingDecoration;
import app.support.MainThreadExecutor;
import app.support.Preferences;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;

import app.ui2.MultiTypeListAdapter;
import app.ui2.TaskItem;
import app.ui2.TaskListBuilder;

import app.ui5.BillingConstants;
import app.ui5.BillingManager;
import com.android.billingclient.api.BillingResult;
import app.ui5.MultiCallback;

import app.ui4.ActionDispatcher;

import app.dispatch.DispatchCallback;
import app.dispatch2.LoadTaskRunnable;
import app.dispatch3.TaskDispatcher;

import app.listener.CallbackRouter;

import app.calendar.ui.ListItem2;
import app.calendar.ui.ProjectIconLoader;
import app.calendar.ui.SideProjectSelectorFragment;
import app.calendar.ui.SideTaskPagerAdapter;
import app.calendar.ui.SideTaskSelectorFragment;
import app.calendar.ui.SideTaskSelectorFragment2;
import app.calendar.ui.TaskDataLoader;

import app.rank.FocusTimeRankFragment;
import app.rank.FocusTimeUserViewHolder;
import app.rank.ForestRankFragment;

import sorting.WeekdayComparator;
import app.frequency.FrequencySelectListener;
import app.model.EventRecord;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.tasklist.TaskListHolder;
import com.ldf.calendar.model.CalendarDate;
import app.ui.MultiTypeAdapter;
import app.runtime.Logger;
import app.runtime.WorkerPool;
import app.runtime.context.LogTags;
import app.runtime.queue.TaskQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Implements Runnable so an instance can be handed to a Handler, an Executor or runOnUiThread. The
 * branch it takes is fixed by kind when the instance is built.
 */
public final class TaskWrapper implements Runnable {
    /**
     * Selects the branch of run. Values 0 to 28 have their own cases, and every other value falls
     * to the default forest-rank update.
     */
    public final int kind;
    /**
     * Not final because kind 26 overwrites it with each task it polls, so the same wrapper carries
     * the next job when it is handed back to the pool.
     */
    public Object payload;
    /**
     * Context object whose type depends on kind. For chained kinds it is the wrapper that posted
     * this one, and in kinds 8 and 28 it holds data rather than the receiver.
     */
    public final Object owner;

    /**
     * The trailing boolean is not stored. This form differs from the other constructor only in the
     * order of its arguments.
     */
    public TaskWrapper(int kind, Object payload, Object owner, boolean ignored) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Owner-first form, used by the branches that chain a follow-up, such as new TaskWrapper(this,
     * 4, bitmap) in kind 5.
     */
    public TaskWrapper(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case ends in return, so one call runs exactly one branch and never falls through
        // into the next case.
        switch (this.kind) {
            case 0: {
                ProjectActivity activity = ((ProjectMenuCallback) this.owner).activity;
                // Delays the badge task by 200 ms on the main looper. The posted RankBadgeTask
                // receives the project activity, the payload string and 0.
                new Handler(Looper.getMainLooper()).postDelayed(new RankBadgeTask(activity, ((String) this.payload), 0), ((long) 200));
                return;
            }
            // Kinds 1 and 2 differ only in the holder type of the LoadTaskRunnable owner: a
            // ProjectItemViewHolder here, a TaskViewHolder in kind 2. Both put the payload bitmap
            // into the holder's icon.
            case 1: {
                ((ProjectItemViewHolder) ((LoadTaskRunnable) this.owner).holder).icon.setImageBitmap(((Bitmap) this.payload));
                return;
            }
            case 2: {
                ((TaskViewHolder) ((LoadTaskRunnable) this.owner).holder).icon.setImageBitmap(((Bitmap) this.payload));
                return;
            }
            // Focus is requested before the keyboard toggle so the soft input opens for the title
            // field. Kind 6 does the same for the tag title holder.
            case 3: {
                ((TitleViewHolder2) this.payload).titleEdit.requestFocus();
                ((InputMethodManager) ((ProjectInfoAdapter) this.owner).activity.getSystemService("input_method")).toggleSoftInput(0, 2);
                return;
            }
            // Runs only as the follow-up of kind 5, so owner is that kind-5 wrapper and its owner
            // is the holder. A null holder skips the update instead of throwing.
            case 4: {
                TitleViewHolder2 holder = (TitleViewHolder2) ((TaskWrapper) this.owner).owner;
                if (holder != null) {
                    holder.colorImage.setImageBitmap(((Bitmap) this.payload));
                }

                return;
            }
            case 5: {
                // The payload is a colour code without its leading hash. The hash is prepended
                // before a 100 by 100 bitmap of that colour is built.
                Bitmap bitmap = DateScreenUtils.createColorBitmap(100, 100, "#" + ((String) this.payload));
                Handler handler = new Handler(Looper.getMainLooper());
                // The bitmap returns through the main looper as kind 4, with this wrapper as
                // owner, which keeps the ImageView change on the UI thread.
                Runnable next = new TaskWrapper(this, 4, bitmap);
                handler.post(next);
                return;
            }
            case 6: {
                ((TagTitleViewHolder) this.payload).titleEdit.requestFocus();
                ((InputMethodManager) ((TagInfoAdapter) this.owner).activity.getSystemService("input_method")).toggleSoftInput(0, 2);
                return;
            }
            case 7: {
                TagInfoAdapter adapter = (TagInfoAdapter) this.owner;
                // Stores the new colour on the adapter's project, then redraws only adapter
                // position 1 rather than the whole list.
                adapter.project.color = ((String) this.payload);
                adapter.notifyItemChanged(1);
                return;
            }
            case 8: {
                // Roles are reversed here: owner carries the BillingResult and payload carries the
                // BillingManager.
                BillingResult result = (BillingResult) this.owner;
                BillingManager manager = (BillingManager) this.payload;
                // When a listener is set, the result is forwarded with a null purchase list.
                // Without a listener the branch ends and nobody is notified.
                if (manager.holder.listener != null) {
                    ((ActionDispatcher) manager.holder.listener).onPurchasesUpdated(result, null);
                    return;
                }

                int billingLogLevel = com.google.android.gms.internal.play_billing.v_2.a;
                return;
            }
            case 9: {
                Future future = (Future) this.payload;
                // Only a future that is still running is cancelled. cancel(true) interrupts its
                // thread, and the optional owner runnable then runs on this thread. A future that
                // is already finished or cancelled leaves owner untouched.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable onCancelled = (Runnable) this.owner;
                    future.cancel(true);
                    int billingLogLevel = com.google.android.gms.internal.play_billing.v_2.a;
                    if (onCancelled != null) {
                        onCancelled.run();
                    }
                }

                return;
            }
            case 10: {
                // Reports the fixed error result to the manager under codes 24 and 7. It then
                // answers the owner listener with that result and a new empty list, so the caller
                // still gets a response.
                BillingResult result = BillingConstants.MANAGE_PRODUCT_SUBSCRIPTIONS_ERROR;
                ((BillingManager) this.payload).reportResult(24, 7, result);
                com.google.android.gms.internal.play_billing.q_2 sharedList = com.google.android.gms.internal.play_billing.s_2.b;
                com.google.android.gms.internal.play_billing.w_2 defaultList = com.google.android.gms.internal.play_billing.w_2.g;
                ((FrequencySelectListener) this.owner).onProductDetailsResponse(result, new ArrayList<>());
                return;
            }
            case 11: {
                // Same shape as kind 10, but with code 9 and the purchases callback of a
                // DispatchCallback owner.
                BillingResult result = BillingConstants.MANAGE_PRODUCT_SUBSCRIPTIONS_ERROR;
                ((BillingManager) this.payload).reportResult(24, 9, result);
                com.google.android.gms.internal.play_billing.q_2 sharedList = com.google.android.gms.internal.play_billing.s_2.b;
                ((DispatchCallback) this.owner).handlePurchases(result, com.google.android.gms.internal.play_billing.w_2.g);
                return;
            }
            // Reloads the calendar data on the calling thread, then posts TaskDispatcher kind 11,
            // carrying this wrapper, to the main looper.
            case 12: {
                ((CalendarActivity) ((CallbackRouter) this.owner).target).loadData();
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable next = new TaskDispatcher(11, this);
                handler.post(next);
                return;
            }
            // new Handler() binds to the looper of the calling thread and throws on a thread
            // without one. Kind 14 reaches this branch through runOnUiThread, which supplies the
            // main looper. The payload map travels on through this wrapper to TaskDispatcher kind
            // 14 after 500 ms.
            case 13: {
                Handler handler = new Handler();
                Runnable next = new TaskDispatcher(14, this);
                handler.postDelayed(next, ((long) 500));
                return;
            }
            // Builds the set of days that have pomodoros or planned events around the selected
            // date. Only the keys of map matter; each value is an empty string.
            case 14: {
                HashMap map = new HashMap();
                // Owner is the CalendarActivity and payload is the calendar's selected date,
                // converted to a Date before the window is computed.
                Activity activity = (CalendarActivity) this.owner;
                Date selectedDate = CalendarActivity.toDate(((CalendarDate) this.payload));
                // Twelve weeks before and after the selected day
                Date rangeStart = DateScreenUtils.startOfDay(new Date(selectedDate.getTime() - 7257600000L));
                Date rangeEnd = DateScreenUtils.endOfDay(new Date(selectedDate.getTime() + 7257600000L));
                TaskStatistics.getInstance().getClass();
                // Both record lists cover the same rangeStart to rangeEnd window, so marks exist
                // only for days in that window plus any earlier day a split part falls on.
                List pomodoros = TaskStatistics.listPomodorosInRange(rangeStart, rangeEnd);
                Integer pomodoroMarker = 1500;
                ArrayList splitPomodoros = new ArrayList();
                for (int i = 0; i < pomodoros.size(); ++i) {
                    PomodoroRecord record = (PomodoroRecord) pomodoros.get(i);
                    Objects.toString(record.endDate);
                    Date endDate = record.endDate;
                    // Records without an end date add no mark at all.
                    if (endDate != null) {
                        // Milliseconds from the start of the end day to the end time. The int cast
                        // holds because the gap is less than one day.
                        int sinceMidnight = (int) (endDate.getTime() - DateScreenUtils.startOfDay(record.endDate).getTime());
                        // A record that runs over midnight is split into one part per day
                        if (sinceMidnight < record.duration * 1000) {
                            // Example: a 1500 s record that ends ten minutes after midnight gives
                            // sinceMidnight 600000 ms, which is below 1500000. It becomes a 600 s
                            // part ending at the end time and a 900 s part ending at the day end
                            // returned by endOfDayAfter with -1.
                            splitPomodoros.add(new PomodoroRecord(record.uuid, null, record.endDate, true, ((int) (record.endDate.getTime() - DateScreenUtils.startOfDay(record.endDate).getTime()) / 1000), record.taskUuid, false, null, pomodoroMarker));
                            splitPomodoros.add(new PomodoroRecord(record.uuid, null, DateScreenUtils.endOfDayAfter(record.endDate, -1), true, record.duration - sinceMidnight / 1000, record.taskUuid, false, null, pomodoroMarker));
                        }
                        else {
                            // Records that fit inside their end day are kept as they are.
                            splitPomodoros.add(record);
                        }
                    }
                }

                // One Calendar is reused for every record, including the event loop below; each
                // pass sets its time before reading any field.
                Calendar calendar = Calendar.getInstance();
                for (int i = 0; i < splitPomodoros.size(); ++i) {
                    calendar.setTime(((PomodoroRecord) splitPomodoros.get(i)).endDate);
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts
                    // from 0, hence the + 1.
                    int year = calendar.get(1);
                    int month = calendar.get(2) + 1;
                    int day = calendar.get(5);
                    if (month > 12) {
                        ++year;
                        month = 1;
                    }
                    else if (month < 1) {
                        --year;
                        month = 12;
                    }

                    // Month and day are not zero-padded, so the fifth day of the third month gives
                    // a key ending in -3-5. A repeated day overwrites the same key.
                    map.put(year + "-" + month + "-" + day, "");
                }

                TaskStatistics.getInstance().getClass();
                // Planned events are handled like pomodoros, with progress in seconds in the place
                // of duration.
                List events = TaskStatistics.listPlannedEvents(rangeStart, rangeEnd);
                Integer eventMarker = 1;
                ArrayList splitEvents = new ArrayList();
                for (int i = 0; i < events.size(); ++i) {
                    EventRecord event = (EventRecord) events.get(i);
                    Objects.toString(event.endDate);
                    Date endDate = event.endDate;
                    if (endDate != null) {
                        int sinceMidnight = (int) (endDate.getTime() - DateScreenUtils.startOfDay(event.endDate).getTime());
                        // Same midnight split as for pomodoros. The first part ends at the event
                        // end and lasts the seconds since midnight; the second part ends on the
                        // previous day and lasts progress minus those seconds. Id, name, start
                        // date, note and memo are copied to both parts.
                        if (sinceMidnight < event.progress * 1000) {
                            Long id = event.id;
                            String uuid = event.name;
                            Date createdDate = event.startDate;
                            Date partEnd = event.endDate;
                            int partDuration = (int) (partEnd.getTime() - DateScreenUtils.startOfDay(event.endDate).getTime()) / 1000;
                            splitEvents.add(new EventRecord(id, uuid, createdDate, partEnd, true, partDuration, event.note, event.memo, eventMarker));
                            Long id1 = event.id;
                            String uuid1 = event.name;
                            Date createdDate1 = event.startDate;
                            Date previousDayEnd = DateScreenUtils.endOfDayAfter(event.endDate, -1);
                            int remainingDuration = event.progress - sinceMidnight / 1000;
                            splitEvents.add(new EventRecord(id1, uuid1, createdDate1, previousDayEnd, true, remainingDuration, event.note, event.memo, eventMarker));
                        }
                        else {
                            splitEvents.add(event);
                        }
                    }
                }

                for (int i = 0; i < splitEvents.size(); ++i) {
                    calendar.setTime(((EventRecord) splitEvents.get(i)).endDate);
                    int year = calendar.get(1);
                    int month = calendar.get(2) + 1;
                    int day = calendar.get(5);
                    if (month > 12) {
                        ++year;
                        month = 1;
                    }
                    else if (month < 1) {
                        --year;
                        month = 12;
                    }

                    map.put(year + "-" + month + "-" + day, "");
                }

                // The finished map goes back to the UI thread as kind 13, with this wrapper as
                // owner.
                activity.runOnUiThread(new TaskWrapper(this, 13, map));
                return;
            }
            // Mirrors kind 12 for the completed screen: reload first, then post TaskDispatcher
            // kind 19 with this wrapper.
            case 15: {
                ((CompletedActivity) ((MultiCallback) this.owner).target).reloadData();
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable next = new TaskDispatcher(19, this);
                handler.post(next);
                return;
            }
            case 16: {
                // Three TaskDataLoader jobs, with indexes 0 to 2, add to this list from executor
                // threads, which is why the list is synchronized. The latch starts at 3, one count
                // per loader.
                List results = Collections.synchronizedList(new ArrayList());
                CountDownLatch latch = new CountDownLatch(3);
                long startTime = System.currentTimeMillis();
                ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskDataLoader(this, results, latch, 0));
                ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskDataLoader(this, results, latch, 1));
                ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskDataLoader(this, results, latch, 2));
                try {
                    // Waits at most 20 seconds and ignores the return value. After a timeout or an
                    // interrupt, grouping goes on with whatever results have arrived.
                    latch.await(20L, TimeUnit.SECONDS);
                }
                catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }

                CompletedActivity1 activity = (CompletedActivity1) this.owner;
                ArrayList items = new ArrayList();
                // Sorting uses WeekdayComparator built with 25. The grouping below depends on
                // items of one day being next to each other; if they are not, that day gets more
                // than one header.
                Collections.sort(results, new WeekdayComparator(25));
                Date currentDay = new Date(3153600000000L);
                int index = 0;
                int headerIndex = 0;
                int completedCount = 0;
                int focusSeconds = 0;
                // Group the items by day, each day under a header with its totals
                while (index < results.size()) {
                    ListItem2 item = (ListItem2) results.get(index);
                    Date itemDate = item.date;
                    PomodoroRecord pomodoro = item.pomodoro;
                    // Item types: 0 adds its pomodoro's duration in seconds to the day's focus
                    // time, 1 and 2 each count as one completed item, and 3 marks a header.
                    int type = item.itemType;
                    if (!DateScreenUtils.isSameDay(itemDate, currentDay)) {
                        // Before a new header is added, the running totals are written into the
                        // previous day's header. Seconds become whole minutes by integer division.
                        if (items.size() != 0) {
                            ListItem2 previousHeader = (ListItem2) items.get(headerIndex);
                            previousHeader.completedCount = completedCount;
                            previousHeader.focusMinutes = focusSeconds / 60;
                            items.set(headerIndex, previousHeader);
                        }

                        currentDay = item.date;
                        ListItem2 header = new ListItem2(0);
                        header.task = null;
                        header.subtask = null;
                        header.pomodoro = null;
                        header.itemType = 3;
                        header.date = currentDay;
                        header.focusMinutes = 0;
                        header.completedCount = 0;
                        items.add(header);
                        int size = items.size();
                        headerIndex = size - 1;
                        // The totals restart from the item that opened the day, and that item is
                        // placed directly after its new header.
                        completedCount = type != 1 && type != 2 ? 0 : 1;
                        focusSeconds = type == 0 ? pomodoro.duration : 0;
                        items.add(size, item);
                    }
                    else {
                        if (type == 1 || type == 2) {
                            ++completedCount;
                        }

                        if (type == 0) {
                            focusSeconds += pomodoro.duration;
                        }

                        // Later items of the same day are inserted directly after the header, so
                        // within a day they appear in reverse of the sorted order. Example: A
                        // (type 0, 1500 s) and B (type 1) on one day, then C (type 2) on the next,
                        // give header (1 completed, 25 min), B, A, header (1 completed, 0 min), C.
                        items.add(headerIndex + 1, item);
                    }

                    // The last day has no following header to trigger its totals, so they are
                    // written when the index reaches the end. An empty result list never enters
                    // the loop and yields no items.
                    if (results.size() == ++index) {
                        ListItem2 lastHeader = (ListItem2) items.get(headerIndex);
                        lastHeader.completedCount = completedCount;
                        lastHeader.focusMinutes = focusSeconds / 60;
                        items.set(headerIndex, lastHeader);
                    }
                }

                // Without a session only the first three days are shown
                if (items.size() != 0 && !UserSession.getInstance().isLoggedIn()) {
                    // Items are copied until the fourth header appears. That header is dropped and
                    // a default ListItem2 takes its place; if the list runs out first, the default
                    // item is appended at the end. Example: four days give three headers with
                    // their items, then one default item.
                    ArrayList limitedItems = new ArrayList();
                    int position = 0;
                    int headerCount = 0;
                    while (true) {
                        if (position < items.size()) {
                            limitedItems.add(((ListItem2) items.get(position)));
                            if (((ListItem2) items.get(position)).itemType == 3) {
                                ++headerCount;
                            }

                            if (headerCount <= 3) {
                                ++position;
                                continue;
                            }

                            limitedItems.remove(limitedItems.size() - 1);
                            limitedItems.add(new ListItem2());
                        }
                        else {
                            limitedItems.add(new ListItem2());
                        }

                        items = limitedItems;
                        break;
                    }
                }

                // activity.items is assigned before the TaskDispatcher is handed to the
                // main-thread executor together with endTime and startTime.
                activity.items = items;
                long endTime = System.currentTimeMillis();
                ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(new TaskDispatcher(this, endTime, startTime));
                return;
            }
            // Kinds 17 and 18 differ only in reading the name of a Subtask or of a Task2. A null
            // payload shows the no-task string in the overdue red colour; otherwise the name is
            // shown in the title colour.
            case 17: {
                Subtask subtask = (Subtask) this.payload;
                LoadTaskRunnable loader = (LoadTaskRunnable) this.owner;
                MultiTypeAdapter adapter = (MultiTypeAdapter) loader.third;
                // The loader's third field is the adapter. Its extra must be an Activity, which
                // supplies the colours and strings.
                app.calendar.ui.TaskViewHolder holder = (app.calendar.ui.TaskViewHolder) loader.holder;
                if (subtask != null) {
                    holder.titleView.setText(subtask.name);
                    holder.titleView.setTextColor(ColorCompat.getColor((Activity) adapter.extra, R.color.textTitle));
                    return;
                }

                holder.titleView.setText(((Activity) adapter.extra).getString(R.string.report_focus_time_no_task));
                holder.titleView.setTextColor(ColorCompat.getColor((Activity) adapter.extra, R.color.colorOverDueRed));
                return;
            }
            case 18: {
                Task2 task = (Task2) this.payload;
                LoadTaskRunnable loader = (LoadTaskRunnable) this.owner;
                MultiTypeAdapter adapter = (MultiTypeAdapter) loader.third;
                app.calendar.ui.TaskViewHolder holder = (app.calendar.ui.TaskViewHolder) loader.holder;
                if (task != null) {
                    holder.titleView.setText(task.name);
                    holder.titleView.setTextColor(ColorCompat.getColor((Activity) adapter.extra, R.color.textTitle));
                    return;
                }

                holder.titleView.setText(((Activity) adapter.extra).getString(R.string.report_focus_time_no_task));
                holder.titleView.setTextColor(ColorCompat.getColor((Activity) adapter.extra, R.color.colorOverDueRed));
                return;
            }
            // Installs the payload pager adapter on the selector fragment's view pager.
            case 19: {
                ((SideTaskSelectorFragment) this.owner).viewPager.setAdapter(((SideTaskPagerAdapter) this.payload));
                return;
            }
            case 20: {
                // Owner is a TaskDispatcher whose payload is the project selector fragment. The
                // layout manager is set before the adapter so the list can lay out its first
                // items.
                SideProjectSelectorFragment fragment = (SideProjectSelectorFragment) ((TaskDispatcher) this.owner).payload;
                fragment.projectList.setLayoutManager(new CustomLinearLayoutManager());
                fragment.projectList.setAdapter(((MultiTypeListAdapter) this.payload));
                return;
            }
            // Kinds 21 and 22 are identical: the loader's holder gets the payload bitmap as its
            // icon.
            case 21: {
                ((ProjectIconLoader) this.owner).holder.icon.setImageBitmap(((Bitmap) this.payload));
                return;
            }
            case 22: {
                ((ProjectIconLoader) this.owner).holder.icon.setImageBitmap(((Bitmap) this.payload));
                return;
            }
            case 23: {
                // Owner is the kind-25 wrapper that posted this one, and that wrapper's owner is
                // the fragment. Nothing is updated once the fragment is no longer added, because
                // Fragment.getString throws when the fragment is detached.
                Object loader = this.owner;
                if (((SideTaskSelectorFragment2) (((TaskWrapper) loader).owner)).isAdded()) {
                    Project project = (Project) this.payload;
                    // Built-in project types get a fixed localized title. Any other type,
                    // including 7004, which kind 25 does build a list for, shows the project's own
                    // name.
                    switch (project.type) {
                        case 4000: {
                            ((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).projectName.setText(((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).getString(R.string.project_today));
                            return;
                        }
                        case 4001: {
                            ((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).projectName.setText(((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).getString(R.string.project_tomorrow));
                            return;
                        }
                        case 4002: {
                            ((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).projectName.setText(((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).getString(R.string.project_upcoming));
                            return;
                        }
                        case 4003: {
                            ((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).projectName.setText(((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).getString(R.string.project_someday));
                            return;
                        }
                        case 4004: {
                            ((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).projectName.setText(((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).getString(R.string.project_last7days));
                            return;
                        }
                        case 4006: {
                            ((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).projectName.setText(((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).getString(R.string.project_overdue));
                            return;
                        }
                        case 4007: {
                            ((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).projectName.setText(((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).getString(R.string.project_thisweek));
                            return;
                        }
                        case 5001: {
                            ((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).projectName.setText(((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).getString(R.string.new_task_priority_low));
                            return;
                        }
                        case 5002: {
                            ((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).projectName.setText(((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).getString(R.string.new_task_priority_medium));
                            return;
                        }
                        case 5003: {
                            ((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).projectName.setText(((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).getString(R.string.new_task_priority_high));
                            return;
                        }
                        case 7000: {
                            ((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).projectName.setText(((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).getString(R.string.project_all));
                            return;
                        }
                        default: {
                            ((SideTaskSelectorFragment2) (((TaskWrapper) this.owner)).owner).projectName.setText(project.getName());
                            return;
                        }
                    }
                }

                return;
            }
            // Payload is the filtered list from kind 25, and owner is the kind-25 wrapper, whose
            // owner is the fragment and whose payload is the progress bar.
            case 24: {
                ArrayList tasks = (ArrayList) this.payload;
                TaskWrapper loader = (TaskWrapper) this.owner;
                SideTaskSelectorFragment2 fragment = (SideTaskSelectorFragment2) loader.owner;
                if (fragment.isAdded()) {
                    // Visibility values 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE. An empty
                    // result shows the tip and makes the list invisible while keeping its space.
                    if (tasks.size() == 0) {
                        fragment.emptyTipView.setVisibility(0);
                        fragment.taskList.setVisibility(4);
                    }
                    else {
                        fragment.emptyTipView.setVisibility(8);
                        fragment.taskList.setVisibility(0);
                        // A new TaskListHolder is built on every load, using the fragment's
                        // current hasLoaded flag and its presenter as listener.
                        FragmentActivity activity = fragment.getActivity();
                        boolean hasLoaded = fragment.hasLoaded;
                        CallbackRouter listener = fragment.presenter;
                        TaskListHolder adapter = new TaskListHolder(2);
                        adapter.activity = activity;
                        adapter.items = tasks;
                        adapter.listener = listener;
                        adapter.hasLoaded = hasLoaded;
                        fragment.taskList.setLayoutManager(new CustomLinearLayoutManager());
                        RecyclerView taskList = fragment.taskList;
                        FragmentActivity hostActivity = fragment.getActivity();
                        taskList.addItemDecoration(new ItemSpacingDecoration(hostActivity, R.drawable.decoration_color));
                        fragment.taskList.setAdapter(adapter);
                    }

                    ((ProgressBar) loader.payload).setVisibility(8);
                    // The progress bar is hidden and isLoading is cleared for empty and non-empty
                    // results alike, which ends the load that kind 25 began.
                    fragment.isLoading = false;
                }

                return;
            }
            case 25: {
                SideTaskSelectorFragment2 fragment = (SideTaskSelectorFragment2) this.owner;
                // The same added check is repeated in kinds 23 and 24 because they run later from
                // the main looper, when the fragment may already be gone.
                if (fragment.isAdded()) {
                    // Set here and cleared only by kind 24 once the list has been shown.
                    fragment.isLoading = true;
                    TaskStatistics statistics = TaskStatistics.getInstance();
                    // The saved project key is read from preferences under
                    // TaskSelectorProjectUUID, with an empty default, and looked up through
                    // getProjectByName.
                    String projectUuid = ((Preferences) UserSession.getInstance().preferences).getString("TaskSelectorProjectUUID", "");
                    statistics.getClass();
                    Project project = TaskStatistics.getProjectByName(projectUuid);
                    // Fall back to the default project when the saved one is missing or not usable
                    if (project == null) {
                        TaskStatistics.getInstance().getClass();
                        project = TaskStatistics.getProjectByType(4000);
                        // The fallback project's uuid is written back to the session, so later
                        // loads select it directly.
                        UserSession.getInstance().setSelectedProjectUuid(project.uuid);
                    }
                    else if (project.projectState == null || project.projectState != 0) {
                        TaskStatistics.getInstance().getClass();
                        project = TaskStatistics.getProjectByType(4000);
                        UserSession.getInstance().setSelectedProjectUuid(project.uuid);
                    }

                    Handler handler = new Handler(Looper.getMainLooper());
                    // The title update is posted before the list is built, so the name can show
                    // while the list is still loading.
                    Runnable titleUpdate = new TaskWrapper(this, 23, project);
                    handler.post(titleUpdate);
                    boolean hasLoaded = fragment.hasLoaded;
                    TaskListBuilder builder = TaskListBuilder.INSTANCE;
                    // expandSubtasks lives on the shared builder instance. It is set for these
                    // builds and reset to false afterwards, so other users of the builder see the
                    // default.
                    builder.expandSubtasks = true;
                    ArrayList tasks;
                    // Each listed type picks its own builder method; any other type falls back to
                    // the sorted project list.
                    switch (project.type) {
                        case 2000: {
                            tasks = builder.buildProjectGroupListByProject(project, false);
                            break;
                        }
                        case 3000: {
                            tasks = builder.buildProjectListUnsorted(project, false);
                            break;
                        }
                        case 4000: {
                            tasks = builder.buildOverdueListUnsorted(false);
                            break;
                        }
                        case 4001: {
                            tasks = builder.buildTomorrowListUnsorted();
                            break;
                        }
                        case 4002: {
                            tasks = builder.buildAllPastTasksUnsortedByProject();
                            break;
                        }
                        case 4003: {
                            tasks = builder.buildNoDeadlineListCompact();
                            break;
                        }
                        case 4004: {
                            tasks = builder.buildNextWeekListByDueDate();
                            break;
                        }
                        case 4006: {
                            tasks = builder.buildExpiredListByDueDate();
                            break;
                        }
                        case 4007: {
                            tasks = builder.buildTodayList(false);
                            break;
                        }
                        case 5001: {
                            tasks = builder.buildFolderList(1, false);
                            break;
                        }
                        case 5002: {
                            tasks = builder.buildFolderList(2, false);
                            break;
                        }
                        case 5003: {
                            tasks = builder.buildFolderList(3, false);
                            break;
                        }
                        case 7000: {
                            tasks = builder.buildAllListByProject(false);
                            break;
                        }
                        case 7004: {
                            tasks = builder.buildPeriodListByProject(false);
                            break;
                        }
                        default: {
                            tasks = builder.buildProjectListSorted(project, false);
                            break;
                        }
                    }

                    builder.expandSubtasks = false;
                    ArrayList filteredTasks = new ArrayList();
                    // Only priority 0 items are kept, plus priority 10 items while hasLoaded is
                    // false; every other priority is dropped. Example: priorities 0, 10 and 2 give
                    // [0, 10] with hasLoaded false and [0] with it true.
                    for (int i = 0; i < tasks.size(); ++i) {
                        TaskItem task = (TaskItem) tasks.get(i);
                        if (task.priority == 0) {
                            filteredTasks.add(task);
                        }

                        if (!hasLoaded && task.priority == 10) {
                            filteredTasks.add(task);
                        }
                    }

                    Handler listHandler = new Handler(Looper.getMainLooper());
                    // The filtered list goes to kind 24 on the main looper, with this wrapper as
                    // owner.
                    Runnable listUpdate = new TaskWrapper(this, 24, filteredTasks);
                    listHandler.post(listUpdate);
                }

                return;
            }
            case 26: {
                // Owner is the queue being drained and payload is its current task. The loop runs
                // tasks inline on this thread instead of posting each one separately.
                TaskQueue taskQueue = (TaskQueue) this.owner;
                WorkerPool workerPool = taskQueue.dispatcher;
                int runCount = 0;
                // After 16 tasks the worker hands itself back to the pool if needed
                do {
                    try {
                        ((Runnable) this.payload).run();
                    }
                    catch (Throwable throwable) {
                        // Any Throwable from a task is logged and swallowed, so one failing task
                        // does not stop the rest of the queue.
                        Logger.handleException(LogTags.DEFAULT, throwable);
                    }

                    Runnable next = taskQueue.pollTask();
                    // An empty queue ends the worker without dispatching it again.
                    if (next == null) {
                        return;
                    }

                    this.payload = next;
                }
                while (++runCount < 16 || !workerPool.isDispatchNeeded());

                // Reached only after at least 16 tasks, and only when the pool reports that
                // dispatch is needed. Example: if isDispatchNeeded is always true, 16 tasks run
                // and the 17th, already polled into payload, stays there for the dispatched
                // wrapper.
                workerPool.dispatch(taskQueue, this);
                return;
            }
            case 27: {
                androidx.recyclerview.widget.b_2 views = (androidx.recyclerview.widget.b_2) this.owner;
                TextView rankView = ((FocusTimeRankFragment) views.w).myRankNumberView;
                // The rank text must be either "--" or a decimal integer; any other text makes
                // Integer.parseInt throw NumberFormatException.
                String rank = (String) this.payload;
                rankView.setText(rank);
                if (!rank.equals("--")) {
                    int previousRank = views.b;
                    // A stored value of 0 means there is no earlier rank, so no change is shown.
                    if (previousRank != 0) {
                        // The previous rank minus the new one, so a positive value means a smaller
                        // rank number than before. Example: previous 12 and new "9" give 3,
                        // written to views.d. Previous 5 and new "8" give -3, written as 3 to
                        // views.s. Equal ranks show nothing.
                        int change = previousRank - Integer.parseInt(rank);
                        if (change > 0) {
                            ((View) views.c).setVisibility(0);
                            ((TextView) views.d).setText(String.valueOf(change));
                        }

                        if (change < 0) {
                            ((View) views.g).setVisibility(0);
                            ((TextView) views.s).setText(String.valueOf(-change));
                        }
                    }
                }

                // "--" is stored as 0, the same value that skips the comparison on the next
                // update.
                if (!rank.equals("--")) {
                    UserSession.getInstance().setFocusTimeRank(Integer.valueOf(rank));
                }
                else {
                    UserSession.getInstance().setFocusTimeRank(0);
                }

                return;
            }
            // Unlike most kinds, the bitmap is in owner and the holder is in payload.
            case 28: {
                ((FocusTimeUserViewHolder) this.payload).headImageView.setImageBitmap(((Bitmap) this.owner));
                return;
            }
            // Any kind not matched above lands here. It repeats kind 27 for the forest rank
            // fragment and stores the result as the forest rank.
            default: {
                androidx.recyclerview.widget.b_2 views = (androidx.recyclerview.widget.b_2) this.owner;
                TextView rankView = ((ForestRankFragment) views.w).myRankNumberView;
                String rank = (String) this.payload;
                rankView.setText(rank);
                if (!rank.equals("--")) {
                    int previousRank = views.b;
                    if (previousRank != 0) {
                        int change = previousRank - Integer.parseInt(rank);
                        if (change > 0) {
                            ((View) views.c).setVisibility(0);
                            ((TextView) views.d).setText(String.valueOf(change));
                        }

                        if (change < 0) {
                            ((View) views.g).setVisibility(0);
                            ((TextView) views.s).setText(String.valueOf(-change));
                        }
                    }
                }

                if (!rank.equals("--")) {
                    UserSession.getInstance().setForestRank(Integer.valueOf(rank));
                }
                else {
                    UserSession.getInstance().setForestRank(0);
                }

                return;
            }
        }
    }
}
