package com.dallevia.project;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.SettingsActivity;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.xiaomi.xms.wearable.Wearable;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.dispatch.DispatchCallback;
import app.dispatch2.LoadTaskRunnable;
import app.dispatch4.ToastHelper;
import app.project.ui.BadgeUpdateTask;
import app.project.ui.ProjectActionTask;
import app.project.ui.ProjectListCallback;
import app.project.ui.ProjectMenuCallback;
import app.project.ui.ProjectNavClickListener;
import app.project.ui.ProjectTaskClickListener;
import app.UserSession;
import app.runner.DispatchRunnable;
import app.support.AppState;
import app.support.AppUtils;
import app.support.ReminderNotifier;
import app.dispatch3.TaskDispatcher;
import profile.ProfileHolder;
import app.ui.MultiTypeAdapter;
import update.AppStore;
import wear.WearableHolder;

/**
 * The main screen: the timer, and a drawer with the account header, the screens' buttons and the
 * project list (smart lists, projects, folders and tags with their focus hours).
 */
public class ProjectActivity extends BaseActivity {
    public static int sortMode;

    public DrawerLayout drawer;
    public SwipeRefreshLayout swipeRefresh;
    public SwipeMenuRecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public ArrayList items = new ArrayList();
    public SwipeMenuCreator swipeMenuCreator;
    public SwipeMenuItemClickListener swipeMenuItemClickListener;
    public SwipeItemClickListener swipeItemClickListener;
    public OnItemMoveListener itemMoveListener;
    public OnItemStateChangedListener itemStateChangedListener;
    public PomodoroFregment pomodoroFragment;
    public TextView rewardBadge;
    public TextView rankChangeLabel;
    public SyncUpdateReceiver syncUpdateReceiver;
    /** Shown once already: the first showing's list pass is DispatchRunnable 16's, from onCreate. */
    public boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        // Cleared in onDestroy only while it still points to this instance.
        AppState.projectActivity = this;
        drawer = findViewById(R.id.drawer_layout);
        swipeRefresh = findViewById(R.id.refresh_layout);
        // Pulling the drawer's list down syncs (TaskDispatcher 7; unpaid users get the upgrade screen).
        swipeRefresh.setOnRefreshListener(() -> new TaskDispatcher(7, new ProfileHolder(this, findViewById(R.id.user_name))).run());
        rewardBadge = findViewById(R.id.forest_reward_value);
        rankChangeLabel = findViewById(R.id.rank_change_value);

        ProjectListCallback listCallback = new ProjectListCallback(this);
        swipeMenuCreator = new ProjectMenuCallback(this);
        swipeMenuItemClickListener = listCallback;
        itemMoveListener = listCallback;
        swipeItemClickListener = new ProjectTaskClickListener(this);
        // This runs synchronously and starts the first list pass. For that reason the first
        // onResume reloads only the header (see shown).
        new DispatchRunnable(16, this).run();

        findViewById(R.id.crownBtn).setOnClickListener(new ProjectNavClickListener(this, 7));
        findViewById(R.id.refresh_btn).setOnClickListener(new ProjectNavClickListener(this, 1));
        findViewById(R.id.forestBtn).setOnClickListener(new ProjectNavClickListener(this, 4));
        findViewById(R.id.groupBtn).setOnClickListener(new ProjectNavClickListener(this, 5));
        findViewById(R.id.rankBtn).setOnClickListener(new ProjectNavClickListener(this, 6));
        findViewById(R.id.reportBtn).setOnClickListener(new ProjectNavClickListener(this, 3));
        findViewById(R.id.settings_btn).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));

        // On recreation the fragment manager restores the timer fragment by itself. Adding a new
        // one here would stack a second timer, so the restored one is looked up instead.
        if (savedInstanceState == null) {
            pomodoroFragment = new PomodoroFregment();
            getSupportFragmentManager().beginTransaction().replace(R.id.pomdoro_timer_fregment, pomodoroFragment).commit();
        } else {
            pomodoroFragment = (PomodoroFregment) getSupportFragmentManager().findFragmentById(R.id.pomdoro_timer_fregment);
        }

        syncUpdateReceiver = new SyncUpdateReceiver(this);
        // Registered here and unregistered in onDestroy, so sync results arrive even while the
        // screen is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncUpdateReceiver, new IntentFilter("PullDataSuccessfullyNotification"));
        ((Executor) ReminderNotifier.getExecutor().host).execute(new ProjectActionTask(this, 2));
        AppUtils.rateAppIfNeeded(this);
        // A widget that launched this screen acts here. Later widget taps into a running instance
        // come through onNewIntent.
        handleWidgetIntent(getIntent());
        // A connected watch gets the app's message listener (ToastHelper onSuccess).
        Wearable.getNodeApi(this).getConnectedNodes().addOnSuccessListener(new ToastHelper(0, WearableHolder.instance));
        // Play's in-app update: an available update starts its flow (DispatchCallback's update role).
        AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(info -> new DispatchCallback(0, this).onSuccess(new AppStore(info)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleWidgetIntent(intent);
    }

    /**
     * A home-screen widget's intent (its action: a timer button, start task, task detail) acts once
     * the timer's views exist (TaskDispatcher 8 reads the action, the intent and this screen).
     */
    public void handleWidgetIntent(Intent intent) {
        // commit() in onCreate only schedules the timer fragment. Posting queues this behind that
        // work, so the action is read once the timer's views exist.
        new Handler(Looper.getMainLooper()).post(new TaskDispatcher(8, new LoadTaskRunnable(20, this, intent.getAction(), intent, false)));
    }

    /**
     * Shown, first or again (back from a screen it opened, with or without a result), the account
     * header and the project list reload (the first time only the header: the list's pass of
     * onCreate is under way, and two passes on the pool could finish in either order); the drawer
     * offers forest, groups and rank while their switches in the general settings are on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shown) {
            // Back from another screen: a full reload of the header and the rows.
            refresh(this);
        } else {
            new ProjectActionTask(this, 3).run();
        }
        shown = true;
        UserSession session = UserSession.getInstance();
        // Both switches default to true, so forest and groups show until turned off. Rank follows
        // isForestOptionEnabled, not a switch of its own.
        findViewById(R.id.forestBtn).setVisibility(session.preferences.getBoolean("EnableForest", true) ? View.VISIBLE : View.GONE);
        findViewById(R.id.groupBtn).setVisibility(session.preferences.getBoolean("EnableGroup", true) ? View.VISIBLE : View.GONE);
        findViewById(R.id.rankBtn).setVisibility(session.isForestOptionEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Without this, the manager keeps the receiver and, through it, this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncUpdateReceiver);
        // A newer instance may already have stored itself. Clearing only our own entry keeps that
        // one.
        if (AppState.projectActivity == this) {
            AppState.projectActivity = null;
        }
        super.onDestroy();
    }

    /** Reloads the account header and the project list, its rows with their focus time and task counts. */
    public static void refresh(ProjectActivity activity) {
        // refresh may be called off the main thread. The header reload is moved onto it, while
        // refreshPomodoros rebuilds the rows on the pool.
        activity.runOnUiThread(new ProjectActionTask(activity, 3));
        activity.refreshPomodoros();
    }

    public static void closeDrawer(ProjectActivity activity) {
        activity.drawer.close();
    }

    /** The project rows are rebuilt with their focus hours and task counts (a pomodoro was recorded, a refresh). */
    public void refreshPomodoros() {
        BadgeUpdateTask task = new BadgeUpdateTask(this);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new androidx.lifecycle.m0_2(this, false, task));
    }

    /** After a sync has pulled new data, the project rows are rebuilt and shown again. */
    public static class SyncUpdateReceiver extends BroadcastReceiver {
        /**
         * A strong reference, held for as long as the receiver stays registered, which is until
         * onDestroy.
         */
        public final ProjectActivity projectActivity;

        public SyncUpdateReceiver(ProjectActivity projectActivity) {
            this.projectActivity = projectActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The rows are rebuilt on the pool. DispatchRunnable 17 is then posted back to the
            // main thread to show them, since views may only be touched there.
            Handler handler = new Handler(Looper.getMainLooper());
            ((Executor) ReminderNotifier.getExecutor().host).execute(
                    new androidx.lifecycle.m0_2(projectActivity, false, () -> handler.post(new DispatchRunnable(17, this))));
        }
    }
}
