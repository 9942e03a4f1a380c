/*
 * Runs one of many unrelated jobs, chosen by the integer action given at construction, against a
 * target object whose type depends on that action. The jobs cover side-sheet settling frames,
 * emoji font loading, lifecycle pause and stop events, activity recreation, list and adapter setup
 * in several activities, saving a finished pomodoro, and starting a delegated worker. A caller
 * must pair each action code with a target of the matching type; a mismatch only surfaces in run
 * as a ClassCastException. Action 21 starts a delegate worker and registers action 22 to cancel
 * constraint tracking later. Action 8 wraps another instance and defers it until the application
 * is initialized.
 */
package app.runner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;

import androidx.activity.k_2;
import androidx.emoji2.text.s_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import app.worker.ConstraintTrackingWorker;

import com.alamkanak.weekview.WeekView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.dallevia.common.BaseApplication;
import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.project.LauncherActivity;
import com.dallevia.project.ProjectActivity;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.project.completed.CompletedActivity1;
import com.dallevia.task.CustomGridLayoutManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.exec.ResultCallback;

import app.support.PrefixedEditor;
import app.support.Preferences;
import app.support.PomodoroHelper;
import app.support.StartupTask;
import app.support.MainThreadExecutor;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.support.WidgetUpdateTask;

import app.worker.WorkerFactory;
import app.worker.ResultFailure;
import app.worker.ResultRetry;
import app.worker.LoadLogger;
import app.worker.ForegroundDelegate;

import app.task.TaskManager;

import app.task.ScheduleHelper;
import app.task.TaskContext;

import app.ui3.ComponentContainer;
import app.ui3.RequestKey;
import app.ui3.RequestStore;

import app.project.ui.BadgeUpdateTask;
import app.project.ui.StickyHeaderScrollListener;
import app.project.ui.LastItemSpacingDecoration;

import app.calendar.ui.CalendarViewHolder;
import app.calendar.ui.ClearTaskListRunnable;

import app.sync.SyncManager2;
import app.ui.MultiTypeAdapter;
import app.UserSession;
import app.core.AppDispatcher;
import app.dispatch.DispatchCallback;
import app.focus.FocusEvent;
import app.compat.ViewStateHolder;
import app.pomodoro.support.FontInfo;
import app.work.WorkConstraintsLauncher;
import app.ui2.TagDialogFragment;
import app.model.PomodoroRecord;
import app.model.Task2;
import app.model.Project;
import app.filter.TaskFilter;

import drag.AnimatorHolder;
import app.future.CompleterFuture;
import app.util.H5Utils;
import app.metadata.MetadataRepo;
import app.emoji.EmojiMetadata;
import app.font.FontHelper;
import app.typeface.TypefaceLoader;
import app.recreate.ActivityRecreator;
import app.recreate.RecreateCallbacks;
import app.dropdown.ExpandHelper;
import app.dropdown.DropdownHelper;
import app.subscribe.Subscriber;
import app.click.ClickHandler;
import app.click.ClickInfo;
import app.result.SettableResult;
import app.result.StoppedResult;
import app.result.ListenableFuture;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class DispatchRunnable implements Runnable {
   /**
    * Cast to a different type in each branch of run; its meaning is fixed by action.
    */
   public final Object target;
   /**
    * Selects the branch in run; any value without its own case falls to the default, which treats
    * target as a SyncManager2.
    */
   public final int action;

   /**
    * No check is made here; a wrong target type for the action fails only when run executes.
    */
   public DispatchRunnable(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   /**
    * Reads the delegate class name from the worker's input data, builds that worker through
    * WorkerFactory, loads the stored work spec and starts constraint tracking. If the constraints
    * hold, it hands over to the delegate's future; if they do not, it settles with retry. Each
    * lookup that comes back empty settles the result with failure instead.
    */
   private final void startDelegateWorker() {
      ConstraintTrackingWorker worker = (ConstraintTrackingWorker)this.target;
      // A result that already holds a stopped value means the work was cancelled, so nothing is
      // built or tracked.
      if (worker.x.value instanceof StoppedResult) {
         return;
      }
      Object className = worker.b.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
      String workerClassName;
      // A missing or non-String value is treated the same as an absent class name and leads to the
      // failure at the end.
      if (className instanceof String) {
         workerClassName = (String)className;
      } else {
         workerClassName = null;
      }

      LoadLogger.get().getClass();
      // Both a null and an empty name skip straight to the failure at the end of the method.
      if (workerClassName != null && workerClassName.length() != 0) {
         WorkerFactory factory = worker.b.e;
         Context context = worker.a;
         WorkerParameters parameters = worker.g;
         factory.getClass();
         worker.y = WorkerFactory.createWorker(context, workerClassName, parameters);
         // A null delegate means the factory could not build the named class, so the work fails at
         // once.
         if (worker.y == null) {
            SettableResult result = worker.x;
            result.getClass();
            result.set(new ResultFailure());
            return;
         }
         TaskManager manager = TaskManager.getInstance(worker.a);
         RequestStore store = manager.database.requestStore();
         String workId = worker.b.a.toString();
         workId.getClass();
         // Without a stored spec there is nothing to track constraints for, so the work fails.
         RequestKey workSpec = store.getWorkSpec(workId);
         if (workSpec == null) {
            SettableResult result = worker.x;
            result.getClass();
            result.set(new ResultFailure());
            return;
         }
         // requireNonNull throws a NullPointerException here if the manager has no trackers.
         AppDispatcher dispatcher = new AppDispatcher(Objects.requireNonNull(manager.trackers));
         TaskContext executor = (TaskContext)manager.taskExecutor.executor;
         executor.getClass();
         ScheduleHelper handle = WorkConstraintsLauncher.startTracking(dispatcher, workSpec, executor, worker);
         // Whatever outcome the result settles on, action 22 then cancels this tracking handle;
         // ResultCallback(2) is passed as the executor for that listener.
         worker.x.addListener(new DispatchRunnable(22, handle), new ResultCallback(2));
         // When filterItems is false the constraints do not hold yet, so the code below the if
         // settles the result with retry instead of starting the delegate.
         if (dispatcher.filterItems(workSpec)) {
            try {
               ForegroundDelegate delegate = worker.y;
               delegate.getClass();
               ListenableFuture future = delegate.getFuture();
               future.getClass();
               // Completion of the delegate's future is handled by a listener that receives the
               // worker and the future and runs on the worker.b.c executor.
               future.addListener(new androidx.activity.o_2(worker, 12, future), worker.b.c);
               return;
            } catch (Throwable e) {
               // If getting the delegate's future throws, the outcome is picked under the worker.s
               // lock: retry when worker.w is set, failure otherwise.
               synchronized (worker.s) {
                  SettableResult result = worker.x;
                  if (worker.w) {
                     result.getClass();
                     result.set(new ResultRetry());
                  } else {
                     result.getClass();
                     result.set(new ResultFailure());
                  }
                  return;
               }
            }
         }
         SettableResult result = worker.x;
         result.getClass();
         result.set(new ResultRetry());
         return;
      }
      SettableResult result = worker.x;
      result.getClass();
      result.set(new ResultFailure());
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0: {
         // Action 0 is the side-sheet settling callback posted by SheetStateScheduler. posted is
         // cleared first so that the scheduleState call below can post it again; otherwise the
         // guard there would skip the post and settling would stop after one frame.
         SheetStateScheduler scheduler = (SheetStateScheduler)this.target;
         scheduler.posted = false;
         SideSheetBehavior behavior = (SideSheetBehavior)scheduler.behavior;
         AnimatorHolder animator = behavior.y;
         // While the animator keeps settling, the callback is reposted for the next frame with the
         // same target state.
         if (animator != null && animator.continueSettling()) {
            scheduler.scheduleState(scheduler.state);
            return;
         }

         // After settling ends, the final state is applied through B only when behavior.x equals
         // 2.
         if (behavior.x == 2) {
            behavior.B(scheduler.state);
            return;
         }
         break;
      }
      case 1: {
         k_2 holder = (k_2)this.target;
         // holder.b runs at most once; it is cleared after it runs, so a later run of this action
         // does nothing.
         Runnable runnable = holder.b;
         if (runnable != null) {
            runnable.run();
            holder.b = null;
         }
         break;
      }
      case 2:
         androidx.activity.q_2.b((androidx.activity.q_2)this.target);
         break;
      case 3: {
         // Action 3 loads the emoji font and fills the completer. It returns early, under the
         // loader.d lock, when no completer is registered.
         s_2 loader = (s_2)this.target;
         synchronized(loader.d) {
            if (loader.x == null) {
               return;
            }
         }

         try {
            FontInfo fontInfo = loader.d();
            int resultCode = fontInfo.resultCode;
            if (resultCode == 2) {
               synchronized(loader.d) {
               }
            }

            // Any result code other than 0 becomes an exception, which the outer catch turns into
            // failing the completer.
            if (resultCode != 0) {
               throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }

            ComponentContainer container;
            try {
               // The two trace sections nest, and each finally closes one of them, so begin and
               // end stay balanced even when building the typeface or metadata throws.
               Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
               FontHelper helper = loader.c;
               Context context = loader.a;
               helper.getClass();
               FontInfo[] fonts = {fontInfo};
               Typeface typeface = TypefaceLoader.impl.createFromFontInfo(context, fonts, 0);
               MappedByteBuffer buffer = H5Utils.mapFile(loader.a, fontInfo.uri);
               // A missing buffer or typeface throws, which fails the completer through the outer
               // catch.
               if (buffer == null || typeface == null) {
                  throw new RuntimeException("Unable to open file.");
               }
               try {
                  Trace.beginSection("EmojiCompat.MetadataRepo.create");
                  EmojiMetadata metadata = MetadataRepo.create(buffer);
                  container = new ComponentContainer(typeface, metadata);
               } finally {
                  Trace.endSection();
               }
            } finally {
               Trace.endSection();
            }

            // The completer is read again under the same lock and completed only if it is still
            // set.
            synchronized(loader.d) {
               CompleterFuture callback = loader.x;
               if (callback != null) {
                  callback.complete(container);
               }
            }

            // loader.b() runs after success here and after failure in the catch, so it follows
            // every attempt that passed the first check.
            loader.b();
         } catch (Throwable e) {
            synchronized(loader.d) {
               CompleterFuture callback = loader.x;
               if (callback != null) {
                  callback.fail(e);
               }
            }

            loader.b();
         }
         return;
      }
      case 4: {
         c0_2 owner = (c0_2)this.target;
         // Action 4 sends ON_PAUSE when owner.b is 0 and records that in owner.c. ON_STOP is sent
         // only when owner.a is also 0 and a pause was recorded, so stop always comes after pause.
         LifecycleRegistry registry = owner.s;
         if (owner.b == 0) {
            owner.c = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
         }

         if (owner.a == 0 && owner.c) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            owner.d = true;
            return;
         }
         break;
      }
      case 5: {
         Activity activity = (Activity)this.target;
         // Action 5 recreates the activity; an activity that is already finishing is left alone.
         if (!activity.isFinishing()) {
            Handler handler = ActivityRecreator.mainHandler;
            Method relaunchMethod = ActivityRecreator.relaunchMethod;
            int sdk = Build.VERSION.SDK_INT;
            // From API 28 on, the platform recreate is used directly.
            if (sdk >= 28) {
               activity.recreate();
               return;
            }

            // On API 26 and 27 the reflective relaunch needs relaunchMethod; when it was not
            // found, the plain recreate is used.
            if ((sdk == 26 || sdk == 27) && relaunchMethod == null) {
               activity.recreate();
               return;
            }

            // The reflective path is taken only when at least one stop method was found. A null
            // token or activity thread falls through to the plain recreate at the end.
            if (ActivityRecreator.primaryStopMethod != null || ActivityRecreator.fallbackStopMethod != null) {
               try {
                  Object token = ActivityRecreator.tokenField.get(activity);
                  if (token != null) {
                     Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                     if (activityThread != null) {
                        Application application = activity.getApplication();
                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                        // The callbacks are registered before the recreate, and a task carrying
                        // them and the token is posted to the main handler first.
                        application.registerActivityLifecycleCallbacks(callbacks);
                        handler.post(new androidx.fragment.app.d_2(7, callbacks, token, false));
                        boolean relaunch;
                        // relaunch is true only on API 26 and 27; every other level goes through
                        // activity.recreate inside this block.
                        if (sdk != 26 && sdk != 27) {
                           relaunch = false;
                        } else {
                           relaunch = true;
                        }

                        try {
                           if (!relaunch) {
                              activity.recreate();
                           } else {
                              Integer zero = 0;
                              Boolean no = Boolean.FALSE;
                              // Invoked reflectively on the activity thread with the token and
                              // nine arguments in all. Any exception from it reaches the outer
                              // catch after the finally has run.
                              relaunchMethod.invoke(activityThread, new Object[]{token, null, null, zero, no, null, null, no, no});
                           }
                        } finally {
                           // Posted in finally, so this task with the application and the
                           // callbacks is queued even when the recreate or the relaunch throws.
                           handler.post(new androidx.fragment.app.d_2(8, application, callbacks, false));
                        }
                        return;
                     }
                  }
               } catch (Throwable e) {
               }
            }

            // Reached when reflection was not set up, when a lookup returned null, or when any
            // step of the reflective path threw.
            activity.recreate();
         }
         return;
      }
      // Action 6 sets the expand helper's icon state to true.
      case 6:
         ((ExpandHelper)this.target).updateIconState(true);
         break;
      case 7: {
         DropdownHelper helper = (DropdownHelper)this.target;
         // Action 7 makes the icon follow whether the popup is showing and records the same value
         // in wasPopupShowing.
         boolean popupShowing = helper.autoCompleteView.isPopupShowing();
         helper.updateIconState(popupShowing);
         helper.wasPopupShowing = popupShowing;
         break;
      }
      case 8: {
         DispatchRunnable task = (DispatchRunnable)this.target;
         // Action 8 runs the wrapped task at once when BaseApplication is initialized; otherwise
         // it queues the task in pendingStartupTasks.
         if (BaseApplication.initialized) {
            task.run();
            return;
         }

         BaseApplication.pendingStartupTasks.add(task);
         return;
      }
      case 9: {
         TagDialogFragment fragment = (TagDialogFragment)this.target;
         TaskStatistics.getInstance().getClass();
         // Tags are loaded on the current thread, then handed with the fragment to the main-thread
         // executor.
         ArrayList tags = TaskStatistics.getAllTags();
         ((MainThreadExecutor)ReminderNotifier.getExecutor().target).execute(new androidx.activity.o_2(fragment, 3, tags));
         break;
      }
      case 10: {
         CoroutineWorker worker = (CoroutineWorker)this.target;
         // Action 10 cancels worker.g when the worker's result already holds a stopped value.
         if (worker.s.value instanceof StoppedResult) {
            worker.g.cancel(null);
            return;
         }
         break;
      }
      case 11: {
         // Action 11 subscribes a callback with action 12 that is bound to this container.
         ComponentContainer container = (ComponentContainer)this.target;
         ((Subscriber)container.subscriber).subscribe(new DispatchCallback(12, container));
         break;
      }
      case 12: {
         NewTaskActivity activity = (NewTaskActivity)this.target;
         Project project = activity.getProject();
         // Mode 0 lists the tasks of the project resolved from projectKey, and modes 1 to 3 use
         // the fixed id "id-deadline-today". Any other mode leaves tasks null, which is still
         // posted to the UI thread together with the project.
         int openMode = activity.mode;
         Object tasks = null;
         if (openMode != 0) {
            if (openMode == 1 || openMode == 2 || openMode == 3) {
               TaskStatistics.getInstance().getClass();
               tasks = TaskStatistics.listTasksOfProject("id-deadline-today");
            }
         } else {
            TaskStatistics statistics = TaskStatistics.getInstance();
            String projectId = UserSession.getInstance().resolveProjectId(activity.projectKey);
            statistics.getClass();
            tasks = TaskStatistics.listTasksOfProject(projectId);
         }

         activity.runOnUiThread(new androidx.emoji2.text.l_2(activity, tasks, project, 5));
         break;
      }
      case 13: {
         FocusEvent event = (FocusEvent)this.target;
         int duration = event.duration;
         String taskId = event.taskId;
         int plannedDuration = event.plannedDuration;
         int difference = Math.abs(plannedDuration - duration);
         // A negligible gap to the planned duration counts as the full planned duration.
         if (plannedDuration != 0 && difference < 10 && (float)difference / (float)plannedDuration < 0.004F) {
            // With plannedDuration 1500 and duration 1496, the gap 4 is below 10 and 4/1500 is
            // about 0.0027, below 0.004, so 1500 is recorded. With planned 1000 and duration 995,
            // 5/1000 = 0.005, so 995 stays.
            duration = plannedDuration;
         }

         TaskStatistics.getInstance().getClass();
         long endTime = event.endTime;
         // An empty taskId records the pomodoro without a task, and the lookup is skipped.
         Task2 task = taskId.isEmpty() ? null : TaskStatistics.getTaskByUuid(taskId);
         String recordId = UUID.randomUUID().toString();
         // The record's start and end are both set to the event's endTime.
         Date startDate = new Date(endTime);
         Date endDate = new Date(endTime);
         String recordTaskId = event.taskId;
         String description = event.description;
         Integer planned = plannedDuration;
         PomodoroRecord record = new PomodoroRecord(recordId, startDate, endDate, false, duration, recordTaskId, false, description, planned);

         try {
            long dayBeforeTime = endDate.getTime() - 86400000L;
            Date dayBefore = new Date(dayBeforeTime);
            TaskFilter filter = new TaskFilter();
            filter.startDate = dayBefore;
            filter.endDate = endDate;
            filter.sorted = true;
            ArrayList records = TaskStatistics.queryPomodoros(filter);
            PomodoroRecord previous = null;
            if (!records.isEmpty()) {
               previous = (PomodoroRecord)records.get(records.size() - 1);
            }

            TaskStatistics.savePomodoro(record);
            UserSession session = UserSession.getInstance();
            session.getClass();
            Date recordDate = record.endDate;
            if (recordDate != null) {
               long time = recordDate.getTime();
               int count = ((Preferences)session.preferences).getInt("CachedContinuousPomodoroCount", 0);
               long previousTime;
               Date previousDate;
               if (previous != null && (previousDate = previous.endDate) != null) {
                  previousTime = previousDate.getTime();
               } else {
                  previousTime = 0L;
               }

               // gap is the time between the previous end and this pomodoro's start. Example: ends
               // 2,400,000 ms apart with duration 1500 s gives 2,400,000 − 1,500,000 = 900,000 ms,
               // so the count grows. With no previous record, previousTime is 0 and the count
               // resets to 1.
               long gap = time - previousTime - record.duration * 1000L;
               // The streak goes on when this pomodoro started less than an hour after the previous one ended.
               int newCount = previousTime > 0L && time > previousTime && gap < 3600000L ? count + 1 : 1;
               ((PrefixedEditor)session.editor).putInt("CachedContinuousPomodoroCount", newCount);
               ((PrefixedEditor)session.editor).apply();
               // Settings are synced only after the new streak count is applied.
               session.syncSettings();
            }
         } catch (Throwable e) {
            // If the query, the save or the streak update throws, the task count, widget, sync and
            // focus-time steps below are all skipped.
            return;
         }

         if (task != null) {
            // The task is read again and its pomodoroCount is recounted from the stored records,
            // which now include the record saved above; synced is cleared so the change gets
            // uploaded.
            Task2 storedTask = TaskStatistics.getTaskByUuid(taskId);
            if (storedTask != null) {
               storedTask.synced = false;
               storedTask.pomodoroCount = TaskStatistics.countTaskRecords(taskId);
               TaskStatistics.saveTask(storedTask);
            }
         }

         // The widget update thread starts only for pomodoros tied to a task.
         if (!taskId.isEmpty()) {
            PomodoroHelper helper = PomodoroHelper.getInstance();
            BaseApplication application = BaseApplication.context;
            helper.getClass();
            (new Thread(new WidgetUpdateTask(application, 0))).start();
         }

         SyncManager2.instance.startFullSync();
         UserSession session = UserSession.getInstance();
         // Adds this session's duration to the pending group focus total and stores the sum.
         int focusTime = UserSession.getInstance().getGroupFocusTimeToUpload() + duration;
         ((PrefixedEditor)session.editor).putInt("GroupFocusTimeToUploa", focusTime);
         ((PrefixedEditor)session.editor).apply();
         PomodoroHelper helper = PomodoroHelper.getInstance();
         int pendingFocusTime = UserSession.getInstance().getGroupFocusTimeToUpload();
         helper.getClass();
         // The stored total is read back and pushed, then tasks are pulled and StartupTask(4) is
         // queued on the main-thread executor.
         PomodoroHelper.pushTasks(pendingFocusTime);
         PomodoroHelper.getInstance().getClass();
         PomodoroHelper.pullTasksAsync(0);
         ((MainThreadExecutor)ReminderNotifier.getExecutor().target).execute(new StartupTask(4));
         break;
      }
      case 14: {
         ViewStateHolder holder = (ViewStateHolder)this.target;
         // The click is forwarded, with true as the last argument, only when a handler is set.
         ClickHandler handler = (ClickHandler)holder.primary;
         if (handler != null) {
            handler.handleClick((ClickInfo)holder.secondary, (View)holder.tertiary, true);
         }
         break;
      }
      case 15: {
         LauncherActivity activity = (LauncherActivity)this.target;
         // A finishing or destroyed launcher opens nothing. Otherwise a copy of its intent, with
         // extras kept, is retargeted to ProjectActivity, and the launcher then finishes.
         if (activity.isFinishing()) {
            return;
         }

         if (activity.isDestroyed()) {
            return;
         }

         Intent intent = activity.getIntent();
         Intent projectIntent = new Intent(intent);
         projectIntent.setClass(activity, ProjectActivity.class);
         activity.startActivity(projectIntent);
         activity.finish();
         break;
      }
      case 16: {
         ProjectActivity activity = (ProjectActivity)this.target;
         // Sets up the project list. An IllegalStateException from any step in the try stops the
         // rest of the setup without propagating.
         activity.recyclerView = (SwipeMenuRecyclerView)activity.findViewById(R.id.project_recyclerview);
         activity.recyclerView.setHasFixedSize(true);

         try {
            activity.recyclerView.setSwipeMenuCreator(activity.swipeMenuCreator);
            activity.recyclerView.setSwipeMenuItemClickListener(activity.swipeMenuItemClickListener);
            activity.recyclerView.setSwipeItemClickListener(activity.swipeItemClickListener);
            activity.recyclerView.setLongPressDragEnabled(false);
            activity.recyclerView.setItemViewSwipeEnabled(false);
            activity.recyclerView.setOnItemMoveListener(activity.itemMoveListener);
            activity.recyclerView.setOnItemStateChangedListener(activity.itemStateChangedListener);
            activity.recyclerView.setItemViewCacheSize(28);
            activity.recyclerView.setDrawingCacheEnabled(true);
            activity.recyclerView.setDrawingCacheQuality(1048576);
            // The same manager is kept so it can scroll to the second item at the end.
            LinearLayoutManager manager = new CustomGridLayoutManager(1, 1);
            activity.recyclerView.setLayoutManager(manager);
            ArrayList items = activity.items;
            SwipeMenuRecyclerView recyclerView = activity.recyclerView;
            // The adapter holds the activity's own items list, so later changes to that list show
            // after a notify.
            MultiTypeAdapter adapter = new MultiTypeAdapter(5);
            adapter.extra = recyclerView;
            adapter.context = activity;
            adapter.items = items;
            activity.adapter = adapter;
            activity.recyclerView.setAdapter(adapter);
            activity.recyclerView.addItemDecoration(new LastItemSpacingDecoration(activity));
            activity.recyclerView.addOnScrollListener(new StickyHeaderScrollListener());
            // The badge task runs through the executor's host rather than on the calling thread.
            BadgeUpdateTask badgeTask = new BadgeUpdateTask(activity);
            ((Executor)ReminderNotifier.getExecutor().host).execute(new androidx.lifecycle.m0_2(activity, false, badgeTask));
            // When shouldSkipFirstItem is true, position 1 is aligned to the top, which hides the
            // first row.
            if (UserSession.getInstance().shouldSkipFirstItem()) {
               manager.scrollToPositionWithOffset(1, 0);
            }
         } catch (IllegalStateException e) {
         }
         break;
      }
      case 17: {
         ProjectActivity activity = ((ProjectActivity.SyncUpdateReceiver)this.target).projectActivity;
         // Action 17 rebinds the adapter to the activity's current list and redraws every row.
         MultiTypeAdapter adapter = activity.adapter;
         adapter.items = activity.items;
         adapter.notifyDataSetChanged();
         break;
      }
      case 18: {
         CalendarActivity activity = (CalendarActivity)this.target;
         // Copies the first row's week view column width and header height onto the header week
         // view. Nothing changes unless both views exist and row 0 is bound to a
         // CalendarViewHolder.
         if (activity.headerWeekView != null) {
            RecyclerView recyclerView = activity.recyclerView;
            if (recyclerView != null) {
               RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
               if (!(holder instanceof CalendarViewHolder)) {
                  break;
               }

               WeekView weekView = ((CalendarViewHolder)holder).weekView;
               activity.headerWeekView.setTimeColumnWidth(weekView.getHeaderColumnWidth());
               activity.headerWeekView.setHeaderHeight(weekView.getHeaderAreaHeight());
            }
         }
         break;
      }
      case 19: {
         CompletedActivity1 activity = ((ClearTaskListRunnable)this.target).activity;
         ArrayList items = activity.items;
         // Action 19 always replaces the adapter with a new one over the current items.
         activity.adapter = new MultiTypeAdapter(activity, items, 6);
         activity.recyclerView.setAdapter(activity.adapter);
         break;
      }
      case 20: {
         CompletedActivity1 activity = ((ClearTaskListRunnable)this.target).activity;
         MultiTypeAdapter adapter = activity.adapter;
         ArrayList items = activity.items;
         // Action 20 creates an adapter only when none exists; otherwise it rebinds the list,
         // redraws it and refreshes the empty state.
         if (adapter == null) {
            activity.adapter = new MultiTypeAdapter(activity, items, 6);
            activity.recyclerView.setAdapter(activity.adapter);
         } else {
            adapter.items = items;
            adapter.notifyDataSetChanged();
            activity.adapter.updateEmptyState();
         }
         break;
      }
      case 21:
         // Action 21 starts the delegate worker through startDelegateWorker.
         this.startDelegateWorker();
         break;
      // Action 22 cancels the constraint tracking handle registered in startDelegateWorker.
      case 22:
         ((ScheduleHelper)this.target).cancel(null);
         break;
      // Reached by every action code not listed above.
      default:
         ((SyncManager2)this.target).startFullSync();
      }

   }
}
