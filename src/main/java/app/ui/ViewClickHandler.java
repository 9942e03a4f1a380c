/*
 * Routes clicks from many screens through one View.OnClickListener: the action number fixed at
 * construction picks a switch branch, and owner and target are cast to whatever types that branch
 * expects, so a wrong pairing fails with ClassCastException only when the view is clicked. Most
 * branches read state from the owner (an adapter, activity, fragment or dialog), change views held
 * by the target, write settings or records through UserSession and TaskStatistics, and often ask
 * SyncManager2 to schedule a sync. Some branches pass follow-up work to other dispatcher objects
 * built with their own action numbers and this handler. The server URL chosen in branch 6 is the
 * base of the group-join request in branch 23. Any action outside 0 to 28 falls to the default
 * clock-theme branch.
 */
package app.ui;



import compat.DrawableUtils;
import compat.ColorCompat;
import androidx.appcompat.app.AlertDialog;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.common.BaseActivity;
import com.dallevia.group.GroupActivity;
import com.dallevia.login.LoginActivity;
import com.dallevia.login.ResetPasswordActivity;
import com.dallevia.login.UserInfoActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.clock.FullscreenClockActivity;
import com.dallevia.settings.BadgeSettingActivity;
import com.dallevia.settings.PomodoroTimerAlertSoundActivity;
import com.dallevia.settings.ThemeActivity;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.share.HistoryReportActivity1;
import com.dallevia.task.MultiSelectOptionsFragment;
import com.dallevia.task.SearchActivity;
import com.dallevia.task.TaskActivity;
import com.dallevia.task.TaskDetailActivity;

import app.UserSession;
import clock.ClockSettingsPanel;
import app.compat.FormBuilder;
import app.collections.CrashLogger;
import app.listeners.ItemClickDispatcher;
import app.dispatch2.TaskRunner;
import app.focus.ItemClickCallback;
import app.dispatch4.ToastHelper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import app.list.ClickableAdapter;
import app.model.GroupEntity;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.report.DailyReportFragment;
import app.report.MonthReportFragment;
import app.report.TotalReportFragment;
import app.report.WeekReportFragment;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.PomodoroHelper;
import app.support.PrefixedEditor;
import app.support.Preferences;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.task.helper.AppHelper;
import app.tasklist.TaskListHolder;
import app.ui2.ActionRunnable;
import app.ui2.EditViewHolder;
import app.ui2.EditViewHolder2;
import app.ui2.ListItem;
import app.ui2.MultiTypeListAdapter;
import app.ui2.PomodoroInfoDialog;
import app.ui2.PomodoroViewHolder;
import app.ui2.PopupMenuAdapter;
import app.ui2.RepeatDialog;
import app.ui2.TaskActivityListener;
import app.ui2.TaskDetailAdapter;
import app.ui2.TaskItem;
import app.ui2.TaskItemHolder;
import app.ui2.TaskListAdapter;
import app.ui2.TaskViewHolder;
import app.ui2.ViewHolder;
import util.StringUtils;
import compat.ColorCompat;
import compat.DrawableUtils;
import account.UserInfoClickListener2;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared click listener; the action index selects which screen's handling runs.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; it is final, so one handler instance always runs the
     * same branch.
     */
    public final int action;
    /**
     * Context object whose type depends on the action, for example an adapter, an activity, a
     * fragment, a dialog, a list of sort options or a view.
     */
    public final Object owner;
    /**
     * Second object the branch works on, such as a view holder, a view, a JSON object, a group
     * entity, a list or a dialog; its type also depends on the action.
     */
    public final Object target;

    /**
     * Stores the three values unchanged; the pairing of owner and target types with the action is
     * checked only by the casts in onClick.
     */
    public ViewClickHandler(Object owner, int action, Object target) {
        this.action = action;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Only branch 6 assigns this, with the first key of the JSON object.
        String server;
        switch (this.action) {
            // Badge-type row: position 0 sets the badge type to the pomodoro-goal value and any
            // other position sets it to the task-count value; the row's divider then expands or
            // collapses.
            case 0: {
                SettingsListAdapter adapter = (SettingsListAdapter) this.owner;
                BadgeSettingActivity activity = (BadgeSettingActivity) adapter.activity;
                WheelPickerHolder holder = (WheelPickerHolder) this.target;
                ImageView checkmarkIcon = holder.imageView;
                View bottomLineView = holder.dividerView;
                checkmarkIcon.setVisibility(View.VISIBLE);
                if (holder.getAdapterPosition() == 0) {
                    UserSession.getInstance().setBadgeType("BadgeTypePomoGoal");
                } else {
                    UserSession.getInstance().setBadgeType("BadgeTypeTaskNum");
                }
                // The whole list is refreshed, so other rows can redraw their checkmarks from the
                // new badge type.
                adapter.notifyDataSetChanged();
                int originHeight = bottomLineView.getLayoutParams().height;
                // A height of exactly 48dp counts as collapsed and animates to 180dp over 200 ms;
                // any other height, including a half-finished animation, animates back to 48dp.
                if (bottomLineView.getLayoutParams().height == DateScreenUtils.dpToPx(activity, 48)) {
                    DateScreenUtils.animateLayoutHeight(bottomLineView, DateScreenUtils.dpToPx(activity, 48), DateScreenUtils.dpToPx(activity, 180), 200L);
                } else {
                    DateScreenUtils.animateLayoutHeight(bottomLineView, DateScreenUtils.dpToPx(activity, 180), DateScreenUtils.dpToPx(activity, 48), 200L);
                }
                bottomLineView.requestLayout();
                return;
            }
            // Badge switch: when checked, the sub view is shown and the pomodoro-goal badge is
            // stored; when unchecked, the sub view becomes INVISIBLE, so it still takes up layout
            // space, and the badge type is set to none.
            case 1: {
                boolean isChecked = ((Switch) this.target).isChecked();
                View subView = (View) this.owner;
                if (isChecked) {
                    subView.setVisibility(View.VISIBLE);
                    UserSession.getInstance().setBadgeType("BadgeTypePomoGoal");
                    return;
                } else {
                    subView.setVisibility(View.INVISIBLE);
                    UserSession.getInstance().setBadgeType("BadgeTypeNone");
                    return;
                }
            }
            // Expands or collapses a picker row by flipping its bottom divider between GONE and
            // VISIBLE and playing an open or close rotation on the indicator icon; nothing happens
            // when isRapidClick returns true.
            case 2: {
                WheelPickerItemHolder holder = (WheelPickerItemHolder) this.target;
                if (!DateScreenUtils.isRapidClick()) {
                    View bottomLineView = holder.bottomDivider;
                    View indicatorView = holder.iconView;
                    int originHeight = bottomLineView.getLayoutParams().height;
                    int visibility = holder.bottomDivider.getVisibility();
                    PomodoroTimerAlertSoundActivity activity = (PomodoroTimerAlertSoundActivity) (((MainListAdapter) this.owner).context);
                    Animation anim;
                    // Only GONE counts as closed, so a divider left INVISIBLE is treated as open
                    // and gets hidden.
                    if (visibility == View.GONE) {
                        anim = AnimationUtils.loadAnimation(activity, R.anim.picker_item_indicator_rotate_anim);
                        holder.bottomDivider.setVisibility(View.VISIBLE);
                    } else {
                        anim = AnimationUtils.loadAnimation(activity, R.anim.picker_item_indicator_rotate_close_anim);
                        holder.bottomDivider.setVisibility(View.GONE);
                    }
                    indicatorView.setAnimation(anim);
                    indicatorView.startAnimation(anim);
                }
                return;
            }
            // Manual sync row: with no stored account the login screen opens; a signed-in user who
            // is not premium goes to the upgrade screen; only a premium user gets a delayed sync,
            // with the count and icon swapped for a progress bar.
            case 3: {
                ProgressItemHolder holder = (ProgressItemHolder) this.target;
                Context activity = (PomodoroTimerAlertSoundActivity) (((MainListAdapter) this.owner).context);
                // The account check comes before the premium check, so a signed-out user is always
                // sent to login rather than the upgrade screen.
                if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                if (!UserSession.getInstance().isPremium()) {
                    activity.startActivity(new Intent(activity, UpgradeActivity2.class));
                    return;
                }
                SyncManager2.instance.scheduleDelayedSync();
                holder.countText.setVisibility(View.INVISIBLE);
                holder.imageIcon.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                return;
            }
            // Keep-screen-on toggle: the switch state is stored under PreventScreenLock and
            // applied, then read back from the preferences, so the window flag follows the saved
            // value.
            case 4: {
                PomodoroSettingsPage holder = (PomodoroSettingsPage) this.target;
                UserSession session = helper.AppHelper.getSession(holder.toggle);
                boolean isChecked = holder.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("PreventScreenLock", isChecked);
                ((PrefixedEditor) session.editor).apply();
                Activity activity = (PomodoroTimerAlertSoundActivity) (((MainListAdapter) this.owner).context);
                if (((Preferences) UserSession.getInstance().preferences).getBoolean("PreventScreenLock", false)) {
                    // 128 is the value of WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; adding
                    // it stops the screen from sleeping while this window is visible, and clearing
                    // it allows sleep again.
                    activity.getWindow().addFlags(128);
                    return;
                } else {
                    activity.getWindow().clearFlags(128);
                    return;
                }
            }
            // Same login-then-premium gate as branch 3 with slide transitions; after a premium
            // user passes, the sync time and flag views are hidden and the sync indicator is
            // shown.
            case 5: {
                VersionViewHolder holder = (VersionViewHolder) this.target;
                BaseActivity activity = (BaseActivity) (((MultiTypeAdapter) this.owner).context);
                if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
                if (!UserSession.getInstance().isPremium()) {
                    activity.startActivity(new Intent(activity, UpgradeActivity2.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
                SyncManager2.instance.scheduleDelayedSync();
                holder.syncTimeView.setVisibility(View.INVISIBLE);
                holder.flagView.setVisibility(View.INVISIBLE);
                holder.syncIndicator.setVisibility(View.VISIBLE);
                return;
            }
            // Server picker: the JSON object's first key becomes the static base URL that later
            // requests, such as the group-join call in branch 23, prefix to their paths.
            case 6: {
                try {
                    // A JSON object with no keys, or a failure anywhere in the block, is caught
                    // and logged, leaving the current URL and the list as they were.
                    server = ((JSONObject) this.target).names().getString(0);
                    ServerUrlSwitcher.getInstance();
                    ServerUrlSwitcher.currentServerUrl = server;
                    ServerUrlSwitcher.getInstance();
                    ((ServerListAdapter) this.owner).notifyDataSetChanged();
                } catch (Throwable t) {
                    CrashLogger.log(t);
                }
                return;
            }
            // Theme grid: the bound position picks the theme to log to analytics, and the same
            // position is passed to the work posted to the main thread.
            case 7: {
                ThemeActivity activity = (ThemeActivity) (((MainListAdapter) this.owner).context);
                // The position is read before the isRapidClick check, so it is read even when the
                // click is then ignored.
                int pos = ((ImageItemViewHolder) this.target).getBindingAdapterPosition();
                if (!DateScreenUtils.isRapidClick()) {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance((Context) activity);
                    Bundle bundle = new Bundle();
                    bundle.putString("选择主题", String.valueOf(activity.themes.get(pos)));
                    firebaseAnalytics.logEvent("选择主题", bundle);
                    // Posting instead of running inline lets this click finish before the posted
                    // work runs.
                    new Handler(Looper.getMainLooper()).post(new androidx.emoji2.text.i_2(pos, 3, activity));
                }
                return;
            }
            // Daily report toggle, done only once the presenter exists: the icon is picked from
            // the current flag, then the flag is flipped and copied to the presenter's showBar.
            // Example: flag false shows show_password, then the flag and showBar become true.
            case 8: {
                DailyReportFragment frag = (DailyReportFragment) this.owner;
                if (frag.reportPresenter != null) {
                    ImageButton checkView = (ImageButton) this.target;
                    if (frag.dataLoaded) {
                        checkView.setImageDrawable(DrawableUtils.getDrawable(frag.getActivity(), R.drawable.hide_password));
                    } else {
                        checkView.setImageDrawable(DrawableUtils.getDrawable(frag.getActivity(), R.drawable.show_password));
                    }
                    // The flip has to come after the icon choice, because the icon reflects the
                    // state before the click.
                    frag.dataLoaded = !frag.dataLoaded;
                    frag.reportPresenter.showBar = frag.dataLoaded;
                    frag.reportPresenter.notifyDataSetChanged();
                }
                return;
            }
            // Switches the history screen to the total report; period 3 goes with
            // TotalReportFragment, and the target view is hidden.
            case 9: {
                HistoryReportActivity1 activity = (HistoryReportActivity1) this.owner;
                activity.reportPeriod = 3;
                ((View) this.target).setVisibility(View.INVISIBLE);
                activity.showReportFragment(new TotalReportFragment());
                return;
            }
            // Monthly report version of branch 8: the icon is chosen from shouldRefresh before it
            // is flipped, and showBar takes the new value.
            case 10: {
                MonthReportFragment frag = (MonthReportFragment) this.owner;
                if (frag.presenter != null) {
                    ImageButton checkView = (ImageButton) this.target;
                    if (frag.shouldRefresh) {
                        checkView.setImageDrawable(DrawableUtils.getDrawable((Context) frag.getActivity(), R.drawable.hide_password));
                    } else {
                        checkView.setImageDrawable(DrawableUtils.getDrawable((Context) frag.getActivity(), R.drawable.show_password));
                    }
                    frag.shouldRefresh = !frag.shouldRefresh;
                    frag.presenter.showBar = frag.shouldRefresh;
                    frag.presenter.notifyDataSetChanged();
                }
                return;
            }
            // Weekly report version of branch 8, using needsRefresh as the flag that drives the
            // icon and showBar.
            case 11: {
                WeekReportFragment frag = (WeekReportFragment) this.owner;
                if (frag.presenter != null) {
                    ImageButton checkView = (ImageButton) this.target;
                    if (frag.needsRefresh) {
                        checkView.setImageDrawable(DrawableUtils.getDrawable((Context) frag.getActivity(), R.drawable.hide_password));
                    } else {
                        checkView.setImageDrawable(DrawableUtils.getDrawable((Context) frag.getActivity(), R.drawable.show_password));
                    }
                    frag.needsRefresh = !frag.needsRefresh;
                    frag.presenter.showBar = frag.needsRefresh;
                    frag.presenter.notifyDataSetChanged();
                }
                return;
            }
            // Sort menu: the owner is the list of sort options and the host activity comes from a
            // static field of MultiSelectOptionsFragment, so that field must be set before this
            // click.
            case 12: {
                TaskActivity activity = (TaskActivity) MultiSelectOptionsFragment.hostActivity;
                TaskActivityListener listener = new TaskActivityListener(activity);
                View heightRef = (View) this.target;
                ArrayList tasks = (ArrayList) this.owner;
                AppHelper comparer = new AppHelper(8);
                int itemHeight = DateScreenUtils.dpToPx(activity, 44);
                // Menu height is 44dp per option plus 16dp padding. Example: 3 options at density
                // 2.0 give 3*88 + 32 = 296 px, so the menu opens 296 px above the anchor.
                int menuHeight = tasks.size() * itemHeight + DateScreenUtils.dpToPx(MultiSelectOptionsFragment.hostActivity, 16);
                // Negative offset opens the menu above the anchor view
                listener.showSortMenu(heightRef, tasks, comparer, -menuHeight);
                return;
            }
            // Weekday chip in the repeat dialog: a tap first forces the repeat-type picker to
            // position 1 and enables the weekday chips, then flips the tapped day's selection.
            case 13: {
                RepeatDialog dialog = (RepeatDialog) this.owner;
                TextView dayView = (TextView) this.target;
                ArrayList<TextView> dayViews = dialog.weekdayViews;
                dialog.repeatTypePicker.getCurrentItemPosition();
                if (dialog.repeatTypePicker.getCurrentItemPosition() != 1) {
                    dialog.repeatTypePicker.f(1, false);
                    dialog.setWeekdaysEnabled();
                }
                // Each chip's tag is a HashMap whose isSelected entry must be a Boolean; a missing
                // entry fails on unboxing.
                HashMap map2 = (HashMap) dayView.getTag();
                boolean isSelected = (Boolean) map2.get("isSelected");
                int selectedCount = 0;
                // Counts the selected days across every chip, the tapped one included.
                for (TextView dv : dayViews) {
                    if ((Boolean) ((HashMap) dv.getTag()).get("isSelected")) {
                        selectedCount++;
                    }
                }
                // At least one weekday must stay selected
                if (selectedCount > 1 || (!isSelected)) {
                    // Example: if only Monday is selected and Monday is tapped, selectedCount is 1
                    // and isSelected is true, so nothing changes; tapping Tuesday selects it.
                    map2.put("isSelected", !isSelected);
                    if (!isSelected) {
                        dayView.setBackground(DrawableUtils.getDrawable((Context) dialog.context, R.drawable.weekdays_selected_bg));
                        dayView.setTextColor(Color.WHITE);
                    } else {
                        dayView.setBackground(DrawableUtils.getDrawable((Context) dialog.context, R.drawable.weekdays_enable_bg));
                        dayView.setTextColor(ColorCompat.getColor(dialog.context, R.color.themeRed));
                    }
                    dayView.setTag(map2);
                }
                // The description updates even when the tap was refused.
                dialog.updateDescription();
                return;
            }
            // Completion toggle in search results, ignored when isRapidClick returns true; the
            // adapter's items are copied before any change and the copy is handed to showResults
            // at the end.
            case 14: {
                MainListAdapter adapter = (MainListAdapter) this.owner;
                SearchActivity activity = (SearchActivity) adapter.context;
                TaskItemHolder holder = (TaskItemHolder) this.target;
                if (!DateScreenUtils.isRapidClick()) {
                    ArrayList newTasks = activity.copyItems(adapter.items);
                    int pos = holder.getAdapterPosition();
                    ImageView checkView = holder.iconView;
                    ImageView playBtnView = holder.arrowView;
                    TextView mainTextView = holder.title;
                    // The adapter position is -1 while the holder is unbound and can fall past the
                    // list after removals, so both cases are skipped.
                    if (adapter.items.size() > pos && pos != -1) {
                        Subtask task = ((TaskItem) adapter.items.get(pos)).project;
                        // Reopening clears the completion time, marks the subtask unsynced, saves
                        // it and schedules a sync; the other path passes completion, and any sync,
                        // to PomodoroHelper.finishTask.
                        if (task.completed) {
                            task.completed = false;
                            task.completedTime = null;
                            task.synced = false;
                            TaskStatistics.getInstance().saveSubtask(task);
                            SyncManager2.instance.scheduleDelayedSync();
                            checkView.setImageDrawable(DrawableUtils.getDrawable((Context) activity, R.drawable.complete_btn));
                            mainTextView.setTextColor(ColorCompat.getColor(activity, R.color.textTitle));
                            // setFlags(0) clears every paint flag, anti-aliasing included, so
                            // anti-aliasing is switched back on in the next line; the completed
                            // path does the same after setting strike-through.
                            mainTextView.getPaint().setFlags(0);
                            mainTextView.getPaint().setAntiAlias(true);
                            playBtnView.setEnabled(true);
                        } else {
                            PomodoroHelper.getInstance().finishTask(task);
                            checkView.setImageDrawable(DrawableUtils.getDrawable((Context) activity, R.drawable.complete_btn_done));
                            playBtnView.setImageDrawable(DrawableUtils.getDrawable((Context) activity, R.drawable.play_timer));
                            mainTextView.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));
                            mainTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            mainTextView.getPaint().setAntiAlias(true);
                            playBtnView.setEnabled(false);
                            PomodoroHelper.getInstance().playCompletionSound();
                        }
                        activity.showResults(newTasks);
                        return;
                    }
                    return;
                }
                return;
            }
            // Task list version of branch 14: the same bounds check and toggle, but a delayed sync
            // is scheduled after both paths and the activity reloads its tasks instead of
            // redrawing a copy.
            case 15: {
                TaskListAdapter adapter = (TaskListAdapter) this.owner;
                TaskActivity activity = adapter.activity;
                PomodoroViewHolder holder = (PomodoroViewHolder) this.target;
                if (!DateScreenUtils.isRapidClick()) {
                    int pos = holder.getAdapterPosition();
                    ImageView checkView = holder.icon;
                    ImageButton playBtnView = holder.actionButton;
                    TextView mainTextView = holder.title;
                    if (adapter.items.size() > pos && pos != -1) {
                        Subtask task = ((TaskItem) adapter.items.get(pos)).project;
                        if (task.completed) {
                            task.completed = false;
                            task.completedTime = null;
                            task.synced = false;
                            TaskStatistics.getInstance().saveSubtask(task);
                            checkView.setImageDrawable(DrawableUtils.getDrawable((Context) activity, R.drawable.complete_btn));
                            mainTextView.setTextColor(ColorCompat.getColor(activity, R.color.textTitle));
                            mainTextView.getPaint().setFlags(0);
                            mainTextView.getPaint().setAntiAlias(true);
                            playBtnView.setEnabled(true);
                        } else {
                            PomodoroHelper.getInstance().finishTask(task);
                            checkView.setImageDrawable(DrawableUtils.getDrawable((Context) activity, R.drawable.complete_btn_done));
                            playBtnView.setImageDrawable(DrawableUtils.getDrawable((Context) activity, R.drawable.play_timer));
                            mainTextView.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));
                            mainTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            mainTextView.getPaint().setAntiAlias(true);
                            playBtnView.setEnabled(false);
                            PomodoroHelper.getInstance().playCompletionSound();
                        }
                        SyncManager2.instance.scheduleDelayedSync();
                        activity.reloadTasks();
                        return;
                    }
                    return;
                }
                return;
            }
            // Hands the holder to the adapter, which shows or hides completed tasks.
            case 16: {
                ((TaskListAdapter) this.owner).toggleCompletedTasks((ViewHolder) this.target);
                return;
            }
            // Project chooser: lists the root projects by name and preselects the one whose id
            // equals the task's projectId; if none matches, the first entry is preselected.
            case 17: {
                TaskDetailAdapter adapter = (TaskDetailAdapter) this.owner;
                Context activity = (TaskDetailActivity) adapter.activity;
                ArrayList projects = TaskStatistics.getInstance().listRootTasks();
                String[] projectNames = new String[projects.size()];
                int selectedPosition = 0;
                for (int i = 0; i < projects.size(); i++) {
                    projectNames[i] = ((Project) projects.get(i)).getName();
                    if (((Task2) adapter.data).projectId.equals(((Project) projects.get(i)).id)) {
                        selectedPosition = i;
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String title = activity.getString(R.string.new_task_project_pop_title);
                builder.setTitle(title);
                // A choice is handled by DialogClickHandler action 2, which gets this handler and
                // the same project list, so list indexes match the names shown.
                builder.setSingleChoiceItems(projectNames, selectedPosition, new DialogClickHandler(this, 2, projects));
                // Cancel has no listener and only closes the dialog.
                builder.setNegativeButton(activity.getString(R.string.cancel), null);
                builder.show();
                return;
            }
            // Clears the repeat setting: the task's repeat fields are reset, it is marked unsynced
            // and saved, and the row shows the no-value text with a 16dp end margin while its
            // date, tag and flag views are hidden.
            case 18: {
                TaskViewHolder holder = (TaskViewHolder) this.target;
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.subtitleView.getLayoutParams();
                TaskDetailAdapter adapter = (TaskDetailAdapter) this.owner;
                TaskDetailActivity activity = (TaskDetailActivity) adapter.activity;
                mlp.setMarginEnd(DateScreenUtils.dpToPx(activity, 16));
                holder.subtitleView.setLayoutParams(mlp);
                ((Task2) adapter.data).repeatType = 0;
                ((Task2) adapter.data).colorHex = "";
                ((Task2) adapter.data).summary = "days";
                ((Task2) adapter.data).note = "";
                holder.subtitleView.setText(activity.getString(R.string.task_detail_no_value));
                ((Task2) adapter.data).synced = false;
                TaskStatistics.getInstance().saveTask((Task2) adapter.data);
                // Row 1 of the detail adapter is redrawn from the reset task.
                adapter.notifyItemChanged(1);
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.dateView.setVisibility(View.GONE);
                holder.tagView.setVisibility(View.GONE);
                holder.flagView.setVisibility(View.GONE);
                return;
            }
            // Repeat editor: non-premium users go to the upgrade screen; otherwise the target list
            // is cleared and a RepeatDialog for the activity's task opens, with ToastHelper action
            // 18 as its callback.
            case 19: {
                TaskDetailAdapter adapter = (TaskDetailAdapter) this.owner;
                TaskDetailActivity activity = (TaskDetailActivity) adapter.activity;
                if (!UserSession.getInstance().isPremium()) {
                    activity.startActivity(new Intent(activity, UpgradeActivity2.class));
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    return;
                }
                ((ArrayList) this.target).clear();
                ToastHelper callback = new ToastHelper(18, this);
                Task2 task = ((TaskDetailActivity) activity).task;
                RepeatDialog repeatDialog = new RepeatDialog((Activity) activity);
                repeatDialog.callback = callback;
                repeatDialog.task = task;
                ((TaskDetailActivity) activity).repeatDialog = repeatDialog;
                if (!((TaskDetailActivity) activity).repeatDialog.isAdded()) {
                    ((TaskDetailActivity) activity).repeatDialog.show(activity.getSupportFragmentManager(), null);
                    return;
                }
                return;
            }
            // Adds a subtask from the input field unless isRapidClick returns true; input that is
            // empty or only whitespace just clears the field.
            case 20: {
                EditViewHolder2 holder = (EditViewHolder2) this.target;
                TaskDetailAdapter adapter = (TaskDetailAdapter) this.owner;
                if (!DateScreenUtils.isRapidClick()) {
                    EditText e = holder.inputView;
                    EditText et = holder.inputView;
                    if (e.getText().toString().trim().equals("")) {
                        et.setText("");
                        return;
                    }
                    TaskStatistics statsInstance = TaskStatistics.getInstance();
                    String taskId = ((Task2) adapter.data).uuid;
                    // The new subtask gets the task's current highest subtask score, a random
                    // UUID, the current time and the trimmed text, and starts incomplete.
                    double maxScore = statsInstance.maxSubtaskScore(taskId);
                    Subtask subtask = new Subtask(UUID.randomUUID().toString(), new Date(), false, et.getText().toString().trim(), maxScore, false, false, ((Task2) adapter.data).uuid);
                    TaskStatistics.getInstance().saveSubtask(subtask);
                    // Only the first subtask sets pinned; every add marks the task as having
                    // subtasks and unsynced before saving it.
                    if (!((Task2) adapter.data).hasSubtasks) {
                        ((Task2) adapter.data).pinned = true;
                    }
                    ((Task2) adapter.data).hasSubtasks = true;
                    ((Task2) adapter.data).synced = false;
                    TaskStatistics.getInstance().saveTask((Task2) adapter.data);
                    ListItem newItem = new ListItem(6);
                    newItem.data = subtask;
                    // The item type is 6. The insert position is computed again after the insert
                    // and 1 is subtracted before notifying the adapter.
                    adapter.items.add(TaskDetailAdapter.findNewSubtaskPosition(adapter), newItem);
                    adapter.notifyItemInserted(TaskDetailAdapter.findNewSubtaskPosition(adapter) - 1);
                    et.setText("");
                    // The handler uses the looper of the thread running onClick, the UI thread,
                    // and runs ActionRunnable action 20 after 200 ms.
                    new Handler().postDelayed(new ActionRunnable(20, this), 200);
                    return;
                }
                return;
            }
            // Puts the cursor at the end of the edit text and toggles the soft keyboard; 2 is
            // InputMethodManager.HIDE_NOT_ALWAYS, and focus has to be requested first so the
            // keyboard attaches to this field.
            case 21: {
                EditViewHolder holder = (EditViewHolder) this.target;
                holder.editText.requestFocus();
                holder.editText.setSelection(holder.editText.getText().length());
                TaskDetailActivity activity = (TaskDetailActivity) ((TaskDetailAdapter) this.owner).activity;
                ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(0, 2);
                return;
            }
            // Opens the pomodoro info dialog for the task, unless isRapidClick returns true, with
            // ToastHelper action 19 as its callback; a dialog already added is not shown again.
            case 22: {
                if (!DateScreenUtils.isRapidClick()) {
                    TaskDetailAdapter adapter = (TaskDetailAdapter) this.owner;
                    TaskDetailActivity activity = (TaskDetailActivity) adapter.activity;
                    ToastHelper callback = new ToastHelper(19, this);
                    Task2 task = activity.task;
                    activity.infoDialog = new PomodoroInfoDialog(0, (Activity) activity, task, callback);
                    if (!activity.infoDialog.isAdded()) {
                        activity.infoDialog.show(activity.getSupportFragmentManager(), null);
                        return;
                    }
                    return;
                }
                return;
            }
            // Join group: signed-out users go to login; otherwise the user's userId is posted to
            // the group-member endpoint, unless isRapidClick returns true.
            case 23: {
                MainListAdapter adapter = (MainListAdapter) this.owner;
                GroupActivity activity = (GroupActivity) adapter.context;
                if (!DateScreenUtils.isRapidClick()) {
                    if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        return;
                    }
                    String groupId = ((GroupEntity) this.target).groupId;
                    // A user may belong to at most 3 groups; at 3 or more a tip is shown and
                    // no request is sent.
                    if (TaskStatistics.listMyGroups().size() >= 3) {
                        activity.showTip(activity.getString(R.string.group_add_group_max_group_tip));
                        return;
                    }
                    OkHttpClient.Builder clientBuilder = HttpClientHolder.newBuilder();
                    // Builds a separate client from the shared builder using
                    // ReminderAnalytics.receiptLogger as its cookie jar, so this request sends and
                    // keeps cookies through that jar.
                    clientBuilder.cookieJar(ReminderAnalytics.receiptLogger);
                    OkHttpClient httpClient = clientBuilder.build();
                    new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                    JSONArray memberObject = new JSONArray();
                    memberObject.put(UserSession.getInstance().getUserId());
                    // Form body with the group id and a JSON array holding just the current user
                    // id, e.g. id=G1&in=["U1"].
                    String body = "id=" + groupId + "&in=" + memberObject.toString();
                    MediaType mediaType = null;
                    try {
                        mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                    } catch (IllegalArgumentException e) {
                        // the body is sent without a content type
                    }
                    RequestBody requestBody = RequestBody.create(mediaType, body);
                    Request.Builder request = new Request.Builder();
                    // The path is appended with no separator, so the URL chosen in branch 6 has to
                    // end with a slash.
                    request.url(ServerUrlSwitcher.currentServerUrl + "v64/group/member");
                    request.method("POST", requestBody);
                    // enqueue returns at once; FormBuilder action 8 gets the activity and the
                    // group id and handles the reply on an OkHttp background thread.
                    httpClient.newCall(request.build()).enqueue(new FormBuilder(activity, 8, groupId));
                    return;
                }
                return;
            }
            // Forwards the click and the holder's adapter position, -1 while unbound, to the
            // adapter's item listener.
            case 24: {
                ((ClickableAdapter) this.owner).clickListener.onItemClick(v, ((RecyclerView.ViewHolder) this.target).getAdapterPosition());
                return;
            }
            // Account menu: a popup list with the delete-data and delete-account options anchored
            // to the button, opened unless isRapidClick returns true; a pick goes to
            // ItemClickDispatcher action 2, which also gets the popup.
            case 25: {
                UserInfoActivity activity = (UserInfoActivity) this.owner;
                if (!DateScreenUtils.isRapidClick()) {
                    PopupWindow popupWindow = new PopupWindow((Context) activity);
                    popupWindow.setElevation(DateScreenUtils.dpToPx(activity, 30));
                    popupWindow.setBackgroundDrawable(DrawableUtils.getDrawable((Context) activity, R.drawable.pop_window_shape));
                    ItemClickDispatcher itemClickListener = new ItemClickDispatcher(this, 2, popupWindow);
                    int requestCode = UserInfoActivity.requestCode;
                    List options = Arrays.asList(new String[]{activity.getString(R.string.user_info_delete_data), activity.getString(R.string.user_info_delete_account)});
                    ArrayList<String> dataList = new ArrayList<String>(options);
                    ListView listView = new ListView((Context) activity);
                    View footerView = new View((Context) activity);
                    View headerView = new View((Context) activity);
                    // An 8dp spacer is added as header and another as footer, padding the popup at top
                    // and bottom.
                    footerView.setLayoutParams(new AbsListView.LayoutParams(0, DateScreenUtils.dpToPx(activity, 8)));
                    headerView.setLayoutParams(new AbsListView.LayoutParams(0, DateScreenUtils.dpToPx(activity, 8)));
                    listView.addFooterView(footerView);
                    // Header and footer take list positions too, so an item listener that uses
                    // positions must skip the header.
                    listView.addHeaderView(headerView);
                    listView.setDividerHeight(0);
                    listView.setOnItemClickListener(itemClickListener);
                    PopupMenuAdapter listAdapter = new PopupMenuAdapter(1);
                    listAdapter.items = dataList;
                    listAdapter.listener = itemClickListener;
                    listView.setAdapter(listAdapter);
                    String[] optionNameArray = new String[]{activity.getString(R.string.user_info_delete_data), activity.getString(R.string.user_info_delete_account)};
                    // Size the popup to the widest option text
                    float optionWidth = 0;
                    for (int i = 0; i < 2; i++) {
                        Paint paint = new Paint();
                        paint.setTextSize((float) DateScreenUtils.dpToPx(activity, 16));
                        optionWidth = Math.max(paint.measureText(optionNameArray[i]), optionWidth);
                    }
                    // Width is 36dp plus the widest option text measured at 16dp. Example: at
                    // density 2.0 with a widest text of 180 px, the popup is 72 + 180 = 252 px
                    // wide; height is fixed at 96dp.
                    popupWindow.setWidth((int) (DateScreenUtils.dpToPx(activity, 36) + optionWidth));
                    popupWindow.setHeight(DateScreenUtils.dpToPx(activity, 96));
                    popupWindow.setContentView(listView);
                    popupWindow.setOutsideTouchable(true);
                    // Outside touches dismiss the popup, and focus lets it take key input such as
                    // Back.
                    popupWindow.setFocusable(true);
                    // 8388613 is Gravity.END, lining up the popup's end edge with the anchor's end
                    // edge.
                    popupWindow.showAsDropDown((ImageButton) this.target, 0, 0, 8388613);
                    return;
                }
                return;
            }
            // Change password from the user info dialog: opens the reset screen with
            // isFromUserInfo set to true, slides it in, then dismisses the dialog, which is the
            // target.
            case 26: {
                MainListAdapter adapter = ((UserInfoClickListener2) this.owner).owner;
                UserInfoActivity activity = (UserInfoActivity) adapter.context;
                Intent intent = new Intent((Context) activity, ResetPasswordActivity.class);
                intent.putExtra("isFromUserInfo", true);
                ((UserInfoActivity) adapter.context).startActivity(intent);
                if ((BaseActivity) (((UserInfoActivity) (((MainListAdapter) adapter).context))) != null) {
                    ((UserInfoActivity) (((MainListAdapter) adapter).context)).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                ((AlertDialog) this.target).dismiss();
                return;
            }
            // Forwards the subtask to the holder's callback with a null view, so that callback
            // must not rely on the view.
            case 27: {
                ((ItemClickCallback) ((TaskListHolder) this.owner).callback).onItemClick(null, (Subtask) this.target);
                return;
            }
            // Marks the chosen project by storing its uuid in the adapter's auxData, redraws the
            // list, and runs TaskRunner action 17 on the main thread 300 ms later, after the
            // redraw.
            case 28: {
                MultiTypeListAdapter adapter = (MultiTypeListAdapter) this.owner;
                adapter.auxData = ((Project) this.target).uuid;
                adapter.notifyDataSetChanged();
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(17, this), 300);
                return;
            }
            // Clock theme picker: the clicked view's tag must be a decimal integer, or
            // Integer.valueOf throws; it is saved as ClockTheme, and then the activity reloads the
            // theme, updates and refreshes its views, and the dialog closes.
            default: {
                int currentTheme = FullscreenClockActivity.currentTheme;
                Objects.toString(v.getTag());
                UserSession session = UserSession.getInstance();
                // A null tag fails on toString, so every theme option needs a numeric tag.
                int themeIndex = Integer.valueOf(v.getTag().toString());
                ((PrefixedEditor) session.editor).putInt("ClockTheme", themeIndex);
                ((PrefixedEditor) session.editor).apply();
                FullscreenClockActivity owner = ((ClockSettingsPanel) this.owner).activity;
                // The theme has to be loaded from the saved value before the two view updates that
                // draw with it.
                owner.loadTheme();
                owner.updateViews();
                owner.refreshViews();
                ((AlertDialog) this.target).dismiss();
                return;
            }
        }
    }

    /**
     * The owner field comes from source, and the first argument is not stored; target is typed as
     * a View here.
     */
    public ViewClickHandler(Object owner, View target, Object source, int action) {
        this.action = action;
        this.target = target;
        this.owner = source;
    }
}
