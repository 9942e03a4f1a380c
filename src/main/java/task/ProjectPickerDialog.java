/*
 * Runs one of about thirty small UI or background actions, chosen by the integer type given at
 * construction and applied to a single untyped target object. Each case casts the target to the
 * class it expects, so the type and the target must always be supplied as a matching pair. Some
 * cases hand work on to later runs: case 8 posts a case 7 instance to the UI thread, and cases 13
 * and 21 wrap the current instance in dialog actions that cases 12 and 20 later unwrap. Instances
 * are immutable and hold no other state.
 */
package task;


import compat.ColorCompat;
import compat.DrawableUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import account.AccountCheckClickListener;
import account.ChangePasswordClickListener;
import account.DeleteDialogRunnable;
import account.HideOnTextChangedWatcher;
import account.LoginResponseListener;
import account.LogoutDialogListener;
import account.UserInfoClickListener2;

import app.ui.ConfirmDialogAction;
import app.ui.MultiTypeAdapter;
import app.ui.ItemClickListener;
import app.ui.MainListAdapter;
import app.ui.ViewClickHandler;


import app.async.ElasticOutInterpolator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.AppDispatcher;

import com.dallevia.common.BaseActivity;
import com.dallevia.common.BaseApplication;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.forest.ForestActivity;
import com.dallevia.group.EditGroupActivity;
import com.dallevia.group.GroupActivity;
import com.dallevia.group.GroupDetailActivity;
import com.dallevia.group.NewGroupActivity;
import com.dallevia.group.ShareGroupActivity;
import com.dallevia.login.LoginActivity;
import com.dallevia.login.RegistActivity;
import com.dallevia.login.UserInfoActivity;
import com.dallevia.pomodoro.R;


import jc.DateConverter;


import app.dispatch2.DiagnosticsHolder;
import app.dispatch2.DiagnosticsOwner;

import app.model.GroupUserEntity;

import app.group.ui.GroupDetailClickListener;
import app.group.ui.GroupDetailTask;
import app.group.ui.GroupLoadRunnable;
import app.group.ui.GroupMessageFragment;
import app.group.ui.GroupMessageTask;
import app.group.ui.GroupUserFragment;
import app.group.ui.ShareGroupClickListener;
import app.group.ui.UserListLoader;

import holder.ForestHolder;


import load.LoadLogger;
import load.LoadResult;

import app.compat.DialogCallback;
import app.compat.EntityQuery;
import app.compat.FormBuilder;
import app.compat.TagDao;
import app.compat.ViewStateHolder;

import dbutil.DatabaseUtils;

import engine.CleanupRef;

import app.report.MultiTaskRunnable;


import app.UserSession;

import app.ui3.RequestKey;

import app.sync.SyncManager2;

import util.StringUtils;

import app.dispatch4.ToastHelper;

import app.ui2.SearchRunnable;

import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.support.ItemComparator;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import app.support.TaskStatistics;

import app.ui.callbacks.MultiRoleCallback;
import widget.TintedView;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Runnable that performs one of several actions, selected by {@link #type}, on {@link #target}.
 */
public final class ProjectPickerDialog implements Runnable {
    /**
     * Selects the branch of run(); -1 and any value without its own case fall through to the
     * default branch.
     */
    public final int type;
    /**
     * Object the selected branch works on; its required class depends entirely on type, and a
     * mismatch fails with a ClassCastException when run() is called.
     */
    public final Object target;

    /**
     * The flag is ignored; type -1 sends run() to the default branch, which refreshes the owner's
     * diagnostics holder.
     */
    public ProjectPickerDialog(DiagnosticsOwner owner, boolean flag) {
        this.type = -1;
        this.target = owner;
    }

    public ProjectPickerDialog(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The tag is ignored; type 0 makes run() wait on the loader's future.
     */
    public ProjectPickerDialog(ResultLoader loader, String tag) {
        this.type = 0;
        this.target = loader;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no case falls into the next.
        switch(this.type) {
            case 0: {
                ResultLoader loader = (ResultLoader)this.target;
                RequestKey key = loader.key;

                try {
                    // Blocks until the loader's future completes, so this case must not be run on
                    // a thread that cannot wait.
                    LoadResult result = (LoadResult)loader.future.get();
                    // A null result leaves loader.result as it was; only a non-null result
                    // replaces it.
                    if (result == null) {
                        LoadLogger.get().getClass();
                    } else {
                        LoadLogger logger = LoadLogger.get();
                        result.toString();
                        logger.getClass();
                        loader.result = result;
                    }
                } catch (CancellationException e) {
                    // Cancellation, interruption and failure are all absorbed here, leaving
                    // loader.result unchanged.
                    LoadLogger.get().getClass();
                } catch (InterruptedException | ExecutionException e) {
                    LoadLogger.get().getClass();
                } finally {
                    // Runs on every path, including failure, so the loader is always told that
                    // loading ended.
                    loader.onFinished();
                }

                return;
            }
            case 1:
                ((TintedView)this.target).stateRunnable = null;
                ((TintedView)this.target).drawableStateChanged();
                return;
            case 2:
                ((Toolbar)this.target).showOverflowMenu();
                return;
            case 3: {
                ViewStateHolder stateHolder = (ViewStateHolder)this.target;

                // Blocks on the reference queue and cleans up every collected entry.
                while(true) {
                    try {
                        // Hands each reference dequeued from the holder's secondary queue to
                        // cleanupEntry; the cast requires every reference enqueued there to be a
                        // CleanupRef.
                        stateHolder.cleanupEntry((CleanupRef)((ReferenceQueue)stateHolder.secondary).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 4: {
                ForestActivity forestActivity = (ForestActivity) ((ForestHolder) this.target).owner;
                // Pivot at the bottom centre, so the view swells upward from its base; the width
                // is halved in integer arithmetic before the cast, e.g. a width of 301 gives a
                // pivot of 150.
                forestActivity.animatedView.setPivotX((float) (forestActivity.animatedView.getWidth() / 2));
                forestActivity.animatedView.setPivotY((float) forestActivity.animatedView.getHeight());
                // Both axes go 1.0 to 1.07 and back to 1.0, so the view ends at its normal size
                // after a brief 7% pulse.
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(forestActivity.animatedView, "scaleY", new float[]{
                    1.0F,
                    1.07F,
                    1.0F
                });
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(forestActivity.animatedView, "scaleX", new float[]{
                    1.0F,
                    1.07F,
                    1.0F
                });
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                animatorSet.setInterpolator(new ElasticOutInterpolator());
                // The whole pulse lasts 1500 ms and follows the elastic-out curve, so it
                // overshoots before it settles.
                animatorSet.setDuration(1500L);
                animatorSet.start();
                return;
            }
            case 5:
                ((NestedScrollView)this.target).scrollTo(0, -10000);
                return;
            case 6:
                ((XCRoundImageView) ((SearchRunnable) this.target).view).setImageDrawable(DrawableUtils.getDrawable(BaseApplication.context, R.drawable.head_image));
                return;
            case 7: {
                // The target is the case 8 instance that posted this one, so the activity is one
                // level further in.
                EditGroupActivity activity = (EditGroupActivity) ((ProjectPickerDialog) this.target).target;
                ArrayList members = activity.members;
                MultiTypeAdapter adapter = new MultiTypeAdapter(4);
                // Starts the list of removed user ids empty; case 20 appends to it each time a
                // member is removed.
                adapter.extra = new ArrayList();
                // The adapter shares the activity's members list instead of copying it, so
                // removals in case 20 change activity.members as well.
                adapter.items = members;
                adapter.context = activity;
                activity.memberAdapter = adapter;
                activity.memberList.setAdapter(activity.memberAdapter);
                // Called only after the new adapter is attached, so the refreshed views show the
                // adapter's state.
                activity.refreshViews();
                return;
            }
            case 8: {
                EditGroupActivity activity = (EditGroupActivity) this.target;
                // With no group loaded, members stays as it was, but the UI rebuild below is still
                // posted.
                if (activity.group != null) {
                    TaskStatistics statistics = TaskStatistics.getInstance();
                    String groupId = activity.group.groupId;
                    statistics.getClass();
                    PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                    ArrayList users;
                    if (database == null) {
                        users = new ArrayList();
                    } else {
                        // Runs a blocking Room query for the group's users through EntityQuery
                        // with the group id and 1; a missing database gives an empty list instead.
                        List queried = (List) DatabaseUtils.performBlocking(((PomodoroRoomDatabase_Impl) database.groupUserDao().primary), true, false,
                            new EntityQuery(groupId, 1));
                        users = new ArrayList(queried);
                    }

                    // Sorted with ItemComparator(2) before copying, so the member list is shown in
                    // that order.
                    Collections.sort(users, new ItemComparator(2));
                    ArrayList members = new ArrayList();

                    int index = 0;
                    // Copies each sorted user into a fresh list, casting each one, so every entry
                    // must be a GroupUserEntity.
                    while(index < users.size()) {
                        members.add((GroupUserEntity)users.get(index));
                        ++index;
                    }

                    activity.members = members;
                }

                // Posts case 7 to the UI thread with this instance as its target; case 7 reaches
                // the activity through this.target.
                activity.runOnUiThread(new ProjectPickerDialog(7, this));
                return;
            }
            case 9: {
                // The activity is the second value held by the DialogCallback.
                EditGroupActivity activity = (EditGroupActivity) ((DialogCallback) this.target).second;
                // Re-enables the save button and restores its title colour.
                activity.saveButton.setEnabled(true);
                activity.saveButton.setTextColor(ColorCompat.getColor((Context)activity, R.color.textTitle));
                return;
            }
            case 10: {
                GroupActivity groupActivity = ((GroupLoadRunnable) this.target).activity;
                MainListAdapter adapter = groupActivity.adapter;
                // Points the adapter at the activity's current groups list before redrawing every
                // row.
                adapter.items = groupActivity.groups;
                adapter.notifyDataSetChanged();
                return;
            }
            case 11:
                // Delegates the reload to the activity's static refresh.
                GroupActivity.refresh(((GroupLoadRunnable) this.target).activity);
                return;
            case 12: {
                // Walks MultiRoleCallback, then ConfirmDialogAction, then the case 13 instance
                // that built that action, to reach the group detail listener.
                ConfirmDialogAction action = (ConfirmDialogAction) ((MultiRoleCallback) this.target).target;
                ((GroupDetailClickListener) ((ProjectPickerDialog) action.target).target).activity.finish();
                ((GroupDetailClickListener) ((ProjectPickerDialog) action.target).target).activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            }
            case 13: {
                Context context = ((GroupDetailClickListener) this.target).activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(builder.getContext().getText(R.string.group_quit_title));
                // Passes this instance into ConfirmDialogAction(9, ...); case 12 later finds the
                // listener through that action's target. Cancel has no listener, so it only closes
                // the dialog.
                builder.setPositiveButton(context.getString(R.string.confirm), new ConfirmDialogAction(9, this));
                builder.setNegativeButton(context.getString(R.string.cancel), null);
                builder.show();
                return;
            }
            case 14: {
                // The detail activity is reached through the dispatcher's GroupDetailTask.
                GroupDetailActivity detailActivity = ((GroupDetailTask) ((AppDispatcher) this.target).target).activity;
                detailActivity.refreshDetail();
                return;
            }
            case 15:
                ((SwipeRefreshLayout)((TagDao)this.target).second).setRefreshing(false);
                return;
            case 16: {
                GroupMessageFragment fragment = ((GroupMessageTask) this.target).fragment;
                MultiTypeAdapter adapter = fragment.messageAdapter;
                // Points the adapter at the fragment's current messages before redrawing every
                // row.
                adapter.items = fragment.messages;
                adapter.notifyDataSetChanged();
                return;
            }
            case 17: {
                GroupUserFragment fragment = ((UserListLoader) this.target).fragment;
                MainListAdapter adapter = fragment.userAdapter;
                // The adapter may not exist yet; the update is then skipped and the users are only
                // shown once an adapter is set.
                if (adapter != null) {
                    adapter.items = fragment.users;
                    adapter.notifyDataSetChanged();
                }

                return;
            }
            case 18: {
                NewGroupActivity activity = (NewGroupActivity) this.target;
                // Focus is taken first so the keyboard opens for the name field; "input_method" is
                // the input method service name, and toggleSoftInput is called with no show flags
                // and hide flag 2.
                activity.nameField.requestFocus();
                ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(0, 2);
                return;
            }
            case 19: {
                ShareGroupActivity shareActivity = ((ShareGroupClickListener) this.target).activity;
                // Visibility 8 is View.GONE, so the progress view stops taking up space before the
                // toast appears.
                shareActivity.progressView.setVisibility(8);
                Toast.makeText(shareActivity, shareActivity.getString(R.string.report_share_saved), Toast.LENGTH_SHORT).show();
                return;
            }
            case 20: {
                // This action was built by case 21 with that case's instance as target, whose
                // target is the item click listener.
                ProjectPickerDialog dialog = (ProjectPickerDialog) ((ConfirmDialogAction) this.target).target;
                ItemClickListener task = (ItemClickListener) dialog.target;
                ((MultiTypeAdapter)task.holder).notifyItemRemoved(task.position);
                ((ArrayList) ((MultiTypeAdapter)task.holder).items).remove(task.position);
                MultiTypeAdapter adapter = (MultiTypeAdapter)task.holder;
                // Refreshes rows from the removed position to the end; e.g. removing position 1 of
                // 5 leaves 4 items and refreshes 3 rows, positions 1 to 3.
                adapter.notifyItemRangeChanged(task.position, ((ArrayList)adapter.items).size() - task.position);
                ((ArrayList) ((MultiTypeAdapter)task.holder).extra).add(((GroupUserEntity)task.data).userId);
                ((EditGroupActivity)((MultiTypeAdapter)((ItemClickListener) dialog.target).holder).context).refreshViews();
                return;
            }
            case 21: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) ((ItemClickListener) this.target).holder;
                EditGroupActivity activity = (EditGroupActivity) adapter.context;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String title = ((EditGroupActivity) adapter.context).getString(R.string.group_edit_remove_title);
                builder.setTitle(title);
                // Passes this instance into ConfirmDialogAction(11, ...), which case 20 unwraps to
                // find the clicked item.
                builder.setPositiveButton(((EditGroupActivity) adapter.context).getString(R.string.confirm), new ConfirmDialogAction(11, this));
                builder.setNegativeButton(((EditGroupActivity) adapter.context).getString(R.string.cancel), null);
                builder.show();
                return;
            }
            case 22:
                ((LoginActivity) ((AppDispatcher) this.target).target).finish();
                return;
            case 23:
                ((EditText)this.target).clearFocus();
                return;
            case 24: {
                // Points are read from the session here and read again when the form is built.
                int points = UserSession.getInstance().getTotalPoints();
                LoginResponseListener listener = (LoginResponseListener) ((MultiTaskRunnable)this.target).payload;
                // Uploads the local points when there are any; otherwise closes the login screen.
                if (points != 0) {
                    LoginActivity loginActivity = listener.owner.activity;
                    // Only a signed-in account uploads.
                    if (!StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
                        OkHttpClient.Builder request = HttpClientHolder.newBuilder();
                        request.cookieJar(ReminderAnalytics.launchLogger);
                        OkHttpClient handle = request.build();
                        FormBody.Builder form = new FormBody.Builder();
                        // The form carries the total points, a fixed date of "0" and the timezone
                        // offset in hours.
                        form.add("points", String.valueOf(UserSession.getInstance().getTotalPoints()));
                        form.add("date", "0");
                        form.add("timezone", DateScreenUtils.timezoneOffsetHours());
                        FormBody body = form.build();
                        Request.Builder httpClient = new Request.Builder();
                        // The endpoint path is appended to whatever server URL is current when
                        // this runs.
                        httpClient.url(ServerUrlSwitcher.currentServerUrl + "v62/user/point");
                        httpClient.method("POST", body);
                        // Sent asynchronously; the response goes to AppDispatcher type 9 with the
                        // login activity. With points but no account nothing is sent and the
                        // screen stays open.
                        handle.newCall(httpClient.build()).enqueue(new AppDispatcher(9, loginActivity));
                    }
                } else {
                    listener.owner.activity.finish();
                }

                return;
            }
            case 25: {
                BaseActivity registActivity = (RegistActivity) ((AppDispatcher) this.target).target;
                Intent intent = new Intent("RegistSuccess");
                // The RegistSuccess broadcast is sent before finish() so local receivers get it
                // while this activity is still alive.
                LocalBroadcastManager.getInstance(registActivity).sendBroadcast(intent);
                registActivity.finish();
                return;
            }
            case 26: {
                // The user info activity is reached through four levels: the confirm action, the
                // delete runnable, its owner's handler and that handler's owner.
                UserInfoActivity userInfoActivity = (UserInfoActivity) ((ViewClickHandler) ((DeleteDialogRunnable) ((ConfirmDialogAction) this.target).target).owner.handler).owner;
                View dialogView = userInfoActivity.getLayoutInflater().inflate(R.layout.alert_delete_account_data, null);
                EditText passwordEdit = (EditText)dialogView.findViewById(R.id.old_password_value);
                TextView errorView = (TextView)dialogView.findViewById(R.id.old_password_error);
                // Typing in the password field hides the error text again.
                passwordEdit.addTextChangedListener(new HideOnTextChangedWatcher(errorView, 0));
                AlertDialog.Builder builder = new AlertDialog.Builder(userInfoActivity);
                String title = userInfoActivity.getString(R.string.user_info_delete_data);
                builder.setTitle(title);
                builder.setView(dialogView);
                builder.setNegativeButton(userInfoActivity.getString(R.string.cancel), null);
                // The positive button gets no dialog listener; its own click listener is set after
                // show(), because buttons exist only once the dialog is shown, and a dialog
                // listener would dismiss the dialog on every click.
                builder.setPositiveButton(userInfoActivity.getString(R.string.confirm), null);
                AlertDialog dialog = builder.create();
                dialog.show();
                // AccountCheckClickListener gets the field, the error view and the dialog, so it
                // can show an error or close the dialog itself.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new AccountCheckClickListener(passwordEdit, errorView, dialog));
                return;
            }
            case 27: {
                MainListAdapter adapter = ((UserInfoClickListener2) this.target).owner;
                // The sync manager is only touched through getClass here.
                SyncManager2 syncManager = SyncManager2.instance;
                syncManager.getClass();
                // A plain logout is offered only when no local data is left.
                TaskStatistics.getInstance().getClass();
                // All five lists, pending tasks, latest pomodoros, projects, subtasks and all
                // pomodoros, must be empty for the plain logout dialog; any non-empty one leads to
                // the warning dialog below.
                if (TaskStatistics.listPendingTasks().size() == 0) {
                    TaskStatistics.getInstance().getClass();
                    if (TaskStatistics.listLatestPomodoros().size() == 0) {
                        TaskStatistics.getInstance().getClass();
                        if (TaskStatistics.listAllProjects().size() == 0) {
                            TaskStatistics.getInstance().getClass();
                            if (TaskStatistics.listAllSubtasks().size() == 0) {
                                TaskStatistics.getInstance().getClass();
                                if (TaskStatistics.listAllPomodoros().size() == 0) {
                                    Context context = (UserInfoActivity) adapter.context;
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    String title = context.getString(R.string.user_info_logout);
                                    builder.setTitle(title);
                                    builder.setMessage(context.getString(R.string.user_info_logout_message));
                                    // LogoutDialogListener flag 1 marks the path with no local
                                    // data; the warning path below uses 0.
                                    builder.setPositiveButton(context.getString(R.string.confirm), new LogoutDialogListener(adapter, 1));
                                    builder.setNegativeButton(context.getString(R.string.cancel), null);
                                    builder.show();
                                    return;
                                }
                            }
                        }
                    }
                }

                Context context = (UserInfoActivity) adapter.context;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String title = context.getString(R.string.user_info_logout_exception);
                builder.setTitle(title);
                builder.setMessage(context.getString(R.string.user_info_logout_message_exception));
                builder.setPositiveButton(context.getString(R.string.confirm), new LogoutDialogListener(adapter, 0));
                builder.setNegativeButton(context.getString(R.string.cancel), null);
                builder.show();
                // Shown only on the warning path, together with that dialog.
                ToastHelper toastHelper = new ToastHelper(15);
                toastHelper.show(0);
                return;
            }
            case 29: {
                // Posted by app.ui2.TaskRunnable 0 after the selected tasks of the task list are
                // completed: the list leaves selection mode and is built again.
                ((app.ui2.TaskRunnable) this.target).activity.reloadTasks();
                return;
            }
            case 28: {
                MainListAdapter adapter = ((UserInfoClickListener2) this.target).owner;
                LayoutInflater inflater = ((UserInfoActivity)adapter.context).getLayoutInflater();
                View editView = inflater.inflate(R.layout.alert_edit_view, null);
                EditText passwordEdit = (EditText)editView.findViewById(R.id.edit_view_value);
                // The hint and title literals are set directly, not taken from resources.
                passwordEdit.setHint("密码");
                View titleView = inflater.inflate(R.layout.dialog_title, null);
                ((TextView)titleView.findViewById(R.id.title)).setText("注销账号");
                UserInfoActivity userInfoActivity = (UserInfoActivity)adapter.context;
                AlertDialog.Builder builder = new AlertDialog.Builder(userInfoActivity);
                builder.setCustomTitle(titleView);
                builder.setView(editView);
                // The listener receives this instance and the password field, so it can read the
                // entered password on confirm.
                builder.setPositiveButton(((UserInfoActivity)adapter.context).getString(R.string.confirm), new ChangePasswordClickListener(this, passwordEdit));
                builder.setNegativeButton(((UserInfoActivity)adapter.context).getString(R.string.cancel), null);
                builder.show();
                return;
            }
            default:
                ((DiagnosticsHolder) ((DiagnosticsOwner) this.target).holder).refresh();
                return;
        }
    }
}
