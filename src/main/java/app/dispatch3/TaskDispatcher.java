/*
 * Runs one of 30 unrelated UI and background actions (codes 0 to 28 plus a default) against a
 * payload object. An integer opCode fixed at construction picks the action, and the payload's type
 * depends on it. Each branch of run casts the payload to the type it expects and reaches its
 * activity, fragment or adapter through that object's fields, so a mismatched code and payload
 * ends in ClassCastException. Several branches pass work on by posting another runnable to the
 * main looper. Case 2 posts case 1, and case 24 wires the callback that case 25 later follows back
 * to this dispatcher.
 */
package app.dispatch3;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.UserSession;
import app.dispatch4.ToastHelper;
import app.calendar.ui.CalendarActionRunnable;
import app.calendar.ui.CalendarViewHolder;
import app.calendar.ui.CallbackHolder;
import app.calendar.ui.CompletedScrollRunnable;
import app.calendar.ui.ItemClickListener;
import app.calendar.ui.LayoutMarginUpdater;
import app.calendar.ui.LineCountPreDrawListener;
import app.calendar.ui.MarginRunnable;
import app.calendar.ui.PomodoroEditClickListener;
import app.calendar.ui.SideProjectSelectorFragment;
import app.calendar.ui.SideTaskSelectorFragment;
import app.calendar.ui.TaskListAdapter;
import app.calendar.ui.TaskViewHolder;
import app.listener.CallbackRouter;
import checks.Preconditions;
import compat.ColorCompat;
import com.ldf.calendar.model.CalendarDate;
import app.group.ui.ScheduledTask;
import app.task.helper.AppHelper;
import app.ui2.MultiTypeListAdapter;
import app.dispatch2.LoadTaskRunnable;
import app.model.Project;
import app.model.Task2;
import app.newtask.DispatchRunnable;
import profile.ProfileHolder;
import app.project.ui.ProjectActionTask;
import app.project.ui.RankBadgeTask;
import app.project.ui.TaskWrapper;
import app.rank.FocusTimeRankFragment;
import app.rank.ForestRankClickListener;
import app.rank.ForestRankFragment;
import app.rank.RankButtonListener;
import app.rank.RankRefreshRunnable;
import scroll.ScrollState;
import scroll.ScrollTask;
import app.support.AppState;
import app.support.PomodoroHelper;
import app.support.Preferences;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.support.DateScreenUtils;
import app.sync.SyncManager2;
import app.ui.ConfirmDialogAction;
import app.ui.DialogClickListener;
import app.ui.MultiTypeAdapter;
import app.ui.PurchaseToken;
import app.calendar.state.DimenUtils;
import views.TintedView;
import androidx.appcompat.app.AlertDialog;
import widgets.ListAnimatorTask;
import app.ui5.MultiCallback;
import widgets.PanelController;
import widgets.RankConfig;
import widgets.RankItem;

import com.dallevia.common.BaseApplication;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.pomodoro.focus.BlockNotificationAppListActivity;
import com.dallevia.project.ProjectActivity;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.project.completed.CompletedActivity;
import com.dallevia.project.completed.CompletedActivity1;
import com.dallevia.project.completed.PomodoroInfoActivity;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.settings.permission.PermissionActivity;
import com.dallevia.task.CustomGridLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskDispatcher implements Runnable {

    /**
     * The object the chosen branch acts on. Its runtime type must match what the branch for opCode
     * casts it to.
     */
    public final Object payload;

    /**
     * Selects the branch of run; any value outside 0 to 28 falls to the default branch.
     */
    public final int opCode;

    // The two time values are accepted but not kept.
    public TaskDispatcher(TaskWrapper ready, long firstValue, long secondValue) {
        // Fixes opCode 20, whose branch runs the wrapper's payload as a Runnable.
        super();
        this.opCode = 20;
        this.payload = ready;
    }

    public TaskDispatcher(int opCode, Object payload) {
        this.opCode = opCode;
        this.payload = payload;
    }

    /**
     * Only the avatar view is stored and the activity argument is dropped. Case 6 never reads the
     * payload but passes this dispatcher to its delayed follow-up.
     */
    public TaskDispatcher(ProjectActivity activity, XCRoundImageView avatarView) {
        this.opCode = 6;
        this.payload = avatarView;
    }

    public void run() {
        switch (this.opCode) {
            // Collects every launcher activity and turns each into a PurchaseToken, with the label
            // in token and the package name in orderId. The result replaces the manager's appList.
            case 0: {
                OverlayManager overlayManager = (OverlayManager) this.payload;
                PackageManager packageManager = overlayManager.getContext().getPackageManager();

                Intent intent = new Intent("android.intent.action.MAIN", null);
                intent.addCategory("android.intent.category.LAUNCHER");
                List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);

                List<ResolveInfo> availableActivities = apps;

                PackageManager mPackageManager = overlayManager.getContext().getPackageManager();
                ArrayList<PurchaseToken> installedApps = new ArrayList<>();
                Iterator iterator = availableActivities.iterator();

                // The inner do-while skips entries with the excluded package name. The loop's only
                // exit is when the iterator runs out, which publishes the list and returns.
                while(true) {
                    ResolveInfo ai;
                    String pkgName;
                    String appName;
                    do {
                        if (!iterator.hasNext()) {
                            overlayManager.appList = installedApps;
                            return;
                        }

                        ai = (ResolveInfo)iterator.next();
                        appName = ai.loadLabel(mPackageManager).toString();
                        pkgName = ai.activityInfo.packageName;
                    } while(pkgName.equals("com.dallevia.pomodoro"));
                    PurchaseToken app = new PurchaseToken();
                    app.token = appName;
                    app.orderId = pkgName;
                    installedApps.add(app);
                }
            }
            // Expects a dispatcher, as posted by case 2, whose own payload is the app-list
            // activity. Binds activity.apps to a new single-column adapter and hides the progress
            // bar.
            case 1: {
                TaskDispatcher worker = (TaskDispatcher) this.payload;
                BlockNotificationAppListActivity activity = (BlockNotificationAppListActivity) worker.payload;
                int LoadApps_ITEM_LIMIT = BlockNotificationAppListActivity.ITEM_LIMIT;
                RecyclerView recyclerView = activity.findViewById(R.id.app_recycler_view);
                recyclerView.setLayoutManager(new CustomGridLayoutManager(1, 1));
                activity.adapter = new MultiTypeAdapter(activity, activity.apps,1);
                recyclerView.setAdapter(activity.adapter);
                activity.progressBar = activity.findViewById(R.id.progressBar);
                activity.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            // Same scan as case 0, but the result goes to the activity's apps field. The view
            // setup is then posted to the main looper as case 1.
            case 2: {
                BlockNotificationAppListActivity activity = (BlockNotificationAppListActivity) this.payload;

                PackageManager packageManager = activity.getPackageManager();

                Intent intent = new Intent("android.intent.action.MAIN", null);
                intent.addCategory("android.intent.category.LAUNCHER");
                List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);

                List<ResolveInfo> availableActivities = apps;

                PackageManager mPackageManager = BaseApplication.context.getPackageManager();
                ArrayList<PurchaseToken> installedApps = new ArrayList<>();
                Iterator iterator = availableActivities.iterator();

                while(true) {
                    ResolveInfo ai;
                    String pkgName;
                    String appName;
                    do {
                        if (!iterator.hasNext()) {
                            activity.apps = installedApps;

                            Looper mainLooper = Looper.getMainLooper();
                            Handler handler = new Handler(mainLooper);
                            // Passes this dispatcher rather than the activity, so case 1 must
                            // unwrap payload twice.
                            handler.post(new TaskDispatcher(1, this));
                            return;
                        }

                        ai = (ResolveInfo)iterator.next();
                        appName = ai.loadLabel(mPackageManager).toString();
                        pkgName = ai.activityInfo.packageName;
                    } while(pkgName.equals("com.dallevia.pomodoro"));

                    PurchaseToken app = new PurchaseToken();
                    app.token = appName;
                    app.orderId = pkgName;
                    installedApps.add(app);
                }
            }
            // Returns early while a timer service exists and has run under 300 seconds. For
            // example, 120 elapsed seconds returns here, while no service or 300 and over goes on.
            case 3: {
                TimerService service = AppState.timerService;
                if (service != null && service.elapsedSeconds < 300) {
                    return;
                }

                ScheduledTask worker = (ScheduledTask) this.payload;
                TimerNotifier holder = (TimerNotifier) worker.target;

                // Only a logged-in user gets the button hidden; otherwise nothing changes.
                if (UserSession.getInstance().isLoggedIn()) {
                    holder.button.setVisibility(View.INVISIBLE);
                }
                return;
            }
            // Expects a dialog action whose target is a dispatcher carrying a ProjectActionTask,
            // the shape case 5 creates. Opens the permission screen with the pop-up extra set to
            // 1.
            case 4: {
                ConfirmDialogAction action = (ConfirmDialogAction) this.payload;
                TaskDispatcher dispatcher = (TaskDispatcher) action.target;
                ProjectActivity activity = ((ProjectActionTask) dispatcher.payload).activity;

                Intent intent = new Intent(activity, PermissionActivity.class);
                intent.putExtra("isPop-up",1);
                ((ProjectActionTask) dispatcher.payload).activity.startActivity(intent);
                return;
            }
            case 5: {
                ProjectActivity activity = ((ProjectActionTask)this.payload).activity;
                // Shows the guide dialog only while the activity is alive, because a dialog needs
                // a live window to attach to.
                if (DateScreenUtils.isActivityAlive(activity)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                    builder.setTitle(activity.getString(R.string.task_guide_tip6_title));
                    builder.setMessage(activity.getString(R.string.task_guide_tip6_desc));

                    // The positive button's action keeps this dispatcher as its target; cancel
                    // just closes the dialog.
                    builder.setPositiveButton(activity.getString(R.string.settings), new ConfirmDialogAction(21, this));
                    builder.setNegativeButton(activity.getString(R.string.cancel), null);
                    builder.show();
                }
                return;
            }
            case 6: {
                // An empty avatar string means there is nothing to decode.
                if (UserSession.getInstance().getAvatar().equals("")) {
                    return;
                }
                try {
                    String s = UserSession.getInstance().getAvatar();
                    // The avatar is held as a data URI: a prefix, a comma, then Base64 text. Index
                    // 1 is the encoded image, and a string with no comma throws
                    // ArrayIndexOutOfBoundsException, which is caught below.
                    byte[] data = Base64.decode(UserSession.getInstance().getAvatar().split(",")[1].getBytes("UTF-8"), android.util.Base64.DEFAULT);
                    // decodeByteArray returns null when the bytes are not a decodable image.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                    // Uploads when the prefix marks PNG data or the decoded image is wider than 65
                    // pixels. A 64-pixel JPEG is skipped, while a 64-pixel PNG is uploaded.
                    if (UserSession.getInstance().getAvatar().split(",")[0].equals("data:image/png;base64") || bitmap != null && bitmap.getWidth() > 65) {
                        PomodoroHelper helper = PomodoroHelper.getInstance();
                        PomodoroHelper.uploadAvatar(bitmap);
                    }

                    // The follow-up gets the bitmap, which may be null, after a 100 ms delay on
                    // the main thread.
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler = new Handler(mainLooper);
                    handler.postDelayed(new DispatchRunnable(this, 27, bitmap), 100);
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Ends the pull-to-refresh spinner first, then fills the name view and routes the user
            // by premium status.
            case 7: {
                ProfileHolder holder = (ProfileHolder) this.payload;
                TextView usernameTextView = (TextView) holder.nameView;
                ProjectActivity activity = (ProjectActivity) holder.activity;
                activity.swipeRefresh.setRefreshing(false);
                if (!UserSession.getInstance().getUserName().equals("")) {
                    try {
                        // The stored user name is Base64 text of UTF-8 bytes; an empty name shows
                        // the login title instead.
                        byte[] data = Base64.decode(UserSession.getInstance().getUserName().getBytes("UTF-8"), android.util.Base64.DEFAULT);
                        usernameTextView.setText(new String(data, "UTF-8"));
                    }
                    catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    usernameTextView.setText(R.string.login_btn_title);
                }
                // Premium users get a delayed sync; everyone else is sent to the upgrade screen
                // with a slide transition.
                if (UserSession.getInstance().isPremium()) {
                    SyncManager2.instance.scheduleDelayedSync();
                } else {
                    activity.startActivity(new Intent(activity, UpgradeActivity2.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return;
            }
            // Handles widget intents. The action string, intent and activity come from the
            // worker's first, holder and third fields. The three checks are separate ifs, but a
            // given action can match only one.
            case 8: {
                LoadTaskRunnable worker = (LoadTaskRunnable) this.payload;
                ProjectActivity activity = (ProjectActivity) worker.third;
                Intent intent = (Intent) worker.holder;
                String action = (String) worker.first;
                if (action != null && action.equals("com.dallevia.widget.START_TASK")) {
                    // A missing task id ends the branch without any work.
                    String uuid = intent.getStringExtra("id");
                    if (uuid == null)
                        return;

                    int sortMode = ProjectActivity.sortMode;
                    // Rapid repeated taps are ignored. Otherwise the task is handed to the shared
                    // executor in mode 1, while the detail action below uses mode 2.
                    if (!DateScreenUtils.isRapidClick()) {
                        Executor executor1 = (Executor) ReminderNotifier.getExecutor().host;
                        executor1.execute(new RankBadgeTask(activity, uuid, 1));
                    }
                }
                if (action != null && action.equals("com.dallevia.widget.TASK_DETAIL")) {
                    // Non-guest users get the activity refreshed before the detail task is queued.
                    if (!UserSession.getInstance().isGuest()) {
                        ProjectActivity.refresh(activity);
                    }
                    String uuid = intent.getStringExtra("id");
                    if (uuid == null)
                        return;

                    int sortMode = ProjectActivity.sortMode;
                    if (!DateScreenUtils.isRapidClick()) {
                        Executor executor2 = (Executor) ReminderNotifier.getExecutor().host;
                        executor2.execute(new RankBadgeTask(activity, uuid, 2));
                    }
                }
                if (action != null && action.equals("TIMER_WIDGET_BUTTON_ACTION")) {
                    String buttonAction = intent.getStringExtra("action");
                    if (buttonAction == null)
                        return;

                    // Without a timer fragment there is no button to press, so the widget action
                    // is dropped.
                    PomodoroFregment fragment = AppState.pomodoroFragment;
                    if (fragment == null) {
                        return;
                    }

                    // Each action is replayed as a click on the matching fragment button, so the
                    // fragment's own click handling runs; stop calls stopTimer directly. Unknown
                    // action names change nothing.
                    switch(buttonAction) {
                        case "ActionStart":
                            fragment.startButton.performClick();
                            break;
                        case "ActionPause":
                            fragment.pauseButton.performClick();
                            break;
                        case "ActionContinue":
                            fragment.continueButton.performClick();
                            break;
                        case "ActionStop":
                            fragment.stopTimer();
                            break;
                        case "ActionStartBreak":
                            fragment.startBreakButton.performClick();
                            break;
                        case "ActionCompleteBreak":
                            fragment.completeBreakButton.performClick();
                            break;
                    }
                }
                return;
            }
            // Runs one frame of an auto-scroll loop: it scrolls the list by an eased amount and
            // reposts itself with postOnAnimation until stopped.
            case 9: {
                ScrollTask runnable = (ScrollTask) this.payload;
                TintedView view = runnable.view;
                ScrollState state = runnable.state;
                if (!runnable.running) {
                    return;
                }
                // The first frame after a start records the start time, sets the end time to -1
                // (not set) and seeds lastFrameTime so the delta below has a base.
                if (runnable.pendingStart) {
                    runnable.pendingStart = false;
                    state.startTime = AnimationUtils.currentAnimationTimeMillis();
                    state.endTime = -1L;
                    state.lastFrameTime = state.startTime;
                    state.rate = 0.5F;
                }
                // Stops once a set end time plus the duration has passed, or when the list can no
                // longer scroll. Clearing running makes any later post return at once.
                if ((state.endTime > 0L && AnimationUtils.currentAnimationTimeMillis() > state.endTime + state.duration) || !runnable.canScroll()) {
                    runnable.running = false;
                    return;
                }
                // A pending cancel sends the view a synthetic ACTION_CANCEL so an unfinished touch
                // gesture ends before scrolling. The event is recycled after use.
                if (runnable.pendingCancel) {
                    runnable.pendingCancel = false;
                    long time = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (state.lastFrameTime != 0L) {
                    long frameTime = AnimationUtils.currentAnimationTimeMillis();
                    float progress = state.interpolate(frameTime);
                    long interval = frameTime - state.lastFrameTime;
                    state.lastFrameTime = frameTime;
                    // Eases the ramp value as 4v - 4v^2 before scaling by the velocity.
                    int delta = (int)(interval * (progress * 4.0F + -4.0F * progress * progress) * state.scale);
                    // For example, 16 ms since the last frame, progress 0.5 and scale 10 give 16 x
                    // (2 - 1) x 10 = 160 pixels.
                    runnable.scroller.scrollListBy(delta);
                    view.postOnAnimation(this);
                }
                else {
                    // Reached when no frame time was ever recorded, as when pendingStart was never
                    // set before the first frame.
                    Preconditions.fail("Cannot compute scroll delta before calling start()");
                }
                return;
            }
            // Shows the panel, then binds and applies the shared default RankItem.
            case 10: {
                ListAnimatorTask dispatcher = (ListAnimatorTask) this.payload;
                PanelController visibilityHolder = dispatcher.panel;
                visibilityHolder.setPanelVisibility(View.VISIBLE);
                RankItem item = RankConfig.defaultItem;
                visibilityHolder.bindItem(24, item);
                dispatcher.apply(item);
                return;
            }
            // Rebinds the calendar task list to the chosen date and hides the progress view.
            case 11: {
                TaskWrapper worker = (TaskWrapper) this.payload;
                CallbackRouter callback = (CallbackRouter) worker.owner;
                CalendarActivity activity = (CalendarActivity) callback.target;

                TaskListAdapter adapter = activity.taskAdapter;
                adapter.items = activity.taskItems;
                Calendar calendar = Calendar.getInstance();
                CalendarDate target = (CalendarDate) worker.payload;
                // CalendarDate months start at 1 and Calendar months at 0, so month 3 becomes
                // index 2, which is March.
                calendar.set(target.year, target.month - 1, target.day);
                TaskListAdapter calendarAdapter = ((CalendarActivity) callback.target).taskAdapter;
                // The adapter's calendar is set before notifyDataSetChanged so that rebound rows
                // see the new date.
                calendarAdapter.calendar = calendar;
                calendarAdapter.notifyDataSetChanged();
                ((CalendarActivity) callback.target).recyclerView.getVerticalScrollbarPosition();
                ((CalendarActivity) callback.target).setProgressVisibility(View.GONE);
                return;
            }

            // Reattaches the activity's current item list to the existing adapter and redraws it.
            case 12: {
                CalendarActionRunnable worker = (CalendarActionRunnable) this.payload;
                CalendarActivity activity = worker.activity;

                TaskListAdapter adapter = activity.taskAdapter;
                adapter.items = activity.taskItems;
                adapter.notifyDataSetChanged();

                return;
            }

            // Builds a fresh adapter over the activity's items, then queues a follow-up on the
            // recycler's message queue so it runs on a later UI pass after this swap.
            case 13: {
                CalendarActionRunnable worker = (CalendarActionRunnable) this.payload;
                CalendarActivity activity = worker.activity;

                activity.taskAdapter = new TaskListAdapter(activity, activity.taskItems);
                activity.recyclerView.setAdapter(activity.taskAdapter);
                activity.setProgressVisibility(View.GONE);

                RecyclerView recyclerView = activity.recyclerView;
                recyclerView.post(new app.runner.DispatchRunnable(18, activity));
                return;
            }
            // Stores the loaded map as the shared DimenUtils cache before refreshing the pager, so
            // pages rebuilt by refresh read the new map.
            case 14: {
                TaskWrapper runnable = (TaskWrapper) this.payload;
                HashMap map = (HashMap) runnable.payload;
                map.size();
                TaskWrapper q = (TaskWrapper) runnable.owner;
                DimenUtils.cache = map;
                ((CalendarActivity) q.owner).pagerAdapter.refresh();
                return;
            }
            // Counts a task as bare when it has no positive duration, no reminder, empty extra
            // text, is not completed, does not repeat and has no recorded hours. Bare tasks post
            // the margin runnable with flag 1 and all others with 0.
            case 15: {
                LineCountPreDrawListener listener = (LineCountPreDrawListener) this.payload;
                Task2 task = listener.task;
                if (task.durationSeconds <= 0 && task.reminder == null && task.extra.equals("") && !task.completed && task.repeatType == 0 && !(TaskStatistics.getInstance().sumTaskHours(task.uuid) > 0.0F)) {
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler = new Handler(mainLooper);
                    handler.post(new MarginRunnable(this, 1));
                    return;
                }
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = new Handler(mainLooper);
                handler.post(new MarginRunnable(this, 0));
                return;
            }
            // Opens the upgrade screen. The host activity is read again before the slide
            // transition, which is skipped when that activity is null.
            case 16: {
                CallbackHolder callbackHolder = (CallbackHolder) this.payload;
                CalendarViewHolder calendarViewHolder = callbackHolder.callback;
                Activity activity = calendarViewHolder.host.activity;
                Intent intent = new Intent(activity, UpgradeActivity2.class);
                calendarViewHolder.host.activity.startActivity(intent);
                activity = calendarViewHolder.host.activity;
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return;
            }
            // Completed-list version of case 12: reattaches the item list and redraws.
            case 17: {
                CompletedScrollRunnable worker = (CompletedScrollRunnable) this.payload;
                CompletedActivity activity = worker.activity;
                MultiTypeListAdapter adapter = activity.completedAdapter;
                adapter.items = activity.completedItems;
                adapter.notifyDataSetChanged();
                return;
            }
            // Completed-list version of case 13, without hiding a progress view or posting a
            // follow-up.
            case 18: {
                CompletedScrollRunnable worker = (CompletedScrollRunnable) this.payload;
                CompletedActivity activity = worker.activity;

                activity.completedAdapter = new MultiTypeListAdapter(activity, activity.completedItems);
                activity.recyclerView.setAdapter(activity.completedAdapter);
                return;
            }
            // Applies the same month conversion as case 11 to the completed list. It then jumps to
            // the top and scrolls down by a fixed 580 dp, converted to this device's pixels.
            case 19: {
                TaskWrapper runnable = (TaskWrapper) this.payload;
                MultiCallback callback = (MultiCallback) runnable.owner;
                CompletedActivity activity = (CompletedActivity) callback.target;

                MultiTypeListAdapter adapter = activity.completedAdapter;
                adapter.items = activity.completedItems;
                Calendar calendar = Calendar.getInstance();
                CalendarDate date = (CalendarDate) runnable.payload;
                calendar.set(date.year, date.month - 1, date.day);
                MultiTypeListAdapter completedAdapter = ((CompletedActivity) callback.target).completedAdapter;
                completedAdapter.calendar = calendar;
                completedAdapter.notifyDataSetChanged();
                ((CompletedActivity) callback.target).recyclerView.getVerticalScrollbarPosition();
                ((CompletedActivity) callback.target).recyclerView.scrollToPosition(0);

                CompletedActivity activity2 = (CompletedActivity) callback.target;
                activity2.recyclerView.scrollBy(0, DateScreenUtils.dpToPx(activity2, 580));
                return;
            }
            // Runs the wrapped Runnable at once on the current thread. The constructor that takes
            // a TaskWrapper always selects this case.
            case 20: {
                TaskWrapper runnable = (TaskWrapper) this.payload;
                Runnable doWork = (Runnable) runnable.payload;
                doWork.run();
                CompletedActivity1 activity = (CompletedActivity1) runnable.owner;
                activity.items.size();
                return;
            }
            // Applies the same bare-task test as case 15, posting a LayoutMarginUpdater with flag
            // 1 for bare tasks and 0 otherwise.
            case 21: {
                LineCountPreDrawListener listener = (LineCountPreDrawListener) this.payload;
                Task2 task = listener.task;
                if (task.durationSeconds <= 0 && task.reminder == null && task.extra.equals("") && !task.completed && task.repeatType == 0 && !(TaskStatistics.getInstance().sumTaskHours(task.uuid) > 0.0F)) {
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler = new Handler(mainLooper);
                    handler.post(new LayoutMarginUpdater(this, 1));
                    return;
                }
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = new Handler(mainLooper);
                handler.post(new LayoutMarginUpdater(this, 0));
                return;
            }
            // Marks the row as having no task, using text and the overdue red colour taken from
            // the activity held in the adapter's extra field.
            case 22: {
                LoadTaskRunnable worker = (LoadTaskRunnable) this.payload;
                TaskViewHolder taskViewHolder = (TaskViewHolder) worker.holder;
                taskViewHolder.titleView.setText(((Activity)((MultiTypeAdapter)worker.third).extra).getString(R.string.report_focus_time_no_task));
                taskViewHolder.titleView.setTextColor(ColorCompat.getColor((Activity)((MultiTypeAdapter)worker.third).extra, R.color.colorOverDueRed));
                return;
            }
            // Asks before deleting a pomodoro record. Here the adapter's items field holds the
            // PomodoroInfoActivity, and the positive button carries this dispatcher inside a
            // ConfirmDialogAction.
            case 23: {
                PomodoroEditClickListener listener = (PomodoroEditClickListener) this.payload;
                MultiTypeAdapter adapter = listener.adapter;
                PomodoroInfoActivity activity = (PomodoroInfoActivity) adapter.items;

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String title = ((PomodoroInfoActivity)adapter.items).getString(R.string.pomodoro_delete_title);
                builder.setTitle(title);
                builder.setMessage(((PomodoroInfoActivity)adapter.items).getString(R.string.pomodoro_delete_description));

                builder.setPositiveButton(((PomodoroInfoActivity)adapter.items).getString(R.string.task_detail_menu_delete),
                        new ConfirmDialogAction(26, this));

                builder.setNegativeButton(((PomodoroInfoActivity)adapter.items).getString(R.string.cancel),
                        new DialogClickListener(22));
                builder.show();
                // The toast is shown as soon as the dialog opens, not after the user answers.
                new ToastHelper(15).show(0);
                return;
            }
            // Chooses the selected project for the side selector, builds its adapter over the root
            // list and posts the adapter to the main looper.
            case 24: {
                TaskStatistics stats = TaskStatistics.getInstance();
                ArrayList tasks = TaskStatistics.listRootTasks();
                Preferences prefs = (Preferences) UserSession.getInstance().preferences;
                String projectUuid = prefs.getString("TaskSelectorProjectUUID", "");
                // With no saved choice, the project of type 4000 is used. Failing that, the first
                // root entry is used and saved as the selected project; the type-4000 choice is
                // not saved.
                if (projectUuid.equals("")) {
                    Project defaultProject = TaskStatistics.getInstance().getProjectByType(4000);
                    if (defaultProject != null) {
                        projectUuid = defaultProject.uuid;
                    } else {
                        projectUuid = ((Project)tasks.get(0)).uuid;
                        UserSession.getInstance().setSelectedProjectUuid(projectUuid);
                    }
                }

                FragmentActivity activity = ((SideProjectSelectorFragment) this.payload).getActivity();
                // The callback keeps this dispatcher as its target. Case 25 follows
                // adapter.calendar back to it to reach this fragment.
                MultiCallback callback = new MultiCallback(9, this);
                MultiTypeListAdapter adapter = new MultiTypeListAdapter(3);
                adapter.items = tasks;
                adapter.activity = activity;
                adapter.auxData = projectUuid;
                adapter.calendar = callback;
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = new Handler(mainLooper);
                handler.post(new TaskWrapper(this, 20, adapter));
                return;
            }
            // Saves the tapped project as the selected one, then smoothly moves the parent
            // selector's pager to its first page.
            case 25: {
                ItemClickListener listener = (ItemClickListener) this.payload;
                MultiTypeListAdapter adapter = (MultiTypeListAdapter) listener.owner;
                MultiCallback callback = (MultiCallback) adapter.calendar;
                Project project = (Project) listener.item;

                UserSession session = UserSession.getInstance();
                session.setSelectedProjectUuid(project.uuid);
                TaskDispatcher task = (TaskDispatcher) callback.target;
                SideProjectSelectorFragment helper = (SideProjectSelectorFragment) task.payload;

                ((SideTaskSelectorFragment) helper.callback.target).viewPager.setCurrentItem(0, true);
                return;
            }
            // Empties the focus-time ranking, rebinds the adapter to the emptied list and shows
            // the loading spinner.
            case 26: {
                RankButtonListener listener = (RankButtonListener) this.payload;
                FocusTimeRankFragment fragment = listener.fragment;
                fragment.rankList.clear();
                fragment.adapter.rankList = fragment.rankList;
                fragment.adapter.notifyDataSetChanged();
                fragment.loadingProgressBar.setVisibility(View.VISIBLE);
                return;
            }
            // Only shows the spinner and leaves the current ranking in place.
            case 27: {
                RankButtonListener listener = (RankButtonListener) this.payload;
                FocusTimeRankFragment fragment = listener.fragment;
                fragment.loadingProgressBar.setVisibility(View.VISIBLE);
                return;
            }
            // Reads the level range list by position: index 0 gets a g suffix, index 2 follows
            // LV., and index 3 is the achievement count. For example, values 1200, 5 and 0 at
            // those positions show 1200g and LV.5 and hide the badge.
            case 28: {
                AppHelper helper = AppHelper.getSharedInstance();
                int myLevel = UserSession.getInstance().getRankLevel();
                List<Integer> levelData = AppHelper.computeLevelRange(myLevel);
                RankRefreshRunnable runnable = (RankRefreshRunnable) this.payload;
                ForestRankFragment fragment = runnable.fragment;
                fragment.myForestValueView.setText(levelData.get(0) + "g");
                fragment.myForestLevelView.setText("LV." + levelData.get(2));
                if (levelData.get(3) == 0) {
                    fragment.forestAchieveView.setVisibility(View.GONE);
                } else {
                    fragment.forestAchieveView.setVisibility(View.VISIBLE);
                    fragment.forestAchieveView.setAchieveNum(levelData.get(3));
                }
                return;
            }
            // Any opCode not listed above lands here and must carry a ForestRankClickListener. It
            // clears the forest ranking, rebinds the adapter and shows the spinner.
            default: {
                ForestRankClickListener listener = (ForestRankClickListener) this.payload;
                ForestRankFragment fragment = listener.owner;
                fragment.rankUsers.clear();
                fragment.rankAdapter.rankList = fragment.rankUsers;
                fragment.rankAdapter.notifyDataSetChanged();
                fragment.loadingProgressBar.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
