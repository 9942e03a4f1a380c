/*
 * Bundles many unrelated callbacks in one class: each instance stores a kind code and one target
 * object, and every interface method casts target to the type it works on. The largest group keeps
 * a bounded history of day strings in a SharedPreferences file. recordUsage formats a timestamp,
 * then either moves today's date between string sets through addRecord, removeRecord and
 * findKeyContaining, or appends it while evictOldestEntry keeps fire-count below 30. Other methods
 * drive a vibrator, set up billing with reconnect backoff, wrap a content provider client, forward
 * menu and pager events and run task-screen actions. Every preference method locks the same
 * instance monitor.
 */
package app.dispatch4;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.d0_2;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.core.AppDispatcher;
import callbacks.Callback3;
import check.Logs;
import compat.HandlerFactory;
import connect.ConnectListener;
import content.StateListener;
import app.support.ReminderNotifier;
import app.support.AppState;
import core.Logger;
import app.support.MainThreadExecutor;
import app.support.PrefixedEditor;
import app.support.TaskStatistics;
import dialogs.BaseDialogFragment;
import dialogs.DataListener;
import app.collections.CrashLogger;
import factory.Listener;
import app.ui3.ComponentContainer;
import app.ui3.ViewHelper;
import holder.Holder;
import inject.TaskHost;
import app.frequency.FrequencySelectListener;
import menu.MenuListener;
import menu.OptionMenu;
import menu.SubOptionMenu;
import app.task.helper.AppHelper;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import modules.CalendarViewHolder;
import modules.ContextHolder;
import params.EventClickListener;
import androidx.appcompat.app.AlertDialog;
import platform.BillingClientWrapper;
import com.android.billingclient.api.BillingResult;
import platform.ProductItem;
import app.UserSession;
import providers.ModuleProvider;
import javax.inject.Provider;
import app.compat.TaskQueryBuilder;
import app.dallelia.ActionDispatcher;
import records.FireRecord;
import repository.TaskMapper;
import repository.TaskRepository;
import compat.DrawableUtils;
import result.Callback;
import result.ResultData;
import app.rewards.RewardHelper;
import com.android.billingclient.api.BillingClientStateListener;
import app.ui2.CurrentTaskManager;
import app.ui2.Instances;
import app.ui2.ItemMoveListener;
import app.ui2.OnValueSelected;
import app.ui2.PomodoroInfoDialog;
import app.ui2.ProjectViewHolder;
import app.ui2.SearchRunnable;
import app.ui2.TaskClickHandler;
import app.ui2.TaskDetailAdapter;
import app.ui2.TaskListAdapter;
import text.ViewBinder;
import time.DateCompat;
import app.ui.DialogClickHandler;
import app.ui.UpgradeRunnable;
import app.ui.ViewClickHandler;
import app.ui.WheelPickerItemHolder;
import views.ViewStateListener;
import wear.WearableHolder;
import widget.NavigationHost;
import widget.PasswordListener;
import widget.PermissionListener;
import widget.ViewListener;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alipay.sdk.app.AuthTask;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.project.FolderInfoActivity;
import com.dallevia.project.ProjectInfoActivity;
import com.dallevia.project.TagInfoActivity;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.task.MultiSelectOptionsFragment;
import com.dallevia.task.TaskActivity;
import com.xiaomi.xms.wearable.Wearable;
import com.xiaomi.xms.wearable.auth.Permission;
import com.xiaomi.xms.wearable.node.Node;
import com.xiaomi.xms.wearable.tasks.OnSuccessListener;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ToastHelper implements Observer, Callback, Listener, ConnectListener, PasswordListener, ViewListener, OnValueSelected, ItemMoveListener, OnSuccessListener, DataListener, Holder, WheelPicker.OnItemSelectedListener, StateListener, MenuListener, PermissionListener, Callback3, BillingClientStateListener, app.ui.callbacks.ToolbarHolder, app.ui.callbacks.MenuItemHolder {

    /**
     * Selects behaviour where code branches on it: the int-only constructor builds a handler for
     * 25 and a vibrator otherwise, and onItemSelected treats 7 apart from every other value.
     */
    public final int kind;
    /**
     * Holds the one object each method works on, typed differently per use; since methods cast it
     * to their own type, calling a method on an instance built for another purpose fails with
     * ClassCastException.
     */
    public final Object target;

    /**
     * Backs the date-history methods with a private preferences file whose name is a fixed prefix
     * joined to s, so each distinct s gets a separate history.
     */
    public ToastHelper(Context context, String s) {
        this.kind = 10;
        this.target = context.getSharedPreferences("FirebaseHeartBeat".concat(s), 0);
    }

    public ToastHelper(TextView textView) {
        this.kind = 9;
        this.target = new ViewBinder(textView);
    }

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, which is
     * why close and query both test the client for null.
     */
    public ToastHelper(Context context, Uri uri) {
        this.kind = 26;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * The caller supplies both the kind and the target and must pair them with the methods it will
     * call on this instance.
     */
    public ToastHelper(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    public ToastHelper(int i) {
        this.kind = i;

        // Kind 25 produces a main-looper handler; every other kind gets the system vibrator, or
        // null if the lookup throws, and show then does nothing.
        switch (kind) {
            case 25:
                // Main-thread handler that posts asynchronous messages where the platform allows it.
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 an async handler can be built through the public factory; earlier
                // releases only have the hidden Handler(Looper, Callback, boolean) constructor,
                // reached by reflection with async set to true.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerFactory.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, true);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
                        // If the hidden constructor cannot be found or called, a plain synchronous
                        // handler on the same looper is used instead.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside the constructor itself is unwrapped, so
                        // callers see the real RuntimeException or Error rather than the
                        // reflection wrapper.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        }
                        if (cause instanceof Error) {
                            throw ((Error) cause);
                        }
                        CrashLogger.rethrow(cause);
                        throw null;
                    }
                }
                this.target = handler;
                break;
            default:
                Vibrator vibrator = null;
                try {
                    vibrator = (Vibrator) BaseApplication.context.getSystemService("vibrator");
                } catch (Throwable th) {
                }
                this.target = vibrator;
                break;
        }
    }

    @Override // result.Callback
    public void deliverResult(Object obj) {
        // Takes the oldest entry from the parent's C queue; when the queue is empty or the lookup
        // by its who key returns null, the result is dropped without notice, otherwise its request
        // code travels with the result code and data.
        ResultData data = (ResultData) obj;
        fragment.FragmentState parent = (fragment.FragmentState) this.target;
        d0_2 info = (d0_2) parent.C.pollFirst();
        if (info != null) {
            String who = info.a;
            int requestCode = info.b;
            androidx.fragment.app.r_2 target = parent.c.p(who);
            if (target != null) {
                target.u(requestCode, data.resultCode, data.data);
                return;
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A lost connection takes the same delayed reconnect path as a failed setup.
        retryConnection();
    }

    public void retryConnection() {
        int i = UpgradeActivity2.REQUEST_CODE;
        UpgradeActivity2 upgradeActivity2 = (UpgradeActivity2) this.target;
        upgradeActivity2.showMessage("Can't connected to Google Play, reconnecting...");
        // The delay doubles per attempt and caps at 2^5: with the counter at 0 the wait is 1000
        // ms, at 3 it is 8000 ms, and from 5 on it stays 32000 ms. The post-increment reads the
        // count before this attempt; onBillingSetupFinished resets it to 0 on success.
        int exp = (int) Math.pow(2.0d, Math.min(upgradeActivity2.reconnectAttempts++, 5)) * 1000;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new UpgradeRunnable(this, 0), exp);
    }

    public void onBillingSetupFinished(BillingResult billingResponse) {
        int responseCode = billingResponse.getResponseCode();
        UpgradeActivity2 activity = (UpgradeActivity2) this.target;
        // Code 0 is the billing library's OK response; only then are products queried, and
        // clearing the counter makes a later disconnect start again at 1000 ms.
        if (responseCode == 0) {
            activity.reconnectAttempts = 0;
            int i = UpgradeActivity2.REQUEST_CODE;
            // Both products are queried as one-time 'inapp' items, one for the quarterly id and
            // one for the forever id.
            ArrayList arrayList = new ArrayList();
            ViewHelper viewHelper = new ViewHelper(10);
            viewHelper.productId = activity.quarterlyProductId;
            viewHelper.productType = "inapp";
            arrayList.add(viewHelper.build());
            ViewHelper viewHelper2 = new ViewHelper(10);
            viewHelper2.productId = activity.foreverProductId;
            viewHelper2.productType = "inapp";
            arrayList.add(viewHelper2.build());
            AppDispatcher detailsParams = new AppDispatcher((char) 0, 28);
            if (arrayList.isEmpty()) {
                Logs.illegalArgument("Product list cannot be empty.");
                return;
            }
            // Collects the distinct product types other than play_pass_subs; with both entries
            // 'inapp' the set holds one element and the mixed-type check below passes.
            HashSet hashSet = new HashSet();
            for (Object item : arrayList) {
                ProductItem productItem = (ProductItem) item;
                if (!"play_pass_subs".equals(productItem.productType)) {
                    hashSet.add(productItem.productType);
                }
            }
            if (hashSet.size() > 1) {
                Logs.illegalArgument("All products should be of the same product type.");
                return;
            }
            detailsParams.productList = com.google.android.gms.internal.play_billing.s_2.m(arrayList);
            BillingClientWrapper wrapper = new BillingClientWrapper(activity.billingClient);
            // The details query is asynchronous and its response goes to FrequencySelectListener
            // with the activity; UpgradeRunnable mode 1 runs 500 ms later on the main looper
            // whether or not that response has arrived.
            if (detailsParams.productList != null) {
                EventClickListener eventClickListener = new EventClickListener(detailsParams);
                wrapper.queryProductDetails(eventClickListener, new FrequencySelectListener(10, activity));
                PomodoroFregment fragment = AppState.pomodoroFragment;
                new Handler(Looper.getMainLooper()).postDelayed(new UpgradeRunnable(this, 1), 500L);
                return;
            }
            Logs.illegalArgument("Product list must be set to a non empty list.");
            return;
        }
        // Any non-zero code only shows the library's debug message; no reconnect is scheduled from
        // this path.
        activity.showMessage("Billing service error: " + billingResponse.getDebugMessage());
    }

    @Override
    public void cancelAuthTask() {
        AuthTask.a((AuthTask) target);
    }

    @Override // menu.MenuListener
    public void onMenuItemChanged(OptionMenu view, boolean z) {
        // A change that comes from a submenu closes the whole menu tree first; the change then
        // goes to the host's listener only if one is set.
        if (view instanceof SubOptionMenu) {
            ((SubOptionMenu) view).parentMenu.getRootMenu().close(false);
        }
        MenuListener menuListener = ((NavigationHost) this.target).menuListener;
        if (menuListener != null) {
            menuListener.onMenuItemChanged(view, z);
        }
    }

    @Override
    public boolean advancePage(View view) {
        // The next index is read from the view passed in, but the page is set on the container's
        // pager and only while that pager accepts user input; true is returned either way, so the
        // event counts as handled.
        int index = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) ((ComponentContainer) this.target).viewPager;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(index);
        }
        return true;
    }

    @Override // Observer
    public void onChanged(Object obj) {
        LifecycleOwner owner = (LifecycleOwner) obj;
        DialogFragment fragment = (DialogFragment) this.target;
        if (owner == null) {
            return;
        }
        // Nothing is done for a null owner or while the fragment does not show a dialog.
        if (!fragment.getShowsDialog()) {
            return;
        }
        // requireView throws if the fragment has no view yet. A view that already sits in a parent
        // cannot also become dialog content, so that case is reported as an illegal state instead.
        View view = fragment.requireView();
        if (view.getParent() != null) {
            Logs.illegalState("DialogFragment can not be attached to a container view");
        } else if (fragment.getDialog() != null) {
            if (android.util.Log.isLoggable("FragmentManager", 3)) {
                Objects.toString(fragment.getDialog());
            }
            // The fragment's view becomes the dialog's content only when a dialog object exists.
            fragment.getDialog().setContentView(view);
        }
    }

    public void removeRecord(String str) {
        // Locks the same monitor the synchronized methods use, so the find-then-write sequence
        // cannot interleave with another history update.
        synchronized (this) {
            String substring = findKeyContaining(str);
            if (substring != null) {
                // The set returned by SharedPreferences must not be modified, so a copy is edited
                // and written back.
                HashSet set = new HashSet(((SharedPreferences) this.target).getStringSet(substring, new HashSet()));
                set.remove(str);
                // An emptied set is deleted rather than stored, so later scans never meet a key
                // without dates.
                if (set.isEmpty()) {
                    ((SharedPreferences) this.target).edit().remove(substring).commit();
                } else {
                    ((SharedPreferences) this.target).edit().putStringSet(substring, set).commit();
                }
            }
        }
    }

    @Override
    public Object get() {
        // Each call builds a new CalendarViewHolder from the module's context; nothing is cached
        // between calls.
        Context context = ((ContextHolder) ((ModuleProvider) this.target).module).context;
        return new CalendarViewHolder(context);
    }

    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client == null) {
            return null;
        }
        try {
            // The selection has one fixed placeholder, so selectionArgs must supply its value; a
            // RemoteException yields null, the same as having no client, so callers must treat
            // null as no data.
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public void onItemMove(int i, int i2) {
        // i becomes the task's durationSeconds and i2 its estimateMinutes; the task is then
        // flagged unsynced and saved before a list refresh is queued on the background executor.
        Task2 task = (Task2) ((TaskDetailAdapter) ((ViewClickHandler) this.target).owner).data;
        task.durationSeconds = i;
        task.estimateMinutes = i2;
        ((Task2) ((TaskDetailAdapter) ((ViewClickHandler) this.target).owner).data).synced = false;
        TaskStatistics.getInstance().getClass();
        TaskStatistics.saveTask((Task2) ((TaskDetailAdapter) ((ViewClickHandler) this.target).owner).data);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new SearchRunnable((TaskDetailAdapter) ((ViewClickHandler) this.target).owner, 14, (ProjectViewHolder) ((ViewClickHandler) this.target).target));
        CurrentTaskManager currentTaskManager = Instances.instance;
        // The timer is touched only when a current task exists, its name equals the edited task's
        // name, the pomodoro fragment exists and the timer service is in state 1; otherwise the
        // method ends after saving.
        if (currentTaskManager.isNone() || !currentTaskManager.currentTask.name.equals(((Task2) ((TaskDetailAdapter) ((ViewClickHandler) this.target).owner).data).name) || AppState.pomodoroFragment == null) {
            return;
        }
        TimerService timerService = AppState.timerService;
        if (timerService == null || timerService.state != 1) {
            return;
        }
        // The manager is refreshed before its task and subtask are read, so the values handed to
        // the main-thread executor include this edit.
        currentTaskManager.refresh();
        TimerService currentTimerService = AppState.timerService;
        if (currentTimerService != null) {
            Task2 currentTask3 = currentTaskManager.currentTask;
            Subtask currentItem = currentTaskManager.currentItem;
            ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(new androidx.emoji2.text.l_2(currentTimerService, currentTask3, currentItem, 1));
        }
        AppState.pomodoroFragment.refreshCurrentTask();
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        switch (kind) {
            case 7:
                // The picker position is stored scaled by 3: position 4 saves 12, and the title
                // then shows "12s", read back from the session rather than from the local value.
                UserSession session = UserSession.getInstance();
                ((PrefixedEditor) session.editor).putInt("VibrateInterval", position * 3);
                ((PrefixedEditor) session.editor).apply();
                ((WheelPickerItemHolder) this.target).titleView.setText(String.valueOf(UserSession.getInstance().getVibrateInterval()) + "s");
                return;
            default:
                // Every other kind copies the numeric picker's position into the dialog before its
                // description is rebuilt.
                PomodoroInfoDialog dialog = (PomodoroInfoDialog) this.target;
                dialog.initialPomodoroCount = dialog.numPicker.getCurrentItemPosition();
                dialog.updateDescription();
                return;
        }
    }

    @Override // OnSuccessListener
    public void onSuccess(Object obj) {
        List list = (List) obj;
        WearableHolder wearHolder = (WearableHolder) this.target;
        WearableHolder inst = WearableHolder.instance;

        // With no connected node nothing is registered and nodeId keeps its previous value.
        if (list.isEmpty()) {
            Logger.getInstance().getClass();
            return;
        }
        Logger.getInstance().getClass();
        list.size();
        // Only the first node is used; the permission check and the message listener below are
        // both keyed on its id, so nodeId must be set before either call.
        wearHolder.nodeId = ((Node) list.get(0)).id;
        Wearable.getAuthApi(BaseApplication.context).checkPermission(wearHolder.nodeId, Permission.DEVICE_MANAGER).addOnSuccessListener(new FrequencySelectListener(24, wearHolder)).addOnFailureListener(new ActionDispatcher(12));
        wearHolder.messageApi = Wearable.getMessageApi(BaseApplication.context);
        wearHolder.messageApi.addListener(wearHolder.nodeId, new AppHelper(10, wearHolder)).addOnSuccessListener(new ActionDispatcher(11)).addOnFailureListener(new RewardHelper(10));
    }

    @Override // menu.MenuListener
    public boolean onMenuItemSelected(OptionMenu menuItem) {
        NavigationHost host = (NavigationHost) this.target;
        // Selecting the root menu is not handled here. Any other item is cast to SubOptionMenu, so
        // it must be a submenu; its item id is saved in openSubMenuId before the host's listener
        // decides the result.
        if (menuItem == host.menu) {
            return false;
        }
        host.openSubMenuId = ((SubOptionMenu) menuItem).menuItem.itemId;
        MenuListener menuListener = host.menuListener;
        if (menuListener != null) {
            return menuListener.onMenuItemSelected(menuItem);
        }
        return false;
    }

    @Override
    public void onValue(int i) {
        // i picks the action: 0 opens the current project's info screen, 1 shows the sort dialog
        // and 2 enters multi-select mode; other values do nothing.
        TaskActivity activity = ((TaskClickHandler) this.target).target;
        int[] durations;
        String[] options;
        if (i == 0) {
            // Types 1000, 3000 and 2000 open the project, tag and folder info screens, each with
            // request code 188 and an info type of 1; any other type does nothing for i == 0.
            if (activity.currentProject.type == 1000) {
                Intent intent = new Intent(activity, ProjectInfoActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("project", activity.currentProject);
                intent.putExtras(extras);
                intent.putExtra("ProjectInfoType", 1);
                activity.startActivityForResult(intent, 188);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            if (activity.currentProject.type == 3000) {
                Intent intent = new Intent(activity, TagInfoActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("project", activity.currentProject);
                intent.putExtras(extras);
                intent.putExtra("TagInfoType", 1);
                activity.startActivityForResult(intent, 188);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            if (activity.currentProject.type == 2000) {
                Intent intent = new Intent(activity, FolderInfoActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("project", activity.currentProject);
                intent.putExtras(extras);
                intent.putExtra("ProjectFolderInfoType", 1);
                activity.startActivityForResult(intent, 188);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
        if (i == 1) {
            // Sort codes: 0 project, 1 deadline, 2 priority, 3 custom.
            switch (activity.currentProject.type) {
                case 1000:
                    durations = new int[]{1, 2, 3};
                    options = new String[]{activity.getString(R.string.task_sort_by_deadline), activity.getString(R.string.task_sort_by_priority), activity.getString(R.string.task_sort_by_custom)};
                    break;
                case 2000:
                case 3000:
                case 4006:
                case 4007:
                case 7000:
                case 7004:
                    durations = new int[]{0, 1, 2};
                    options = new String[]{activity.getString(R.string.task_sort_by_project), activity.getString(R.string.task_sort_by_deadline), activity.getString(R.string.task_sort_by_priority)};
                    break;
                case 4000:
                    TaskStatistics.getInstance().getClass();
                    // The deadline option is offered only while the overdue project's state is
                    // non-zero; with state 0 only project and priority remain.
                    if (TaskStatistics.getProjectByName("id-deadline-overdue").projectState != 0) {
                        PomodoroFregment fragment = AppState.pomodoroFragment;
                        durations = new int[]{0, 1, 2};
                        options = new String[]{activity.getString(R.string.task_sort_by_project), activity.getString(R.string.task_sort_by_deadline), activity.getString(R.string.task_sort_by_priority)};
                        break;
                    } else {
                        PomodoroFregment fragment2 = AppState.pomodoroFragment;
                        durations = new int[]{0, 2};
                        options = new String[]{activity.getString(R.string.task_sort_by_project), activity.getString(R.string.task_sort_by_priority)};
                        break;
                    }
                case 4001:
                case 4003:
                    durations = new int[]{0, 2};
                    options = new String[]{activity.getString(R.string.task_sort_by_project), activity.getString(R.string.task_sort_by_priority)};
                    break;
                case 4002:
                case 4004:
                    durations = new int[]{0, 1, 2};
                    options = new String[]{activity.getString(R.string.task_sort_by_project), activity.getString(R.string.task_sort_by_deadline), activity.getString(R.string.task_sort_by_priority)};
                    break;
                case 5001:
                case 5002:
                case 5003:
                    durations = new int[]{1, 0};
                    options = new String[]{activity.getString(R.string.task_sort_by_deadline), activity.getString(R.string.task_sort_by_project)};
                    break;
                case 7005:
                    durations = new int[]{1, 2, 3};
                    options = new String[]{activity.getString(R.string.task_sort_by_deadline), activity.getString(R.string.task_sort_by_priority), activity.getString(R.string.task_sort_by_custom)};
                    break;
                default:
                    durations = new int[]{0, 1, 2, 3};
                    options = new String[]{activity.getString(R.string.task_sort_by_project), activity.getString(R.string.task_sort_by_deadline), activity.getString(R.string.task_sort_by_priority), activity.getString(R.string.task_sort_by_custom)};
                    break;
            }
            // Preselects the row whose code equals the project's viewMode; if none matches, row 0
            // stays selected. For type 5001 with viewMode 0 the codes are {1, 0}, so row 1, sort
            // by project, is checked.
            int selectedIndex = 0;
            for (int i2 = 0; i2 < durations.length; i2++) {
                if (durations[i2] == activity.currentProject.viewMode.intValue()) {
                    selectedIndex = i2;
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.task_sort_title));
            // The dialog rows and the durations array line up index for index, and that same array
            // is handed to DialogClickHandler together with the activity.
            builder.setSingleChoiceItems(options, selectedIndex, new DialogClickHandler(activity, 1, durations));
            builder.setNegativeButton(activity.getString(R.string.cancel), null);
            builder.show();
        }
        if (i == 2) {
            Project selectedProject = activity.currentProject;
            if (selectedProject != null) {
                // The static hostActivity and project are assigned before the fragment is
                // constructed and added. commitAllowingStateLoss does not throw when the
                // activity's state is already saved, but the add can then be lost on restore.
                MultiSelectOptionsFragment.hostActivity = activity;
                MultiSelectOptionsFragment.project = selectedProject;
                activity.multiSelectFragment = new MultiSelectOptionsFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Objects.requireNonNull(fragmentManager);
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.new_task_fragment, activity.multiSelectFragment, null);
                transaction.commitAllowingStateLoss();
            }
            activity.toolbar.setNavigationIcon(R.drawable.cance_login);
            TaskListAdapter tasklistadapter = activity.taskListAdapter;
            // Without an adapter the header shows 0 selected; otherwise it shows the size of the
            // adapter's selectedIds.
            if (tasklistadapter == null) {
                activity.updateSelectedCount(0);
            } else {
                activity.updateSelectedCount(tasklistadapter.selectedIds.size());
            }
            // The toolbar is installed again as the action bar after its icon changes, then gets a
            // navigation handler in mode 0 while the select-all button gets one in mode 1.
            activity.setSupportActionBar(activity.toolbar);
            activity.toolbar.setNavigationOnClickListener(new TaskClickHandler(activity, 0));
            Drawable allTasks = DrawableUtils.getTintedDrawable(activity, R.drawable.select_all);
            activity.selectAllButton.setImageDrawable(allTasks);
            activity.selectAllButton.setOnClickListener(new TaskClickHandler(activity, 1));
            PomodoroFregment pomodoroFregment = activity.pomodoroFragment;
            if (pomodoroFregment != null) {
                pomodoroFregment.actionButton.setEnabled(false);
            }
            // selectionMode is set before refreshMenu runs, so the rebuild sees the new mode.
            activity.selectionMode = true;
            activity.refreshMenu();
        }
    }

    @Override
    public Object create() {
        // Each call builds a new TaskRepository from the host's six fields, cast to the types its
        // constructor takes; no instance is reused.
        TaskHost taskHost = (TaskHost) this.target;
        Provider provider = (Provider) taskHost.provider;
        Provider task = (Provider) taskHost.task;
        Provider override = (Provider) taskHost.override;
        Provider addTask = (Provider) taskHost.addTask;
        TaskMapper addSubtask = (TaskMapper) taskHost.addSubtask;
        TaskQueryBuilder repository = (TaskQueryBuilder) taskHost.repository;
        return new TaskRepository(provider, task, override, addTask, addSubtask, repository);
    }

    @Override
    public void refreshView() {
        ((BaseDialogFragment) this.target).dismissInternal(false, false);
    }

    public void hideViewIfAttached(View view2) {
        // The view is hidden only when it has a parent, but the listener is told state 0 in every
        // case.
        if (view2.getParent() != null) {
            view2.setVisibility(View.GONE);
        }
        ((ViewStateListener) this.target).onStateChanged(0);
    }

    // Removes every stored date set together with the stored count.
    public synchronized void clearRecords() {
        // Only set-valued entries and fire-count are removed; last-used-date and fire-global stay
        // in the file.
        SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
        for (String key : ((SharedPreferences) this.target).getAll().keySet()) {
            if (((SharedPreferences) this.target).getAll().get(key) instanceof Set) {
                edit.remove(key);
            }
        }
        edit.remove("fire-count");
        edit.commit();
    }

    public synchronized String formatDate(long j) {
        String format;
        int i = Build.VERSION.SDK_INT;
        // From API 26 the java.time path is used; older releases use SimpleDateFormat with the
        // fixed-width yyyy-MM-dd pattern and Locale.UK, which keeps the digits Western on any
        // device locale. evictOldestEntry relies on such strings sorting in date order.
        if (i >= 26) {
            Instant instant = new Date(j).toInstant();
            ZoneOffset zoneOffset = ZoneOffset.UTC;
            LocalDateTime localDateTime = DateCompat.atUtc(instant).toLocalDateTime();
            DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE;
            format = DateCompat.formatIsoDate(localDateTime);
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date(j));
        }
        return format;
    }

    // Returns the key of the first stored set that contains the given value, or null.
    public synchronized String findKeyContaining(String str) {
        // getAll is read again for each lookup; map iteration order decides which key is returned
        // when more than one set holds the value.
        for (String key : ((SharedPreferences) this.target).getAll().keySet()) {
            if (((SharedPreferences) this.target).getAll().get(key) instanceof Set) {
                for (String val : (Set<String>) ((SharedPreferences) this.target).getAll().get(key)) {
                    if (str.equals(val)) {
                        return key;
                    }
                }
            }
        }
        return null;
    }

    public synchronized ArrayList getAllRecords() {
        ArrayList arrayList = new ArrayList<>();
        for (String key : ((SharedPreferences) this.target).getAll().keySet()) {
            if (((SharedPreferences) this.target).getAll().get(key) instanceof Set) {
                // Each set-valued entry becomes one FireRecord of its key and a list copy of its
                // dates; entries of other types are skipped.
                arrayList.add(new FireRecord(key, new ArrayList((Set) ((SharedPreferences) this.target).getAll().get(key))));
            }
        }
        // Reading the records also stamps fire-global with the current time, so this call is not
        // free of side effects.
        saveLastFireTime(System.currentTimeMillis());
        return arrayList;
    }

    // Drops the smallest stored date across all sets and decrements the stored count.
    public synchronized void evictOldestEntry() {
        String oldKey = "";
        String oldestEpoch = null;
        long j = ((SharedPreferences) this.target).getLong("fire-count", 0L);
        for (String key : ((SharedPreferences) this.target).getAll().keySet()) {
            if (((SharedPreferences) this.target).getAll().get(key) instanceof Set) {
                for (String epoch : (Set<String>) ((SharedPreferences) this.target).getAll().get(key)) {
                    // Keeps the string that compares smallest; for yyyy-MM-dd strings that is the
                    // earliest date, and on a tie the first one seen is kept.
                    if (oldestEpoch == null || oldestEpoch.compareTo(epoch) > 0) {
                        oldestEpoch = epoch;
                        oldKey = key;
                    }
                }
            }
        }
        // The owning set is copied before the date is removed, and the shrunken set and the
        // decremented count are written in a single commit.
        Set<String> records = new HashSet(((SharedPreferences) this.target).getStringSet(oldKey, new HashSet()));
        records.remove(oldestEpoch);
        ((SharedPreferences) this.target).edit().putStringSet(oldKey, records).putLong("fire-count", j - 1).commit();
    }

    // Moves the date from whichever set holds it into the set stored under the given key.
    public synchronized void addRecord(String str, String str2) {
        // removeRecord runs first, so after the move the date sits only under str; both methods
        // lock the same monitor, and Java locks are re-entrant.
        removeRecord(str2);
        Set<String> records = new HashSet(((SharedPreferences) this.target).getStringSet(str, new HashSet()));
        records.add(str2);
        ((SharedPreferences) this.target).edit().putStringSet(str, records).commit();
    }

    // Records today's date under the given key; a second call on the same day only moves the date.
    public synchronized void recordUsage(long j, String str) {
        String dateStr = formatDate(j);
        // Whether it is the same day is decided by the stored last-used-date, not by searching the
        // sets.
        if (((SharedPreferences) this.target).getString("last-used-date", "").equals(dateStr)) {
            String key = findKeyContaining(dateStr);
            // If no set holds today's date, or it is already under str, nothing is written.
            if (key != null && !key.equals(str)) {
                addRecord(str, dateStr);
            }
        } else {
            int maxRecords = 30;
            long count = ((SharedPreferences) this.target).getLong("fire-count", 0L);
            // The cap keeps fire-count below 30: with 29 stored, adding would reach 30, so the
            // oldest date is evicted first, the count is read again as 28, and the commit below
            // brings it back to 29.
            if (count + 1 == maxRecords) {
                evictOldestEntry();
                count = ((SharedPreferences) this.target).getLong("fire-count", 0L);
            }
            // The new date, the incremented count and last-used-date go out in one commit, so the
            // three values are written together.
            Set<String> recordSet = new HashSet(((SharedPreferences) this.target).getStringSet(str, new HashSet()));
            recordSet.add(dateStr);
            ((SharedPreferences) this.target).edit().putStringSet(str, recordSet).putLong("fire-count", count + 1).putString("last-used-date", dateStr).commit();
        }
    }

    /**
     * Writes the given time to fire-global; getAllRecords passes the current time.
     */
    public synchronized void saveLastFireTime(long j) {
        ((SharedPreferences) this.target).edit().putLong("fire-global", j).commit();
    }

    // Mode 3 repeats one 500 ms beat per configured interval unit; other modes use fixed patterns.
    public void show(int i) {
        // A missing vibrator makes every mode a no-op.
        Vibrator v = (Vibrator) this.target;
        if (v == null) {
            return;
        }
        try {
            // Modes 0 and 2 play mirror patterns of delay, on, off, on: mode 0 gives a 30 ms
            // pulse, an 80 ms gap and a 10 ms pulse, mode 2 the reverse, and repeat index -1 plays
            // them once.
            if (i == 0) {
                v.vibrate(new long[]{0L, 30L, 80L, 10L}, -1);
            } else if (i != 2) {
                if (i == 3) {
                    int interval = UserSession.getInstance().getVibrateInterval();
                    if (interval != 0) {
                        // The pattern holds 2 × interval + 1 entries: a 100 ms start delay, then
                        // 500 ms on and off in turn. An interval of 6 gives 13 entries, six pulses
                        // and about 6.1 s in all, close to the seconds the picker shows; an
                        // interval of 0 plays nothing.
                        long[] pattern = new long[(interval * 2) + 1];
                        for (int j = 0; j < pattern.length; j++) {
                            if (j == 0) {
                                pattern[j] = 100L;
                            } else {
                                pattern[j] = 500L;
                            }
                        }
                        v.vibrate(pattern, -1);
                        return;
                    }
                    return;
                }
                // Every mode other than 0, 2 and 3 is a single 20 ms pulse.
                v.vibrate(20L);
            } else {
                v.vibrate(new long[]{0L, 10L, 80L, 30L}, -1);
            }
        } catch (Throwable th) {
        }
    }
}
