/*
 * Implements one dialog button listener whose integer case id picks one of many unrelated actions,
 * each casting the stored target object to the type that branch expects and acting on it. Both
 * fields are final, so an instance performs the same action on every click. Many branches reach
 * screens, adapters or services through that target or through shared singletons such as
 * UserSession, TaskStatistics and AppState. Some hand follow-up work to a background executor, the
 * UI thread or an HTTP call, passing this instance along so that work can reach the same target.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.dallevia.alipay.H5PayActivity;
import com.dallevia.common.BaseApplication;
import com.dallevia.group.EditGroupActivity;
import com.dallevia.group.ShareGroupActivity;
import com.dallevia.login.UserInfoActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.pomodoro.clock.FullscreenClockActivity;
import com.dallevia.project.ProjectActivity;
import com.dallevia.project.completed.CompletedActivity1;
import com.dallevia.project.completed.PomodoroInfoActivity;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.share.HistoryReportActivity1;
import com.dallevia.task.SearchActivity;
import com.dallevia.task.TaskActivity;
import com.dallevia.widget.WidgetProjectSelectorActivity;

import account.DeleteDialogRunnable;
import account.HideOnTextChangedWatcher;
import account.UserInfoClickListener;
import task.ProjectPickerDialog;
import app.calendar.ui.PomodoroEditClickListener;
import app.clock.ClockClickListener;
import app.dispatch.SslErrorTask;
import app.dispatch2.TaskRunner;
import app.dispatch3.TaskDispatcher;
import app.focus.FocusEvent;
import app.focus.PomodoroClickListener;
import app.group.ui.GroupDetailClickListener;
import com.lzy.imagepicker.adapter.ImagePageAdapter;
import app.model.PomodoroRecord;
import app.model.Subtask;
import app.model.Task2;
import androidx.core.app.ActivityCompat;
import app.project.ui.ProjectActionTask;
import app.UserSession;
import app.state.ResultCache;
import x3.StatLogger;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.PomodoroHelper;
import app.support.PrefixedEditor;
import app.support.ReminderAnalytics;
import app.support.ReminderNotifier;
import app.support.ServerUrlSwitcher;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.ui.callbacks.MultiRoleCallback;
import app.ui2.ActionClickListener;
import app.ui2.DispatchRunnable;
import app.ui2.ListItem;
import app.ui2.SearchRunnable;
import app.ui2.TaskDetailAdapter;
import app.ui2.TaskDetailCallback;
import app.ui2.TaskItem;
import app.ui2.TaskMenuCallbacks;
import app.ui4.ActionDispatcher;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Executor;

import org.json.JSONArray;

/**
 * Dialog button handler shared by many screens; the case id selects the action run on click.
 */
public final class ConfirmDialogAction implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 25 falls to the default branch.
     */
    public final int caseId;
    /**
     * Held as Object and cast inside each branch, so its runtime type must match what the branch
     * for caseId expects, or the click throws ClassCastException.
     */
    public final Object target;

    public ConfirmDialogAction(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * The which argument is never read, so the action is the same whichever dialog button carries
     * this listener; only case 18 touches the dialog itself.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseId) {
            case 0:
                // Expects an ItemClickListener whose holder is a MainListAdapter; the listener's
                // stored position is passed on to handleProjectAction.
                ItemClickListener listener = (ItemClickListener) target;
                ((MainListAdapter) listener.holder).handleProjectAction(listener.position);
                return;
            // Finishes the target activity with no other cleanup.
            case 1:
                ((H5PayActivity) target).finish();
                return;
            case 2:
                int requestCode = HistoryReportActivity1.requestCode;
                BaseApplication appState = BaseApplication.context;
                HistoryReportActivity1 activity = (HistoryReportActivity1) target;
                // On API level 29 and above the branch returns without asking for anything; below
                // it, WRITE_EXTERNAL_STORAGE is requested with request code 1, which reaches the
                // activity's permission result callback.
                if (Build.VERSION.SDK_INT >= 29) {
                    return;
                }
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;
            case 3:
                androidx.emoji2.text.i_2 wrapper = (androidx.emoji2.text.i_2) target;
                ActionDispatcher dispatcher = (ActionDispatcher) wrapper.c;
                SearchActivity activity2 = (SearchActivity) dispatcher.target;
                // The copy is taken before the subtask is reset, and it is this copy that is later
                // passed to refreshList.
                ArrayList arrayList = activity2.copyItems(activity2.taskItems);
                ArrayList list = ((SearchActivity) dispatcher.target).taskItems;
                // The wrapper's b field is used as one index into taskItems to read both the task
                // and its subtask, so the list must not change between these reads.
                int position = wrapper.b;
                Task2 task = ((TaskItem) list.get(position)).task;
                Subtask subTask = ((TaskItem) ((SearchActivity) dispatcher.target).taskItems.get(position)).project;
                PomodoroHelper.getInstance();
                PomodoroHelper.resetSubTask(subTask);
                TaskStatistics instance = TaskStatistics.getInstance();
                String str = task.uuid;
                instance.getClass();
                // When the task has no subtasks left after the reset, its synced, hasSubtasks and
                // pinned flags are cleared and it is saved; if any remain, the task is not saved
                // here.
                if (TaskStatistics.listSubtasksByTask(str).size() == 0) {
                    task.synced = false;
                    task.hasSubtasks = false;
                    task.pinned = Boolean.FALSE;
                    TaskStatistics.saveTask(task);
                }
                activity2.refreshList(arrayList);
                return;
            case 4:
                // Same steps as case 3, but the activity comes from TaskMenuCallbacks and the
                // refresh goes through updateItems with true.
                androidx.emoji2.text.i_2 wrapper2 = (androidx.emoji2.text.i_2) target;
                TaskMenuCallbacks callbacks = (TaskMenuCallbacks) wrapper2.c;
                TaskActivity activity3 = callbacks.activity;
                ArrayList arrayList2 = activity3.buildItemList(activity3.taskItems);
                ArrayList list2 = callbacks.activity.taskItems;
                int position2 = wrapper2.b;
                Task2 task2 = ((TaskItem) list2.get(position2)).task;
                Subtask subTask2 = ((TaskItem) callbacks.activity.taskItems.get(position2)).project;
                PomodoroHelper.getInstance();
                PomodoroHelper.resetSubTask(subTask2);
                TaskStatistics instance2 = TaskStatistics.getInstance();
                String str2 = task2.uuid;
                instance2.getClass();
                if (TaskStatistics.listSubtasksByTask(str2).size() == 0) {
                    task2.synced = false;
                    task2.hasSubtasks = false;
                    task2.pinned = Boolean.FALSE;
                    TaskStatistics.saveTask(task2);
                }
                callbacks.activity.updateItems(arrayList2, true);
                return;
            case 5:
                // The selected ids are handed to SearchRunnable with argument 6 on the executor
                // held by ReminderNotifier, so that work runs there rather than inside this click
                // and the branch returns at once.
                TaskActivity activity4 = (TaskActivity) target;
                HashSet hashSet = activity4.taskListAdapter.selectedIds;
                ((Executor) ReminderNotifier.getExecutor().host).execute(new SearchRunnable(activity4, 6, hashSet));
                return;
            case 6:
                DispatchRunnable dispatch = (DispatchRunnable) target;
                TaskDetailAdapter adapter = ((TaskDetailCallback) dispatch.target).activity.detailAdapter;
                int index = dispatch.value;
                // The subtask is reset before its row is removed, so the index still points at it
                // when it is read.
                Subtask subTask3 = ((ListItem) adapter.items.get(index)).data;
                PomodoroHelper.getInstance();
                PomodoroHelper.resetSubTask(subTask3);
                // notifyItemRemoved reports the single removal, and notifyDataSetChanged then
                // rebinds every row.
                adapter.items.remove(index);
                adapter.notifyItemRemoved(index);
                adapter.notifyDataSetChanged();
                boolean anyMatch = false;
                // The loop only decides whether any row of type 6 or 7 is left. Example: types [7,
                // 2] with index 0 removed leave [2], so there is no match and the task below is
                // cleared and saved.
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (((ListItem) adapter.items.get(i)).type == 7
                            || ((ListItem) adapter.items.get(i)).type == 6) {
                        anyMatch = true;
                    }
                }
                if (!anyMatch) {
                    ((Task2) adapter.data).synced = false;
                    ((Task2) adapter.data).hasSubtasks = false;
                    ((Task2) adapter.data).pinned = Boolean.FALSE;
                    TaskStatistics instance3 =
                            TaskStatistics.getInstance();
                    Task2 task4 = (Task2) adapter.data;
                    instance3.getClass();
                    TaskStatistics.saveTask(task4);
                }
                return;
            case 7:
                ((WidgetProjectSelectorActivity) target).finish();
                return;
            // Cancels the pending SSL error so the page load stops, logs the denial with code "2",
            // resets ResultCache and then closes the activity.
            case 8:
                ((SslErrorHandler) ((SslErrorTask) target).secondary).cancel();
                com.alipay.sdk.m.c0.d_2 user = (com.alipay.sdk.m.c0.d_2) ((SslErrorTask) target).host;
                StatLogger.logError(user.w, "net", "SSLDenied", "2");
                ResultCache.value = ResultCache.create();
                ((Activity) ((SslErrorTask) target).primary).finish();
                return;
            case 9:
                // Posts the current user id to the group member endpoint.
                OkHttpClient.Builder clientBuilder = HttpClientHolder.newBuilder();
                // Cookies for this request come from ReminderAnalytics.receiptLogger, set as the
                // client's cookie jar.
                clientBuilder.cookieJar(ReminderAnalytics.receiptLogger);
                OkHttpClient client = clientBuilder.build();
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                JSONArray array = new JSONArray();
                array.put(UserSession.getInstance().getUserId());
                String uid = DateScreenUtils.urlEncode(
                        ((GroupDetailClickListener) ((ProjectPickerDialog) target).target).activity.group.groupId);
                // The form body is assembled by hand: the id value passes through urlEncode, and
                // out carries the JSON text of a one-element array with the current user id.
                String body = "id=" + uid + "&out=" + array.toString();
                MediaType mediaType = null;
                // If parsing throws IllegalArgumentException, mediaType stays null and the body is
                // created with a null media type.
                try {
                    mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                } catch (IllegalArgumentException ignored) {
                }
                RequestBody requestBody = RequestBody.create(mediaType, body);
                Request.Builder request =
                        new Request.Builder();
                // The path is appended to whatever server URL ServerUrlSwitcher holds at click
                // time, so a server switch made before the click changes the host that is called.
                request.url(
                        ServerUrlSwitcher.currentServerUrl
                                + "v64/group/member");
                request.method("POST", requestBody);
                // The call runs asynchronously and MultiRoleCallback with case 9 receives this
                // instance to handle the response, so this method returns before any reply
                // arrives.
                client.newCall(request.build()).enqueue(new MultiRoleCallback(9, this));
                return;
            case 10:
                BaseApplication appState2 = BaseApplication.context;
                // Same version check and permission request as case 2, with a ShareGroupActivity
                // as the target.
                ShareGroupActivity activity5 = (ShareGroupActivity) target;
                if (Build.VERSION.SDK_INT >= 29) {
                    return;
                }
                ActivityCompat.requestPermissions(activity5, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;
            case 11:
                // Reaches the EditGroupActivity through the picker's target listener and the
                // adapter's context, then posts ProjectPickerDialog case 20 to its UI thread with
                // this instance, so that runnable can read the same target.
                ItemClickListener listener2 = (ItemClickListener) ((ProjectPickerDialog) target).target;
                EditGroupActivity activity6 = (EditGroupActivity) ((MultiTypeAdapter) listener2.holder).context;
                activity6.runOnUiThread(new ProjectPickerDialog(20, this));
                return;
            case 12:
                // Posts ProjectPickerDialog case 26 to the user-info activity's UI thread; case 13
                // below reaches the same activity but builds a confirmation dialog instead.
                Object owner = ((DeleteDialogRunnable) target).owner.handler;
                ((UserInfoActivity) ((ViewClickHandler) owner).owner)
                        .runOnUiThread(new ProjectPickerDialog(26, this));
                return;
            case 13:
                Object owner2 = ((DeleteDialogRunnable) target).owner.handler;
                UserInfoActivity activity7 =
                        (UserInfoActivity) ((ViewClickHandler) owner2).owner;
                int i2 = UserInfoActivity.requestCode;
                // Inflated with a null parent because the view becomes the dialog's content
                // through setView.
                View view =
                        activity7.getLayoutInflater()
                                .inflate(R.layout.alert_delete_account_data, null);
                EditText etPassword = (EditText) view.findViewById(R.id.old_password_value);
                TextView tvError = (TextView) view.findViewById(R.id.old_password_error);
                // Typing into the password field hides the error text through
                // HideOnTextChangedWatcher.
                etPassword.addTextChangedListener(new HideOnTextChangedWatcher(tvError, 1));
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(activity7);
                String title = activity7.getString(R.string.user_info_delete_account);
                builder.setTitle(title);
                builder.setView(view);
                builder.setNegativeButton(activity7.getString(R.string.cancel), null);
                // The null positive listener is replaced after show, because AlertDialog.getButton
                // only returns the button once the dialog has been shown.
                builder.setPositiveButton(activity7.getString(R.string.confirm), null);
                AlertDialog alertDialog =
                        builder.create();
                alertDialog.show();
                // The positive button is rebound so the dialog stays open until the input is checked.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                        new UserInfoClickListener(activity7, etPassword, tvError, alertDialog));
                return;
            // Stops the timer of the pomodoro fragment reached through the listener.
            case 14:
                ((PomodoroClickListener) target).fragment.stopTimer();
                return;
            // Releases the white-noise player held by the fragment's adapter.
            case 15:
                ((PomodoroClickListener) target).fragment.whiteNoiseAdapter.releasePlayer();
                return;
            case 16:
                FragmentActivity activity8 = ((PomodoroFregment) target).getActivity();
                // Opens the system notification settings for this app, filling both the older
                // app_package and app_uid extras and the android.provider extra keys; if no
                // activity handles the action, the exception is caught and the click does nothing.
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", activity8.getPackageName());
                intent.putExtra("app_uid", activity8.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity8.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", activity8.getApplicationInfo().uid);
                try {
                    activity8.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    return;
                }
            case 17:
                // Both AppState.timerService and AppState.pomodoroFragment are read repeatedly
                // below, so the branch exits early unless both are set.
                if (AppState.timerService == null
                        || AppState.pomodoroFragment == null) {
                    return;
                }
                TimerService timerService = AppState.timerService;
                // The timer is stopped before the current pomodoro is read, and that pomodoro is
                // passed to DispatchRunnable case 13 on the executor only when its duration lies
                // in 60 to 28800 inclusive; a duration of 45 is skipped, 1500 is dispatched.
                timerService.stopTimer();
                FocusEvent finishedPomodoro = timerService.pomodoroStore.getCurrentPomodoro();
                if (finishedPomodoro != null) {
                    int tomatoLen = finishedPomodoro.duration;
                    if (tomatoLen >= 60 && tomatoLen <= 28800) {
                        ((Executor) ReminderNotifier.getExecutor().host)
                                .execute(new app.runner.DispatchRunnable(13, finishedPomodoro));
                    }
                }
                // In countdown mode, breaks disabled picks mode 1; otherwise interval minus
                // remainingSeconds of at least 60 picks 4 when auto-start break is on, else 3, and
                // anything shorter picks 1. Example: interval 1500 with 1460 remaining gives 40,
                // so mode 1.
                if (UserSession.getInstance().isCountdownMode()) {
                    if (UserSession.getInstance().isDisableBreak()) {
                        AppState.pomodoroFragment.switchMode(1);
                    } else {
                        TimerService timerService2 = AppState.timerService;
                        if (timerService2.interval - timerService2.remainingSeconds >= 60) {
                            if (UserSession.getInstance().isAutoStartBreak()) {
                                AppState.pomodoroFragment.switchMode(4);
                            } else {
                                AppState.pomodoroFragment.switchMode(3);
                            }
                        } else {
                            AppState.pomodoroFragment.switchMode(1);
                        }
                    }
                    AppState.pomodoroFragment.refreshTimerView();
                } else {
                    // Outside countdown mode only timer states 1, 2 and 5 change the mode,
                    // comparing elapsedSeconds with the same 60 threshold; any other state only
                    // refreshes the view.
                    int timerCase = AppState.timerService.state;
                    if (timerCase == 2 || timerCase == 1 || timerCase == 5) {
                        if (UserSession.getInstance().isDisableBreak()) {
                            AppState.pomodoroFragment.switchMode(1);
                        } else if (AppState.timerService.elapsedSeconds >= 60) {
                            if (UserSession.getInstance().isAutoStartBreak()) {
                                AppState.pomodoroFragment.switchMode(4);
                            } else {
                                AppState.pomodoroFragment.switchMode(3);
                            }
                        } else {
                            AppState.pomodoroFragment.switchMode(1);
                        }
                    }
                    AppState.pomodoroFragment.refreshTimerView();
                }
                // After the mode change, tasks are pulled asynchronously and the fullscreen clock
                // reached through the TaskRunner's listener leaves fullscreen.
                PomodoroHelper.getInstance();
                PomodoroHelper.pullTasksAsync(0);
                FullscreenClockActivity clock = ((ClockClickListener) ((TaskRunner) target).target).activity;
                int i3 = FullscreenClockActivity.requestCode;
                clock.exitFullscreen();
                return;
            case 18:
                // Stores the switch state under AutoStartFullscreenClock through the session
                // editor and applies it; the dialog is then dismissed explicitly.
                boolean z = ((Switch) target).isChecked();
                UserSession session = UserSession.getInstance();
                ((PrefixedEditor) session.editor).putBoolean("AutoStartFullscreenClock", z);
                ((PrefixedEditor) session.editor).apply();
                dialog.dismiss();
                return;
            case 19:
                // Requests camera and storage permissions together with request code 2 from the
                // activity reached through the listener's target.
                ActivityCompat.requestPermissions(
                        ((sb.d_2) ((ActionClickListener) target).target).b.b,
                        new String[]{
                            android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        2);
                return;
            case 20:
                // Passes the project activity to ReminderAnalytics.openStorePage.
                ReminderAnalytics.openStorePage((ProjectActivity) target);
                return;
            // Posts TaskDispatcher case 4 with this instance onto the UI thread of the activity
            // held by the ProjectActionTask payload.
            case 21:
                ((ProjectActionTask) ((TaskDispatcher) target).payload)
                        .activity
                        .runOnUiThread(new TaskDispatcher(4, this));
                return;
            case 22:
                ImagePreviewDelActivity activity9 = (ImagePreviewDelActivity) target;
                // S.remove(T) runs before the size check; when entries remain, the adapter gets
                // the updated list and the counter text is rebuilt from T + 1 and the new size,
                // and when S is empty the screen is left through onBackPressed.
                activity9.S.remove(activity9.T);
                if (activity9.S.size() > 0) {
                    ImagePageAdapter imagePager = activity9.Y;
                    imagePager.images = activity9.S;
                    // The pager and its registered observers are told the list changed.
                    imagePager.notifyDataSetChanged();
                    activity9.U.setText(
                            activity9.getString(
                                    com.lzy.imagepicker.R.string.ip_preview_image_count,
                                    new Object[] {activity9.T + 1, activity9.S.size()}));
                } else {
                    activity9.onBackPressed();
                }
                return;
            case 23:
                // Cases 23 to 25 run identical code: each deletes the completed item at the
                // runnable's position through the CompletedActivity1 adapter.
                app.calendar.ui.DeleteDialogRunnable itemAction = (app.calendar.ui.DeleteDialogRunnable) target;
                ((CompletedActivity1) itemAction.activity.target).adapter.deleteCompletedItem(itemAction.position);
                return;
            case 24:
                app.calendar.ui.DeleteDialogRunnable itemAction2 = (app.calendar.ui.DeleteDialogRunnable) target;
                ((CompletedActivity1) itemAction2.activity.target).adapter.deleteCompletedItem(itemAction2.position);
                return;
            case 25:
                app.calendar.ui.DeleteDialogRunnable itemAction3 = (app.calendar.ui.DeleteDialogRunnable) target;
                ((CompletedActivity1) itemAction3.activity.target).adapter.deleteCompletedItem(itemAction3.position);
                return;
            default:
                // Handles every case id not matched above.
                PomodoroEditClickListener editListener =
                        (PomodoroEditClickListener) ((TaskDispatcher) target).payload;
                PomodoroInfoActivity activity10 =
                        (PomodoroInfoActivity)
                                editListener.adapter.items;
                activity10.getClass();
                // A rapid repeat click returns here before anything is changed.
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                // Users without premium are sent to UpgradeActivity2, and the record is left
                // unchanged.
                if (!UserSession.getInstance().isPremium()) {
                    Intent upgradeIntent = new Intent(activity10, UpgradeActivity2.class);
                    activity10.startActivity(upgradeIntent);
                    return;
                }
                TaskStatistics instance4 =
                        TaskStatistics.getInstance();
                String uuid = activity10.pomodoro.uuid;
                instance4.getClass();
                PomodoroRecord pomodoro = TaskStatistics.getPomodoroByUuid(uuid);
                TaskStatistics.getInstance();
                PomodoroFregment fragment = AppState.pomodoroFragment;
                // The record loaded by uuid gets breakLength -1 and finished false before it is
                // saved.
                pomodoro.breakLength = -1;
                pomodoro.finished = false;
                // Any Throwable from saving or reordering is caught, so the delayed sync is still
                // scheduled and the activity still finishes.
                try {
                    TaskStatistics.getInstance();
                    TaskStatistics.saveSyncPomodoro(pomodoro);
                    TaskStatistics.refreshTaskOrder(pomodoro.taskUuid);
                } catch (Throwable th) {
                }
                SyncManager2.instance.scheduleDelayedSync();
                activity10.finish();
                return;
        }
    }
}
