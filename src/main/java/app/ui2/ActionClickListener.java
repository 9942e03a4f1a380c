/*
 * One click listener serves many unrelated screens: the actionId fixed at construction picks a
 * branch in onClick, and target is cast to whatever type that branch expects, so a mismatched pair
 * fails with ClassCastException on the first click. Branches start or finish activities, dismiss
 * dialogs, save settings, show Gantt chart dates, build a minute picker on the timer view, or
 * forward clicks to navigation and payment views. Several branches read shared state: the AppState
 * timer service, the UserSession and TaskStatistics singletons, and static fields of
 * OverlayManager. Several also ignore rapid repeat taps through DateScreenUtils.isRapidClick
 * before doing anything.
 */
package app.ui2;

import com.dallevia.pomodoro.R;
import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.lzy.imagepicker.ui.ImagePreviewBaseActivity;
import com.dallevia.common.BaseApplication;
import com.dallevia.forest.ForestHelpActivity;
import com.dallevia.forest.ForestTaskActivity;
import com.dallevia.group.GroupActivity;
import com.dallevia.login.ResetPasswordActivity;
import com.dallevia.login.UserInfoActivity;
import com.dallevia.pomodoro.PermissionInfoActivity;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.pomodoro.TimerView;
import com.dallevia.pomodoro.focus.BlockNotificationAppListActivity;
import com.dallevia.project.FolderInfoActivity;
import com.dallevia.project.ProjectActivity;
import com.dallevia.project.ProjectInfoActivity;
import com.dallevia.project.TagInfoActivity;
import com.dallevia.settings.UpgradeActivity2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.UserSession;
import app.calendar.ui.SideProjectSelectorFragment;
import app.calendar.ui.SideTaskSelectorFragment;
import app.dispatch3.OverlayManager;
import app.focus.FloatingTimerWindow;
import app.focus.FocusModeDialog;
import app.frequency.FrequencySelectListener;
import app.focus.ProjectListFragment;
import app.focus.StatisticsHelper;
import app.focus.TaskSelectorDialog;
import app.group.ui.GroupMessageFragment;
import app.listener.CallbackRouter;
import app.model.Project;
import app.model.Subtask;
import app.project.ui.FolderInfoAdapter;
import app.project.ui.TagInfoAdapter;
import app.rank.TaskRunnable;
import app.report2.ChartEntry;
import app.report2.GanteItemViewHolder;
import app.report2.ReportDataTask;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.TaskStatistics;
import app.ui.ConfirmDialogAction;
import app.ui.MainListAdapter;
import app.ui.MultiTypeAdapter;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.dialog.BaseDialogFragment;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: values 0 to 28 each have their own case, and any other value
     * runs the default Gantt chart branch.
     */
    public final int actionId;
    /**
     * The object the chosen branch casts and acts on; its required type depends on actionId, and
     * it is cast without a type check.
     */
    public final Object target;

    public ActionClickListener(int actionId, Object target) {
            this.actionId = actionId;
            this.target = target;
    }

    /**
     * Fixes actionId to 27 so that case 27 reads the given target; source is not stored.
     */
    public ActionClickListener(p9.k_2 target, Subtask source) {
        this(27, target);
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                Activity activity = ((MultiTypeListAdapter) target).activity;

                Intent intent = new Intent(activity, TagInfoActivity.class);

                Bundle bundle = new Bundle();

                // Builds a fresh Project for the tag editor from a random UUID, the current time,
                // the highest existing project score as its sort score and a random theme name,
                // then passes it serialized with TagInfoType 0.
                TaskStatistics taskStatistics = TaskStatistics.getInstance();
                double sortScore = taskStatistics.maxProjectScore();
                String color = PomodoroHelper.getInstance().randomThemeName();

                Project project =
                    new Project(
                        UUID.randomUUID().toString(),
                        new Date(),
                        false,
                        false,
                        "",
                        sortScore,
                        3000,
                        color,
                        0,
                        0);

                bundle.putSerializable("project", project);

                intent.putExtras(bundle);

                intent.putExtra("TagInfoType", 0);

                activity.startActivity(intent);

                break;
            }
            case 1: {
                ((BaseDialogFragment) target).dismiss();
                break;
            }
            case 2: {
                // Nothing happens while the view's field y is null. Otherwise the clicked button
                // is disabled, so Android stops delivering further taps to it, and an
                // ActionRunnable with id 27 is posted through e_2.A with a 256 ms delay.
                h3.m_2 payListener = ((com.alipay.sdk.m.c0.e_2) target).y;
                if (payListener != null) {
                    view.setEnabled(false);
                    com.alipay.sdk.m.c0.e_2.A.postDelayed(new ActionRunnable(27, view), 256L);
                    com.alipay.sdk.m.c0.e_2 payView = (com.alipay.sdk.m.c0.e_2) this.target;
                    // The identity of the clicked view picks the call: a_4 calls j() while holding
                    // the monitor of the d_2 object, c passes the payment view to f(), and any
                    // other view gets only the disable and the delayed post.
                    if (view == payView.a_4) {
                        com.alipay.sdk.m.c0.d_2 payHandler = (com.alipay.sdk.m.c0.d_2) payListener;
                        synchronized (payHandler) {
                            payHandler.j();
                        }
                    } else if (view == payView.c) {
                        com.alipay.sdk.m.c0.d_2 exitHandler = (com.alipay.sdk.m.c0.d_2) payListener;
                        exitHandler.f(payView);
                    }
                }
                break;
            }
            case 3: {
                ((Runnable) target).run();
                break;
            }
            case 4: {
                // Collapses the toolbar's expanded action view; with no expanded item the click is
                // a no-op.
                ((Toolbar) target).collapseActionView();
                break;
            }
            case 5: {
                ((ForestHelpActivity) target).finish();
                break;
            }
            case 6: {
                ((ForestTaskActivity) target).finish();
                break;
            }
            // The adapter's context must be the GroupActivity itself for this cast to succeed.
            case 7: {
                ((GroupActivity) ((MainListAdapter) target).context).handleGroupClick();
                break;
            }
            case 8: {
                // 防止重复点击
                if (!DateScreenUtils.isRapidClick()) {
                    GroupMessageFragment.sendMessage((GroupMessageFragment) target);
                }
                break;
            }
            case 9: {
                ResetPasswordActivity resetPasswordActivity = (ResetPasswordActivity) target;
                resetPasswordActivity.finish();
                // The transition override must follow finish() immediately, so the closing screen
                // slides out to the right instead of using the default animation.
                resetPasswordActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            }
            case 10: {
                ((UserInfoActivity) target).finish();
                break;
            }
            case 11: {
                // The clicked view must be a NavigationMenuItemView, because its menu item is read
                // from it directly. A flag on holder.g is set to true before performItemAction and
                // reset to false afterwards, and each time only when holder.g is not null.
                NavigationMenuItemView itemView = (NavigationMenuItemView) view;
                p9.s_2 holder = (p9.s_2) target;
                p9.k_2 taskList = holder.g;
                if (taskList != null) {
                    taskList.c = true;
                }
                MenuItemImpl itemData = itemView.getItemData();
                // shouldDismiss ends up true only when the item exists, is checkable and
                // performItemAction returned true. Only in that case is the item passed to
                // holder.g.b and holder.i(false) called.
                boolean shouldDismiss = holder.c.performItemAction(itemData, holder, 0);
                if (itemData != null && itemData.isCheckable() && shouldDismiss) {
                    holder.g.b(itemData);
                    shouldDismiss = true;
                } else {
                    shouldDismiss = false;
                }
                p9.k_2 taskList2 = holder.g;
                if (taskList2 != null) {
                    taskList2.c = false;
                }
                if (shouldDismiss) {
                    holder.i(false);
                }
                break;
            }
            case 12: {
                // Starts the project screen from the floating timer's service context.
                // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a
                // non-Activity context, and launch failures are caught so the click has no effect
                // instead of crashing.
                Context context = ((FloatingTimerWindow) target).service;
                Intent intent2 = new Intent(context, ProjectActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent2);
                } catch (ActivityNotFoundException | SecurityException unused) {
                }
                break;
            }
            case 13: {
                if (!DateScreenUtils.isRapidClick()) {
                    // The current mode is saved to the session, an analytics event is logged and
                    // the dialog is dismissed only when modeAdapter is set. With modeAdapter null
                    // the click leaves the dialog open and changes nothing.
                    FocusModeDialog focusModeDialog = (FocusModeDialog) target;
                    StatisticsHelper focusModes = focusModeDialog.modeAdapter;
                    if (focusModes != null) {
                        int mode = focusModeDialog.currentMode;
                        focusModes.getClass();

                        UserSession.getInstance().setFocusMode(mode);

                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(focusModeDialog.getActivity());

                        // Modes 1 to 5 each log their own event name; any other mode is still
                        // saved but logs nothing.
                        switch (focusModeDialog.currentMode) {
                            case 1:
                                firebaseAnalytics.logEvent("选择严格模式_锁定手机", null);
                                break;
                            case 2:
                                firebaseAnalytics.logEvent("选择严格模式_屏蔽应用", null);
                                break;
                            case 3:
                                firebaseAnalytics.logEvent("选择严格模式_翻转", null);
                                break;
                            case 4:
                                firebaseAnalytics.logEvent("选择严格模式_禁止退出", null);
                                break;
                            case 5:
                                firebaseAnalytics.logEvent("选择严格模式_屏蔽通知", null);
                                break;
                        }

                        focusModeDialog.dismiss();
                    }
                }
                break;
            }
            case 14: {
                ((PermissionInfoActivity) target).finish();
                break;
            }
            // The dialog action's target must be a TaskSelectorDialog; the click returns its pager
            // to the first page with smooth scrolling.
            case 15: {
                ((TaskSelectorDialog) ((ProjectListFragment) target).dialogAction.target).viewPager.setCurrentItem(0, true);
                break;
            }
            case 16: {
                // Shows a minute picker over the timer view when the timer state allows adjusting
                // the time.
                TimerView timerView = (TimerView) target;
                // When time adjustment is turned off in the session, a click during state 1 does
                // nothing at all.
                if (!UserSession.getInstance().isTimeAdjustable()) {
                    TimerService service = AppState.timerService;
                    if (service != null && service.state == 1) {
                        return;
                    }
                }
                TimerService runningService = AppState.timerService;
                // In state 2 or 5 a local ShowAddTimeButton broadcast is sent and
                // Instances.instance is refreshed. The branch then ends at the next check, because
                // only states 1 and 3 go on to the picker.
                if (runningService != null && (runningService.state == 2 || runningService.state == 5)) {
                    Intent intent = new Intent("ShowAddTimeButton");
                    LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);
                    Instances.instance.refresh();
                }
                TimerService timerService = AppState.timerService;
                if (timerService == null || !(timerService.state == 1 || timerService.state == 3)) {
                    break;
                }
                WheelPicker wheelPicker = null;
                // One item height is 24 dp. The room check subtracts six item heights from the
                // inner height and needs at least 120 dp left; for example, at a density of 2 the
                // view needs 288 + 240 = 528 px of inner height.
                int itemHeight = DateScreenUtils.dpToPx(BaseApplication.context, 24);
                // The picker is only added when the view leaves enough room for it
                if (timerView.getHeight() - timerView.getPaddingTop() - timerView.getPaddingBottom() - itemHeight * 6
                        >= DateScreenUtils.dpToPx(timerView.getContext(), 120)) {
                    WheelPicker wheelPicker2 = new WheelPicker(timerView.getContext());
                    timerView.wheelPicker = wheelPicker2;

                    wheelPicker2.setAtmospheric(true);
                    timerView.wheelPicker.setCyclic(false);
                    timerView.wheelPicker.setCurved(true);
                    timerView.wheelPicker.setItemTextColor(Color.WHITE);
                    timerView.wheelPicker.setItemTextSize(DateScreenUtils.dpToPx(timerView.getContext(), 40));
                    timerView.wheelPicker.setItemSpace(DateScreenUtils.dpToPx(BaseApplication.context, 20));
                    timerView.wheelPicker.setVisibleItemCount(7);
                    timerView.wheelPicker.setSelectedItemTextColor(Color.WHITE);
                    ViewGroup.MarginLayoutParams wheelPickerParams = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // The three-item margins above and below match the six item heights that the
                    // room check subtracts.
                    wheelPickerParams.setMargins(0,
                            itemHeight * 3,
                            0,
                            itemHeight * 3);
                    timerView.addView(timerView.wheelPicker, wheelPickerParams);

                    List<String> wheelPickerData = new ArrayList<>();
                    String format;
                    // Entries run from 01:00 to 480:00, so index n shows n + 1 minutes. The %02d
                    // format pads only one-digit values and leaves 100 and above at three digits.
                    for (int i = 1; i <= 480; i++) {
                        format = String.format("%02d", i);

                        wheelPickerData.add(format + ":00");
                    }
                    timerView.wheelPicker.setData(wheelPickerData);
                    timerView.wheelPicker.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                    // The initial selection is the pomodoro length minus one, so 25 minutes
                    // selects index 24, which reads 25:00. A length outside 1 to 480 gives an
                    // index outside the 480 entries.
                    timerView.wheelPicker.f(UserSession.getInstance().getPomodoroMinutes() - 1, false);
                    wheelPicker = timerView.wheelPicker;
                }
                if (wheelPicker != null) {
                    // In state 1 the running timer's duration in whole minutes replaces that
                    // selection, so 1500 s gives 25 minutes and index 24. In state 3 the break
                    // length is used instead.
                    if (AppState.timerService.state == 1) {
                        wheelPicker.f(PomodoroHelper.getInstance().getTimerDurationSeconds() / 60 - 1, false);
                    }
                    if (AppState.timerService.state == 3) {
                        wheelPicker.f(UserSession.getInstance().getBreakMinutes() - 1, false);
                    }
                    // Wheel changes go to a FrequencySelectListener with id 28 that holds this
                    // listener. The timer label is hidden while the picker is shown.
                    wheelPicker.setOnWheelChangeListener(new FrequencySelectListener(28, this));
                    timerView.timerLabel.setVisibility(View.INVISIBLE);
                    timerView.updateControls();
                }
                break;
            }
            case 17: {
                // The clicked view must be a NavigationBarItemView. When U.performItemAction
                // returns false, the item is marked checked directly.
                MenuItemImpl itemData2 = ((NavigationBarItemView) view).getItemData();
                NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) target;
                if (!navigationBarMenuView.U.performItemAction(itemData2, navigationBarMenuView.T, 0)) {
                    itemData2.setChecked(true);
                }
                break;
            }
            case 18: {
                sb.d_2 cameraHolder = (sb.d_2) target;
                // With camera permission already granted, the click goes straight to
                // cameraHolder.b.a.e. Otherwise a dialog shows the take-photo permission tip, and
                // only its confirm button continues, through a ConfirmDialogAction with id 19 that
                // holds this listener; cancel just closes the dialog.
                if (ContextCompat.checkSelfPermission(cameraHolder.b.b, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // has permission
                    sb.f imageAdapter = cameraHolder.b;
                    imageAdapter.a.e(imageAdapter.b);
                } else {
                    // no permission
                    AlertDialog.Builder builder = new AlertDialog.Builder(cameraHolder.b.b);
                    builder.setMessage(cameraHolder.b.b.getString(R.string.permission_tip_take_photo));
                    builder.setPositiveButton(cameraHolder.b.b.getString(R.string.confirm), new ConfirmDialogAction(19, this));
                    builder.setNegativeButton(cameraHolder.b.b.getString(R.string.cancel), null);
                    builder.show();
                }
                break;
            }
            case 19: {
                OverlayManager overlayManager = (OverlayManager) target;
                // The click is ignored while the static defaultLimit is above 3. The first
                // accepted click sets it to 5, so later clicks are ignored for as long as it stays
                // above 3.
                if (OverlayManager.defaultLimit > 3) {
                    return;
                }

                overlayManager.removeOverlay();
                overlayManager.launchProject();

                OverlayManager.defaultLimit = 5;

                // A saved system UI visibility (selectedIndex other than -1) is reapplied to the
                // pomodoro screen's window and then reset to -1, so it is applied at most once.
                // Without an attached pomodoro fragment the saved value is kept.
                Activity activity = null;
                if (AppState.pomodoroFragment != null) {
                    activity = AppState.pomodoroFragment.getActivity();
                }
                if (activity != null && overlayManager.selectedIndex != -1) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(overlayManager.selectedIndex);
                    overlayManager.selectedIndex = -1;
                }
                break;
            }
            case 20: {
                ((BlockNotificationAppListActivity) target).finish();
                break;
            }
            case 21: {
                if (!DateScreenUtils.isRapidClick()) {
                    // Archives the folder shown in FolderInfoActivity, then finishes the screen
                    // with RESULT_OK and the folder UUID as the UUID extra.
                    FolderInfoActivity activity2 = ((FolderInfoAdapter) target).activity;
                    activity2.getClass();
                    TaskStatistics.getInstance().getClass();

                    TaskStatistics.archiveProject(activity2.folder);

                    Intent intent3 = new Intent();
                    intent3.putExtra("UUID", activity2.folder.uuid);
                    activity2.setResult(Activity.RESULT_OK, intent3);
                    activity2.finish();
                }
                break;
            }
            case 22: {
                Activity activity3 = ((TaskDetailAdapter) target).activity;
                // 防止重复点击
                if (DateScreenUtils.isRapidClick() || activity3 == null) {
                    break;
                }
                // 未订阅的用户，拥有以下特权: 1.最多创建五个时间项目
                if (!UserSession.getInstance().isPremium()) {
                    TaskStatistics.getInstance().getClass();
                    // The project count is checked only for free users: at five or more, the
                    // upgrade screen opens instead, so an account with 5 projects cannot create a
                    // sixth.
                    if (TaskStatistics.countProjects() >= 5) {
                        Intent upgradeIntent = new Intent(activity3, UpgradeActivity2.class);
                        activity3.startActivity(upgradeIntent);
                        activity3.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        break;
                    }
                }
                Intent intent2 = new Intent(activity3, ProjectInfoActivity.class);

                Bundle bundle2 = new Bundle();

                TaskStatistics.getInstance().getClass();

                double sortScore2 = TaskStatistics.maxProjectScore();
                String color2 = PomodoroHelper.getInstance().randomThemeName();

                // Uses the same fresh-project recipe as case 0, with different constants in the
                // two numeric slots, and opens the editor for result with request code 99 and
                // ProjectInfoType 0.
                Project project2 =
                        new Project(
                                UUID.randomUUID().toString(),
                                new Date(),
                                false,
                                false,
                                "",
                                sortScore2,
                                1000,
                                color2,
                                0,
                                3);

                bundle2.putSerializable("project", project2);

                intent2.putExtras(bundle2);

                intent2.putExtra("ProjectInfoType", 0);

                activity3.startActivityForResult(intent2, 99);
                activity3.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            case 23: {
                // 防止重复点击
                if (!DateScreenUtils.isRapidClick()) {
                    // Works like case 21 but for tags: TaskStatistics.removeProjectTag runs on the
                    // shown tag, and the tag's UUID is returned with RESULT_OK before the screen
                    // finishes.
                    TagInfoActivity activity4 = ((TagInfoAdapter) target).activity;
                    activity4.getClass();
                    TaskStatistics.getInstance().getClass();

                    TaskStatistics.removeProjectTag(activity4.tag);

                    Intent intent4 = new Intent();
                    intent4.putExtra("UUID", activity4.tag.uuid);
                    activity4.setResult(Activity.RESULT_OK, intent4);
                    activity4.finish();
                }
                break;
            }
            case 24: {
                ImagePreviewActivity previewActivity = (ImagePreviewActivity) target;
                tb.b_2 imageItem = (tb.b_2) previewActivity.S.get(previewActivity.T);
                int selectLimit = previewActivity.R_2.b;
                if (previewActivity.a0.isChecked() && previewActivity.V.size() >= selectLimit) {
                    // 选中状态，并且达到了最大数目，则继续点击，强制不选中，并弹出提示
                    Toast.makeText(previewActivity, previewActivity.getString(R.string.ip_select_limit, selectLimit), Toast.LENGTH_SHORT).show();
                    previewActivity.a0.setChecked(false);
                } else {
                    // Every other combination, including unchecking, forwards position T, the item
                    // and the current checked state to R_2.a, so R_2 receives both selections and
                    // deselections.
                    previewActivity.R_2.a(previewActivity.T, imageItem, previewActivity.a0.isChecked());
                }
                break;
            }
            case 25: {
                ((ImagePreviewBaseActivity) target).finish();
                break;
            }
            case 26: {
                // Opens the upgrade screen only for non-premium users; premium users get no
                // response from this click.
                Activity activity5 = (Activity) ((MultiTypeAdapter) target).extra;
                // 防止重复点击
                if (DateScreenUtils.isRapidClick() || UserSession.getInstance().isPremium()) {
                    break;
                }
                Intent upgradeIntent = new Intent(activity5, UpgradeActivity2.class);
                activity5.startActivity(upgradeIntent);

                if (activity5 != null) {
                    activity5.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                }
                break;
            }
            case 27: {
                CallbackRouter superActivityController = (CallbackRouter) ((p9.k_2) target).e;
                superActivityController.getClass();
                break;
            }
            case 28: {
                ((SideTaskSelectorFragment) ((SideProjectSelectorFragment) target).callback.target).viewPager.setCurrentItem(0, true);
                break;
            }
            default: {
                // The target must be a TaskRunnable whose target is a ReportDataTask. Only entries
                // of kind 0 that currently have a bound view holder are changed, because
                // findViewHolderForAdapterPosition returns null for rows that are not laid out.
                ReportDataTask task = (ReportDataTask) ((TaskRunnable) target).target;
                int count = task.fragment.curveAdapter.items.size();
                for (int i2 = 0; i2 < count; i2++) {
                    RecyclerView.ViewHolder baseViewHolder = task.fragment.ganteRecyclerView.findViewHolderForAdapterPosition(i2);
                    if (baseViewHolder != null && ((ChartEntry) task.fragment.curveAdapter.items.get(i2)).kind == 0) {
                        // Visibility follows the flag's value before it flips: when not collapsed
                        // the dates are hidden, when collapsed they are shown. The flag is
                        // inverted only after the loop, so a first click with collapsed false
                        // hides the dates and leaves collapsed true.
                        if (!task.fragment.curveAdapter.collapsed) {
                            ((GanteItemViewHolder) baseViewHolder).dateText.setVisibility(View.INVISIBLE);
                        } else {
                            ((GanteItemViewHolder) baseViewHolder).dateText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                task.fragment.curveAdapter.collapsed = !task.fragment.curveAdapter.collapsed;
                break;
            }
        }
    }
}
