/*
 * One class serves many unrelated callback roles: the int kind chosen at construction picks a
 * role, and target holds the single object that role acts on. Each method casts target back to the
 * type it expects. HTTP callbacks parse a JSON status reply, then write Room tables through
 * blocking queries or post runnables to an activity's UI thread. Factory methods build asset, URI
 * and remote loaders, and the upload handler settles queued diagnostics rows after a network
 * reply. Calling a method that casts target to a type it does not have throws ClassCastException.
 */
package app.ui.callbacks;


import compat.DrawableUtils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.data.room.MessageDao;
import com.dallevia.forest.ForestActivity;
import com.dallevia.group.EditGroupActivity;
import com.dallevia.login.RegistActivity;
import com.dallevia.newtask.AddTaskFragment;
import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.UserSession;
import app.core.AppDispatcher;
import app.compat.TypedArrayHelper;
import app.compat.GroupMemberQuery;
import app.compat.EntityQuery;
import app.compat.TaskQueryBuilder;
import app.compat.ViewStateHolder;
import app.support.TaskStatistics;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.ui2.SearchRunnable;
import app.ui2.TagSelectListener;
import app.ui.DialogClickHandler;
import app.ui.ConfirmDialogAction;
import task.ProjectPickerDialog;
import app.pomodoro.support.DispatchHolder;
import di.scope.ValueProvider;
import app.group.ui.EditGroupUpdateRunnable;
import app.group.ui.GroupActivityClickListener;
import app.group.ui.GroupDetailClickListener;
import app.group.ui.GroupMessageTask;
import app.group.ui.GroupMessageFragment;
import app.newtask.DispatchRunnable;
import app.dispatch2.EventDispatcher;
import app.dispatch2.EventInterceptor;
import app.dispatch2.LogBridge;
import app.dispatch2.LongStorage;
import app.dispatch2.Logger;
import app.dispatch2.UploadCallback;
import app.dispatch2.AppMeasurementCore;
import app.dispatch2.ServiceHost;
import app.dispatch2.DiagnosticsHolder;
import app.dispatch2.EventDatabase;
import app.dispatch2.UploadClient;
import cache.CacheSlot;
import com.google.android.gms.common.internal.Preconditions;
import components.ComponentRecord;
import jc.DateConverter;
import dbutil.DatabaseUtils;
import diagnostics.ClientLog;
import app.dialog.BaseDialogFragment;
import factories.ObjectCreator;
import factories.ProviderHolder;
import fetch.AssetPathFetcher;
import fetch.ContentUriFetcher;
import fetch.StreamFetcher;
import fontload.FontLoadCallback;
import fontload.TypefaceHolder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import insets.InsetsControllerState;
import loaders.AssetFetcherFactory;
import loaders.AssetModelLoader;
import loaders.DataLoader;
import loaders.DirectModelLoader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.UriFetcherFactory;
import logging.LogChannel;
import app.model.GroupEntity;
import app.model.GroupUserEntity;
import app.model.MessageEntity;
import app.model.Subtask;
import app.model.Task2;
import numberpicker.NumberItemClickListener;
import picker.TaskPickListener;
import pipeline.PipelineNode;
import policy.PolicyCheckListener;
import profiling.DiagnosticsCallback;
import providers.InstanceProvider;
import remote.RemoteModelLoader;
import sources.SourceProvider;
import storage.EventStoreHelper;
import app.focus.ItemClickCallback;

/**
 * Every interface method reads target as the type its role needs, so an instance answers only the
 * calls that match how it was built; the page-change methods ignore every event.
 */
public class MultiRoleCallback implements OnPageChangeListener, NumberItemClickListener, Callback,
        PolicyCheckListener, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, ObjectCreator, EventInterceptor,
        UploadCallback, InstanceProvider, TaskPickListener, TagSelectListener, ItemClickCallback, DiagnosticsCallback,
        FontLoadCallback {
    /**
     * Role selector fixed at construction. onResponse, onFailure and createLoader branch on it,
     * while the other methods assume a single role.
     */
    public final int kind;
    /**
     * The object the current role acts on, such as an activity, a DAO holder or a diagnostics
     * coordinator. It stays null for int-only kinds other than 24, 25 and 26.
     */
    public Object target;

    /**
     * Builds a role that owns its target: the int alone decides both the kind and which object, if
     * any, is created.
     */
    public MultiRoleCallback(int i) {
        this.kind = i;
        switch (i) {
            case 24:
                // access-ordered map
                this.target = new LinkedHashMap<>(0, 0.75F, true);
                return;
            case 25:
                // Kind 25 supplies the AppDispatcher that createLoader hands to RemoteModelLoader,
                // since 25 is neither 14 nor 15.
                this.target = new AppDispatcher(13, (byte) 0);
                return;
            case 26:
                // Seven slots, every element starting null.
                this.target = new CacheSlot[7];
                return;
            // Any other kind keeps target null, so only methods that never read target, such as
            // createFetcher, work on it.
            default:
                return;
        }
    }

    /**
     * Runs on the HTTP client's callback thread, so each branch reads the body here and hands UI
     * work to runOnUiThread. Kinds 3, 7, 8 and 9 have their own branches, and every other kind is
     * treated as the group message sync.
     */
    @Override
    public void onResponse(Call call, Response httpRequestResult) throws IOException {
        switch (this.kind) {
            case 3:
                // The body can be consumed only once; its raw text is passed to the activity's UI
                // thread as SearchRunnable mode 27.
                String string = httpRequestResult.body().string();
                ((ForestActivity) this.target).runOnUiThread(new SearchRunnable(this, 27, string));
                return;
            case 7:
                Activity activity = (EditGroupActivity) this.target;
                String string2 = httpRequestResult.body().string();
                try {
                    // Only status 0 posts runnable 1, and any other parseable status does nothing.
                    // A reply that fails to parse or lacks status posts runnable 2, while a
                    // network failure in onFailure posts runnable 0.
                    if (new JSONObject(string2).getInt("status") == 0) {
                        activity.runOnUiThread(new EditGroupUpdateRunnable(this, 1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new EditGroupUpdateRunnable(this, 2));
                }
                return;
            case 8:
                // The owner chain runs from the dialog handler to a GroupActivityClickListener,
                // whose activity receives the outcome.
                GroupActivityClickListener groupActivityClickListener = (GroupActivityClickListener) ((DialogClickHandler) this.target).owner;
                String string4 = httpRequestResult.body().string();
                try {
                    JSONObject jSONObject3 = new JSONObject(string4);
                    // Status is read three times and tested against 0, -1 and -2 separately. For
                    // example, -1 skips the reload and shows the not-exist tip, and any other
                    // value shows nothing.
                    if (jSONObject3.getInt("status") == 0) {
                        groupActivityClickListener.activity.reloadGroups();
                    }
                    if (jSONObject3.getInt("status") == -1) {
                        groupActivityClickListener.activity.showTip(groupActivityClickListener.activity.getString(R.string.group_add_group_not_exist_tip));
                    }
                    if (jSONObject3.getInt("status") == -2) {
                        groupActivityClickListener.activity.showTip(groupActivityClickListener.activity.getString(R.string.group_add_group_max_user_tip));
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                return;
            case 9:
                // Two casts walk from target to the ProjectPickerDialog, whose own target, a
                // GroupDetailClickListener, names the open group.
                ConfirmDialogAction confirmDialogAction = (ConfirmDialogAction) this.target;
                ProjectPickerDialog actionRunnable = (ProjectPickerDialog) confirmDialogAction.target;
                String string5 = httpRequestResult.body().string();
                try {
                    JSONObject jSONObject4 = new JSONObject(string5);
                    // On status 0 the group row, then each member row, then each message row of
                    // that group go to blocking GroupMemberQuery calls of kinds 0, 2 and 5. Only
                    // after all of them is ProjectPickerDialog mode 12 posted to the UI thread.
                    if (jSONObject4.getInt("status") == 0) {
                        TaskStatistics.getInstance();
                        GroupEntity projectByUuid2 = TaskStatistics.getGroupByUuid(((GroupDetailClickListener) actionRunnable.target).activity.group.groupId);
                        if (projectByUuid2 != null) {
                            // The database is looked up afresh for each write; a null database
                            // skips that write without stopping the loop.
                            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                            if (database != null) {
                                TypedArrayHelper t2 = database.groupDao();
                                // performBlocking waits on this callback thread, which keeps the
                                // group, member and message writes in this order.
                                DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) t2.source, false, true, new GroupMemberQuery(t2, 0, projectByUuid2));
                            }
                        }
                        TaskStatistics.getInstance();
                        ArrayList<GroupUserEntity> listTasksOfProject = TaskStatistics.listEventsOfProject(((GroupDetailClickListener) actionRunnable.target).activity.group.groupId);
                        for (int i2 = 0; i2 < listTasksOfProject.size(); i2++) {
                            GroupUserEntity groupUserEntity = listTasksOfProject.get(i2);
                            if (groupUserEntity != null) {
                                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                                if (database != null) {
                                    ViewStateHolder u = database.groupUserDao();
                                    DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) u.primary, false, true, new GroupMemberQuery(u, 2, groupUserEntity));
                                }
                            }
                        }
                        TaskStatistics.getInstance();
                        ArrayList<MessageEntity> messages = TaskStatistics.listHabits(((GroupDetailClickListener) actionRunnable.target).activity.group.groupId);
                        for (int i3 = 0; i3 < messages.size(); i3++) {
                            MessageEntity messageEntity2 = messages.get(i3);
                            if (messageEntity2 != null) {
                                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                                if (database != null) {
                                    MessageDao v = database.messageDao();
                                    DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) v.db, false, true, new GroupMemberQuery(v, 5, messageEntity2));
                                }
                            }
                        }
                        ((GroupDetailClickListener) actionRunnable.target).activity.runOnUiThread(new ProjectPickerDialog(12, this));
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
                return;
            default:
                // Default branch, the group message sync: each incoming message is matched by id
                // to a stored row, copied field by field and saved, and then the group's message
                // time is stored.
                String string6 = httpRequestResult.body().string();
                GroupMessageFragment fragment = ((GroupMessageTask) this.target).fragment;
                try {
                    JSONObject jSONObject = new JSONObject(string6);
                    if (jSONObject.getInt("status") == 0) {
                        JSONArray jSONArray = jSONObject.getJSONArray("messages");
                        // A JSONException on any element stops the loop. Messages already saved
                        // stay saved, and the group time is not updated.
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                            TaskStatistics.getInstance();
                            String string3 = jSONObject2.getString("id");
                            // EntityQuery kind 3 is a blocking read keyed by the message id. A
                            // null database leaves messageEntity null, so the message is saved as
                            // new.
                            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                            MessageEntity messageEntity = null;
                            if (database != null) {
                                messageEntity = (MessageEntity) DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) database.messageDao().db, true, false, new EntityQuery(string3, 3));
                            }
                            // New and existing entities receive the same eleven fields from the
                            // reply, so a repeated id reuses the stored entity rather than
                            // building a new one.
                            if (messageEntity == null) {
                                MessageEntity habitEntity = new MessageEntity();
                                habitEntity.replyUserId = jSONObject2.getString("replyUserId");
                                habitEntity.replyMessageId = jSONObject2.getString("replyMessageId");
                                habitEntity.replyUsername = jSONObject2.getString("replyUsername");
                                habitEntity.groupId = jSONObject2.getString("groupId");
                                habitEntity.dislikeNum = jSONObject2.getInt("dislikeNum");
                                habitEntity.messageId = jSONObject2.getString("id");
                                // creationDate is read as epoch milliseconds, the unit the
                                // Date(long) constructor takes.
                                habitEntity.sendDate = new Date(jSONObject2.getLong("creationDate"));
                                habitEntity.userId = jSONObject2.getString("userId");
                                habitEntity.parentId = jSONObject2.getString("parentId");
                                habitEntity.username = jSONObject2.getString("username");
                                habitEntity.content = jSONObject2.getString("content");
                                TaskStatistics.getInstance().getClass();
                                TaskStatistics.saveHabit(habitEntity);
                            } else {
                                messageEntity.replyUserId = jSONObject2.getString("replyUserId");
                                messageEntity.replyMessageId = jSONObject2.getString("replyMessageId");
                                messageEntity.replyUsername = jSONObject2.getString("replyUsername");
                                messageEntity.groupId = jSONObject2.getString("groupId");
                                messageEntity.dislikeNum = jSONObject2.getInt("dislikeNum");
                                messageEntity.messageId = jSONObject2.getString("id");
                                messageEntity.sendDate = new Date(jSONObject2.getLong("creationDate"));
                                messageEntity.userId = jSONObject2.getString("userId");
                                messageEntity.parentId = jSONObject2.getString("parentId");
                                messageEntity.username = jSONObject2.getString("username");
                                messageEntity.content = jSONObject2.getString("content");
                                TaskStatistics.getInstance().getClass();
                                TaskStatistics.saveHabit(messageEntity);
                            }
                        }
                        TaskStatistics.getInstance();
                        // messageUpdateTime comes from the reply's top-level timestamp, not from
                        // the newest message. It is written back through GroupMemberQuery kind 1
                        // with a one-element list.
                        GroupEntity projectByUuid = TaskStatistics.getGroupByUuid(fragment.group.groupId);
                        if (projectByUuid != null) {
                            projectByUuid.messageUpdateTime = new Date(jSONObject.getLong("timestamp"));
                            List singletonList = Collections.singletonList(projectByUuid);
                            if (singletonList != null && !singletonList.isEmpty()) {
                                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                                if (database != null) {
                                    TypedArrayHelper t = database.groupDao();
                                    DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) t.source, false, true, new GroupMemberQuery(t, 1, singletonList));
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    e.getLocalizedMessage();
                }
                // Every answer, like a failure, ends the fragment's loading.
                GroupMessageFragment.onMessagesLoaded(fragment);
                return;
        }
    }

    /**
     * Kinds 3, 8 and 9 drop the error without any visible effect, and kind 7 posts runnable 0. The
     * message sync still ends the fragment's loading, as its success path does.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        switch (this.kind) {
            case 3:
            case 8:
            case 9:
                iOException.getMessage();
                return;
            case 7:
                iOException.getMessage();
                ((EditGroupActivity) this.target).runOnUiThread(new EditGroupUpdateRunnable(this, 0));
                return;
            default:
                GroupMessageTask messageTask = (GroupMessageTask) this.target;
                iOException.getMessage();
                GroupMessageFragment.onMessagesLoaded(messageTask.fragment);
                return;
        }
    }

    /**
     * Pairs the holder's component and messageDao fields into a new ComponentRecord on each call;
     * nothing is cached.
     */
    @Override
    public Object create() {
        ProviderHolder session = (ProviderHolder) this.target;
        return new ComponentRecord((SourceProvider) session.component, (TaskQueryBuilder) session.messageDao);
    }

    /**
     * Uses neither kind nor target; each call returns a new asset fetcher in mode 0 for the given
     * path.
     */
    @Override
    public StreamFetcher createFetcher(AssetManager assetManager, String str) {
        return new AssetPathFetcher(assetManager, str, 0);
    }

    /**
     * Kind 14 gives an asset loader over the AssetManager target, with this object as its fetcher
     * factory, and kind 15 gives a direct loader. Every other kind gives a remote loader that
     * casts target to AppDispatcher, as kind 25 provides. The registry argument is not consulted.
     */
    @Override
    public DataLoader createLoader(LoaderRegistry registry) {
        int i = this.kind;
        if (i == 14) {
            return new AssetModelLoader((AssetManager) this.target, 0, this);
        }
        if (i != 15) {
            return new RemoteModelLoader((AppDispatcher) this.target);
        }
        return new DirectModelLoader(this);
    }

    /**
     * Requires target to be a ContentResolver; each URI gets its own fetcher in mode 1.
     */
    @Override
    public StreamFetcher createUriStream(Uri uri) {
        return new ContentUriFetcher((ContentResolver) this.target, uri, 1);
    }

    /**
     * The icon follows the value read back from UserSession rather than the argument. Ticking the
     * box also clicks the register button, so agreeing to the policy continues registration at
     * once.
     */
    @Override
    public void onPolicyCheckedChanged(boolean z) {
        UserSession.getInstance().setPolicyChecked(z);
        boolean h = UserSession.getInstance().isPolicyChecked();
        RegistActivity registActivity = (RegistActivity) this.target;
        if (h) {
            registActivity.policyCheckbox.setImageDrawable(DrawableUtils.getDrawable(registActivity, (int) R.drawable.policy_checked));
            registActivity.registerButton.performClick();
            return;
        }
        registActivity.policyCheckbox.setImageDrawable(DrawableUtils.getDrawable(registActivity, (int) R.drawable.policy_unchecked));
    }

    /**
     * Resolves the Context through the ValueProvider target on each call. It then opens an
     * EventStoreHelper over the events database name at the current schema version.
     */
    @Override
    public Object get() {
        Context context = (Context) ((ValueProvider) this.target).get();
        return new EventStoreHelper(EventStoreHelper.schemaVersion, context, "com.google.android.datatransport.events");
    }

    /**
     * An empty or null name marks an error report, and the bundle is logged as event _err with
     * origin auto at the current wall-clock time. A non-empty name only logs a warning, and the
     * bundle is dropped.
     */
    @Override
    public void onAnalyticsEvent(Bundle bundle, String str) {
        if (TextUtils.isEmpty(str)) {
            EventDispatcher dispatcher = (EventDispatcher) this.target;
            AppMeasurementCore host = (AppMeasurementCore) dispatcher.core;
            host.clock.getClass();
            dispatcher.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        ClientLog.warn("Unexpected call on client side");
    }

    /**
     * Dismisses the selector if it is still present and opens NewTaskActivity in mode 3. The
     * slide-up transition is applied only while the fragment is attached to an activity.
     */
    @Override
    public void onClose() {
        PomodoroFregment pomodoroFregment = (PomodoroFregment) this.target;
        BaseDialogFragment dialog = pomodoroFregment.taskSelectorDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent(pomodoroFregment.getActivity(), NewTaskActivity.class);
        intent.putExtra("mode", 3);
        pomodoroFregment.startActivity(intent);
        if (pomodoroFregment.getActivity() != null) {
            pomodoroFregment.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim);
        }
    }

    /**
     * Any click first dismisses the selector. A completed or non-zero-status task or subtask, or a
     * rapid repeat click, returns before the analytics event. A task that is already current in
     * timer state 2 is not restarted but is still logged. When both task and subtask pass, both
     * start methods run in order.
     */
    @Override
    public void onItemClick(Task2 task, Subtask subtask) {
        Objects.toString(task);
        Objects.toString(subtask);
        PomodoroFregment pomodoroFregment = (PomodoroFregment) this.target;
        BaseDialogFragment dialog = pomodoroFregment.taskSelectorDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (task != null) {
            if (task.completed) {
                return;
            }
            int status = task.status;
            PomodoroFregment currentFragment = AppState.pomodoroFragment;
            if (status != 0) {
                return;
            }
            TimerService timerService;
            // skip only when this task is the one currently running
            if (!task.uuid.equals(UserSession.getInstance().getCurrentTaskId()) || (timerService = AppState.timerService) == null || timerService.state != 2) {
                // The rapid-click check comes after the already-running test, so clicking the
                // running task never reaches it.
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                pomodoroFregment.startTask(task);
            }
        }
        if (subtask != null) {
            if (subtask.completed) {
                return;
            }
            int status = subtask.status;
            PomodoroFregment currentFragment = AppState.pomodoroFragment;
            if (status != 0) {
                return;
            }
            TimerService timerService;
            if (!subtask.uuid.equals(UserSession.getInstance().getCurrentTaskId()) || (timerService = AppState.timerService) == null || timerService.state != 2) {
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                pomodoroFregment.startSubtask(subtask);
            }
        }
        // Reached only when no branch above returned early, including when task and subtask are
        // both null.
        FirebaseAnalytics.getInstance(BaseApplication.context).logEvent("任务选择器计时", null);
    }

    /**
     * The tapped item's title text becomes the pomodoro count. Text that is not a decimal integer
     * throws NumberFormatException out of this callback.
     */
    @Override
    public void onNumberItemClick(View view) {
        Objects.toString(view);
        AddTaskFragment addTaskFragment = (AddTaskFragment) this.target;
        TextView textView = (TextView) view.findViewById(R.id.pomodoro_num_item_title);
        textView.getText().toString();
        addTaskFragment.pomodoroNum = Integer.valueOf(Integer.parseInt(textView.getText().toString()));
    }

    /**
     * Page events are accepted and ignored for every kind.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    /**
     * For codes 6, 7 and 8 the payload is cast to Throwable, which throws ClassCastException for
     * any other non-null object. Every code, these included, is then set unchanged as the
     * receiver's result code.
     */
    @Override
    public void onReceiveResult(int i, Object obj) {
        if (i == 6 || i == 7 || i == 8) {
            Throwable th = (Throwable) obj;
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    /**
     * The tag list is passed unchanged to DispatchRunnable mode 1 on the activity's UI thread,
     * whatever thread delivers it.
     */
    @Override
    public void onTagsSelected(ArrayList arrayList) {
        ((NewTaskActivity) this.target).runOnUiThread(new DispatchRunnable(this, 1, arrayList));
    }

    /**
     * Recalculation runs only when applyTypeface returns true, and always with false.
     */
    @Override
    public void onTypefaceLoaded(Typeface typeface) {
        if (((TypefaceHolder) this.target).applyTypeface(typeface)) {
            ((TypefaceHolder) this.target).recalculate(false);
        }
    }

    /**
     * Settles one diagnostics upload on the worker thread. Success deletes the uploaded queue
     * rows, and failure raises their retry counts. The finally block always clears the uploading
     * flag and reports completion, even when a step throws.
     */
    @Override
    public void onUploadResponse(String str, int i, Throwable th, byte[] bArr, Map map) {
        DiagnosticsHolder coordinator = (DiagnosticsHolder) this.target;
        coordinator.getTaskQueue().checkOnWorkerThread();
        coordinator.ensureInitialized();
        try {
            // A null body becomes empty so the success log can report a size of 0.
            if (bArr == null) {
                bArr = new byte[0];
            }
            // The batch's row ids must be present, and they are cleared before either branch runs,
            // so an upload started below begins without them.
            ArrayList arrayList = coordinator.pendingRowIds;
            Preconditions.checkNotNull(arrayList);
            coordinator.pendingRowIds = null;
            boolean z2 = false;
            // Only HTTP 200 or 204 with no error counts as success; for example, a 200 that
            // arrives with a throwable, or any 3xx, takes the retry path.
            if ((i == 200 || i == 204) && th == null) {
                try {
                    // Success stamps the upload time and zeroes the failure time before
                    // rescheduling.
                    LongStorage uploadTime = coordinator.settingsComponent.lastUploadTime;
                    coordinator.clock().getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    uploadTime.set(currentTimeMillis);
                    coordinator.settingsComponent.lastFailedUploadTime.set(0);
                    coordinator.updateSchedule();
                    coordinator.logger().verbose.log(Integer.valueOf(i), "Successful upload. Got network response. code, size", Integer.valueOf(bArr.length));
                    DiagnosticsHolder.checkComponent(coordinator.database);
                    EventDatabase mainStore = coordinator.database;
                    // All deletes share one transaction. setTransactionSuccessful is reached only
                    // if every row is deleted or tolerated, and endTransaction runs in either
                    // case.
                    mainStore.beginTransaction();
                    try {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            Long rowId = (Long) it.next();
                            try {
                                EventDatabase mainStore2 = coordinator.database;
                                DiagnosticsHolder.checkComponent(mainStore2);
                                long longValue = rowId.longValue();
                                mainStore2.checkOnWorkerThread();
                                mainStore2.checkInitialized();
                                SQLiteDatabase rawDatabase = mainStore2.getDatabase();
                                String[] args = {String.valueOf(longValue)};
                                try {
                                    // Exactly one row must go per id; zero rows becomes an
                                    // SQLiteException and is handled like any database failure.
                                    if (rawDatabase.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    Logger logger = ((AppMeasurementCore) mainStore2.core).logger;
                                    ServiceHost.checkInitialized(logger);
                                    logger.error.log(e, "Failed to delete a bundle in a queue table");
                                    throw e;
                                }
                            } catch (SQLiteException e2) {
                                ArrayList arrayList2 = coordinator.toleratedRowIds;
                                // A failed row is skipped only when it is listed in
                                // toleratedRowIds. Otherwise the exception leaves the loop and
                                // reaches the outer catch, which disables uploads.
                                if (arrayList2 == null || !arrayList2.contains(rowId)) {
                                    throw e2;
                                }
                            }
                        }
                        EventDatabase mainStore3 = coordinator.database;
                        DiagnosticsHolder.checkComponent(mainStore3);
                        mainStore3.setTransactionSuccessful();
                    } finally {
                        EventDatabase mainStore4 = coordinator.database;
                        DiagnosticsHolder.checkComponent(mainStore4);
                        mainStore4.endTransaction();
                    }
                    // The tolerated list is cleared only after the transaction ends with no
                    // escaping error.
                    coordinator.toleratedRowIds = null;
                    UploadClient networkMonitor = coordinator.network;
                    DiagnosticsHolder.checkComponent(networkMonitor);
                    // With the network up and more rows queued, the next batch uploads right away.
                    // Otherwise the pending time drops to -1 and the schedule is recomputed.
                    if (networkMonitor.isNetworkConnected() && coordinator.hasPendingUploads()) {
                        coordinator.upload();
                    } else {
                        coordinator.pendingUploadTime = -1;
                        coordinator.updateSchedule();
                    }
                    // A completed success lifts any earlier upload disablement.
                    coordinator.uploadDisabledTime = 0;
                } catch (SQLiteException e3) {
                    coordinator.logger().error.log(e3, "Database error while trying to delete uploaded bundles");
                    coordinator.clock().getClass();
                    // The disable time uses elapsed realtime, unlike the wall-clock upload stamps,
                    // so wall-clock changes do not shift it.
                    coordinator.uploadDisabledTime = SystemClock.elapsedRealtime();
                    coordinator.logger().verbose.log(coordinator.uploadDisabledTime, "Disable upload, time");
                }
            } else {
                coordinator.logger().verbose.log(Integer.valueOf(i), "Network upload failed. Will retry later. code, error", th);
                LongStorage failureTime = coordinator.settingsComponent.lastFailedUploadTime;
                coordinator.clock().getClass();
                long currentTimeMillis2 = System.currentTimeMillis();
                failureTime.set(currentTimeMillis2);
                // HTTP 503 and 429 also stamp the backoff time. Other codes, including a 200 that
                // arrives with an error, record only the failure time.
                if (i == 503 || i == 429) {
                    z2 = true;
                }
                if (z2) {
                    LongStorage backoffTime = coordinator.settingsComponent.lastBackoffTime;
                    coordinator.clock().getClass();
                    long currentTimeMillis3 = System.currentTimeMillis();
                    backoffTime.set(currentTimeMillis3);
                }
                DiagnosticsHolder.checkComponent(coordinator.database);
                EventDatabase mainStore6 = coordinator.database;
                // The rows stay queued; only their retry counts rise before rescheduling.
                mainStore6.incrementRetryCount(arrayList);
                coordinator.updateSchedule();
            }
        } finally {
            coordinator.uploading = false;
            coordinator.onUploadFinished();
        }
    }

    /**
     * Maps a 1-based level to a channel: 1 is debug, 2 error, 4 verbose, 5 warn, and any other
     * value, such as 3, is info. For error and warn, z true picks the monitored channel, else z2
     * false picks the local one, else the plain one. For example, level 5 with z false and z2 true
     * logs to warn.
     */
    public void logAtLevel(int i, String str, List list, boolean z, boolean z2) {
        AppMeasurementCore host = (AppMeasurementCore) ((LogBridge) this.target).core;
        int level = i - 1;
        LogChannel channel;
        if (level != 0) {
            if (level != 1) {
                if (level != 3) {
                    if (level != 4) {
                        Logger logger = host.logger;
                        ServiceHost.checkInitialized(logger);
                        channel = logger.info;
                    } else if (z) {
                        Logger logger = host.logger;
                        ServiceHost.checkInitialized(logger);
                        channel = logger.warnMonitored;
                    } else if (!z2) {
                        Logger logger = host.logger;
                        ServiceHost.checkInitialized(logger);
                        channel = logger.warnLocal;
                    } else {
                        Logger logger = host.logger;
                        ServiceHost.checkInitialized(logger);
                        channel = logger.warn;
                    }
                } else {
                    Logger logger = host.logger;
                    ServiceHost.checkInitialized(logger);
                    channel = logger.verbose;
                }
            } else if (z) {
                Logger logger = host.logger;
                ServiceHost.checkInitialized(logger);
                channel = logger.errorMonitored;
            } else if (!z2) {
                Logger logger = host.logger;
                ServiceHost.checkInitialized(logger);
                channel = logger.errorLocal;
            } else {
                Logger logger = host.logger;
                ServiceHost.checkInitialized(logger);
                channel = logger.error;
            }
        } else {
            Logger logger = host.logger;
            ServiceHost.checkInitialized(logger);
            channel = logger.debug;
        }
        // the argument count picks the channel overload
        int size = list.size();
        // One argument logs as (arg, message), two as (arg0, message, arg1), and three as
        // (message, a0, a1, a2). An empty list, or more than three, logs the message alone and
        // drops the arguments.
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(str);
                    return;
                }
                channel.log(str, list.get(0), list.get(1), list.get(2));
                return;
            }
            channel.log(list.get(0), str, list.get(1));
            return;
        }
        channel.log(list.get(0), str);
    }

    /**
     * Diagnostics role 19; the string argument is not stored.
     */
    public MultiRoleCallback(DiagnosticsHolder coordinator, String str) {
        this.kind = 19;
        this.target = coordinator;
    }

    /**
     * General constructor: the caller pairs kind with a target of the type that kind's methods
     * cast to, for example kind 7 with an EditGroupActivity.
     */
    public MultiRoleCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 11 wraps a new GestureDetector. With a null handler it binds to the constructing
     * thread's Looper, so it must be built on a thread that has one.
     */
    public MultiRoleCallback(Context context, GestureDetector.SimpleOnGestureListener simpleOnGestureListener) {
        this.kind = 11;
        this.target = new GestureDetector(context, simpleOnGestureListener, (Handler) null);
    }

    public MultiRoleCallback(View view) {
        this.kind = 12;
        // From API 30 the view is wrapped in an InsetsControllerState with its view set; older
        // versions get a DispatchHolder, so kind 12 targets differ by platform level.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerState controllerState = new InsetsControllerState(9, view);
            controllerState.view = view;
            this.target = controllerState;
            return;
        }
        this.target = new DispatchHolder(9, view);
    }

    /**
     * Also kind 12, but the state holds the given controller and no view.
     */
    public MultiRoleCallback(WindowInsetsController windowInsetsController) {
        this.kind = 12;
        InsetsControllerState controllerState = new InsetsControllerState(9, (View) null);
        controllerState.controller = windowInsetsController;
        this.target = controllerState;
    }

    /**
     * Kind 4 stores a new PipelineNode in mode 3 wrapping the given node; the string is not kept.
     */
    public MultiRoleCallback(String str, PipelineNode node) {
        this.kind = 4;
        this.target = new PipelineNode(3, node);
    }

    /**
     * Kind 21 keeps the group's overlay, fetched once here.
     */
    public MultiRoleCallback(ViewGroup viewGroup) {
        this.kind = 21;
        this.target = viewGroup.getOverlay();
    }
}
