/*
 * Runs one of many small UI and networking actions chosen by an integer code, each casting the
 * shared target object to the type that case expects. An instance pairs a code with its target,
 * and run() switches on the code, so a target of the wrong type for its code fails with a
 * ClassCastException at the first cast. Some cases pass work on: case 13 builds a launcher-app
 * list and posts a case 12 instance wrapping itself to the main looper. Case 14 reposts itself to
 * keep a spinner turning. Cases 16, 17 and 28 hand their heavy step to the shared executor from
 * ReminderNotifier.
 */
package app;

import androidx.appcompat.app.AlertDialog;
import app.runner.SheetStateScheduler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.f;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.x_2;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.pomodoro.report.ReportManager;

import com.ldf.calendar.model.CalendarDate;

import app.report.DailyReportFragment;
import app.report.MonthReportFragment;
import app.report.ReportActionClickListener;
import app.report.TotalReportFragment;

import app.ui.ClickDispatcher;
import app.ui.DialogClickListener;
import app.ui.LongClickListener;
import app.ui.MultiTypeAdapter;
import app.ui.PlayerPreparedListener;
import app.ui.PurchaseToken;
import app.ui.ServerListAdapter;

import app.ui2.DeadlineClickListener;
import app.ui2.DeadlineDialog;
import app.ui2.EditorActionHandler;
import app.ui2.ProjectDetailAdapter;
import app.ui2.ProjectDialogFragment;
import tasks.ReloadHandler;
import app.ui2.SearchMoveCallback;
import app.ui2.SearchPomodoroClickListener;
import app.ui2.SearchRunnable;

import app.ui3.ReadTask;


import app.collections.CrashLogger;

import app.net.mq.NetRequest;

import util.StringUtils;

import com.alipay.sdk.app.PayResultActivity;
import behavior.BottomSheetBehavior;
import com.dallevia.common.BaseActivity;
import com.dallevia.common.BaseApplication;
import com.dallevia.common.font.DinCondTextView;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.settings.WhiteListActivity;
import com.dallevia.share.HistoryReportActivity1;
import com.dallevia.task.CustomGridLayoutManager;
import com.dallevia.task.SearchActivity;

import compat.MenuHost;

import app.support.Preferences;
import app.support.ReminderNotifier;

import drag.AnimatorHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

import androidx.appcompat.view.menu.MenuBuilder;

import org.json.JSONArray;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value without its own case, including negatives, falls to
     * the default reload branch.
     */
    public final int taskId;
    /**
     * Receiver for the chosen branch, cast inside run(); for code 12 it is another TaskRunnable
     * whose own target is the activity.
     */
    public final Object target;

    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Takes the value in f and leaves x_2.k in its place while holding the target's a_4 lock, then
     * hands the taken value to j only after the lock is released, so j never runs under that lock.
     */
    private final void drainPending() {
        Object pending;
        synchronized (((x_2) this.target).a_4) {
            pending = ((x_2) this.target).f;
            ((x_2) this.target).f = x_2.k;
        }
        ((x_2) this.target).j(pending);
    }

    // Dispatches to the action selected by taskId.
    @Override // java.lang.Runnable
    public final void run() {
        // Shared by cases 16 and 17, which each overwrite it from up to four report fragments.
        Bitmap bitmap = null;
        switch (this.taskId) {
            // Reader loop for a ReaderSession: it first tries to send a SUB frame, then blocks in
            // readFrames while reading is set.
            case 0:
                try {
                    try {
                        NetRequest netRequest = ((ReaderSession) this.target).connection;
                        // The SUB frame goes out only on an open socket; connected records whether
                        // the send succeeded, and a failure here does not stop the read step
                        // below.
                        if (netRequest.isSocketOpen()) {
                            try {
                                frames.ParamSigner signer = new frames.ParamSigner("SUB", netRequest.headers);
                                System.out.print(signer.build(false));
                                netRequest.sendFrame(netRequest.socket, signer.build(false));
                                netRequest.connected = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                netRequest.connected = false;
                            }
                        }
                        // Checked after the subscribe step, so a session whose reading flag was
                        // already cleared skips readFrames entirely.
                        if (((ReaderSession) this.target).reading) {
                            NetRequest readConnection = ((ReaderSession) this.target).connection;
                            ReadTask readTask = new ReadTask((ReaderSession) this.target);
                            readConnection.readFrames(readTask);
                        }
                    } catch (IOException e) {
                        // An IOException from the read step ends this pass quietly; the finally
                        // block still resets the session.
                        System.out.println("enforce reading  close");
                    }
                } finally {
                    ((ReaderSession) this.target).reading = false;
                    // reading is cleared first; then, under the session's monitor, readerThread is
                    // set to null only if it still points at this thread, so a newer reader thread
                    // registered meanwhile stays recorded.
                    synchronized (this.target) {
                        if (((ReaderSession) this.target).readerThread == Thread.currentThread()) {
                            ((ReaderSession) this.target).readerThread = null;
                        }
                    }
                }
                return;
            case 1:
                f transition = (f) this.target;
                transition.b.endViewTransition(transition.c);
                transition.d.e();
                return;
            // Passes the fragment's current dialog, which may be null, to its own onDismiss.
            case 2:
                DialogFragment dialogFragment = (DialogFragment) this.target;
                dialogFragment.onDismiss(dialogFragment.getDialog());
                return;
            // Flushes any queued fragment transactions right away instead of waiting for them to
            // run later.
            case 3:
                ((FragmentManager) this.target).executePendingTransactions();
                return;
            case 4:
                drainPending();
                return;
            case 5:
                ((PayResultActivity) this.target).finish();
                return;
            case 6:
                ScrollView scrollView = (ScrollView) this.target;
                // Scrolls only when the view is not already at the top; at scrollY 0 nothing
                // happens.
                if (scrollView.getScrollY() != 0) {
                    scrollView.fullScroll(33);
                    return;
                }
                return;
            case 7:
                // posted is reset on entry; if the settle step still has work, scheduleState is
                // called again with the same state, otherwise P(state) runs only when b0 equals 2.
                SheetStateScheduler sheetStateScheduler = (SheetStateScheduler) this.target;
                sheetStateScheduler.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetStateScheduler.behavior;
                AnimatorHolder animatorHolder = bottomSheetBehavior.c0;
                if (animatorHolder == null || !animatorHolder.continueSettling()) {
                    if (bottomSheetBehavior.b0 == 2) {
                        bottomSheetBehavior.P(sheetStateScheduler.state);
                        return;
                    }
                    return;
                }
                sheetStateScheduler.scheduleState(sheetStateScheduler.state);
                return;
            case 8:
                // Builds a Servers list dialog from the JSON array stored under ServersDelay,
                // defaulting to an empty array, so a missing key shows an empty list.
                final Context activity = ((BaseActivity) ((LongClickListener) this.target).host.adapter.context);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Servers");
                List servers = new ArrayList();
                // Any parse or element error is logged and the dialog is not shown at all, rather
                // than showing a partial list.
                try {
                    JSONArray serverArray = new JSONArray(((Preferences) UserSession.getInstance().preferences).getString("ServersDelay", "[]"));
                    ((Preferences) UserSession.getInstance().preferences).getString("ServersDelay", "[]");
                    for (int i = 0; i < serverArray.length(); i++) {
                        servers.add(serverArray.getJSONObject(i));
                    }
                } catch (Throwable error) {
                    CrashLogger.log(error);
                    return;
                }
                // layoutId is set to the same layout passed to the constructor; the close button
                // uses DialogClickListener code 0.
                ServerListAdapter serverListAdapter = new ServerListAdapter(activity, R.layout.server_item, servers);
                builder.setAdapter(serverListAdapter, null);
                serverListAdapter.layoutId = R.layout.server_item;
                builder.setNegativeButton(activity.getString(R.string.close), new DialogClickListener(0));
                builder.create().show();
                return;
            case 9:
                // Any Throwable from b() is caught and the branch simply returns.
                try {
                    ((com.kaopiz.kprogresshud.KProgressHUD) this.target).b();
                    return;
                } catch (Throwable error) {
                    int requestCode = UpgradeActivity2.REQUEST_CODE;
                    error.getMessage();
                    return;
                }
            case 10:
                final UpgradeActivity2 upgradeActivity2 = (UpgradeActivity2) this.target;
                TextView textView = (TextView) upgradeActivity2.findViewById(R.id.probation_description);
                // A stored valid timestamp of zero shows the first text in yellow, without any
                // countdown.
                if (UserSession.getInstance().getValidTimeStamp().longValue() == 0) {
                    textView.setText(upgradeActivity2.getString(R.string.settings_upraded2));
                    textView.setTextColor(ContextCompat.getColor(upgradeActivity2, R.color.colorUpgradeYellow));
                    return;
                }
                // Remaining milliseconds are measured from the later of the local clock and the
                // last server time, so a device clock set behind the server cannot lengthen them.
                long expireTime = UserSession.getInstance().getValidTimeStamp() - Math.max(StringUtils.currentTime(), UserSession.getInstance().getServerTime().longValue());
                int code = UpgradeActivity2.REQUEST_CODE;
                // Already expired: shows zero days in the overdue red colour.
                if (expireTime < 0) {
                    textView.setText(String.format(upgradeActivity2.getString(R.string.settings_uprade_time_left), 0));
                    textView.setTextColor(ContextCompat.getColor(upgradeActivity2, R.color.colorOverDueRed));
                    return;
                }
                // Integer division plus one: 36 hours (129600000 ms) gives 1 + 1 = 2 days, exactly
                // 24 hours also gives 2, and 0 ms gives 1.
                int daysLeft = (int) ((expireTime / 86400000) + 1);
                textView.setText(String.format(upgradeActivity2.getString(R.string.settings_uprade_time_left), Integer.valueOf(daysLeft)));
                textView.setTextColor(ContextCompat.getColor(upgradeActivity2, R.color.colorUpgradeYellow));
                return;
            // Hides the listener's target view while keeping its layout space (visibility 4 is
            // View.INVISIBLE).
            case 11:
                ((PlayerPreparedListener) this.target).target.setVisibility(4);
                return;
            case 12:
                // Main-looper half of the app list load: target is the case 13 runnable, whose
                // target is the activity holding the apps list filled there.
                WhiteListActivity whiteListActivity = (WhiteListActivity) ((TaskRunnable) this.target).target;
                int whiteListMode = WhiteListActivity.mode;
                RecyclerView recyclerView = (RecyclerView) whiteListActivity.findViewById(R.id.app_recycler_view);
                recyclerView.setLayoutManager(new CustomGridLayoutManager(1, 1));
                whiteListActivity.adapter = new MultiTypeAdapter(whiteListActivity, whiteListActivity.apps, 1);
                recyclerView.setAdapter(whiteListActivity.adapter);
                // The progress bar is looked up, stored on the activity and hidden only after the
                // adapter is attached.
                View progressBar = whiteListActivity.findViewById(R.id.progressBar);
                whiteListActivity.progressBar = progressBar;
                progressBar.setVisibility(4);
                return;
            case 13:
                // Collects every activity that answers a MAIN/LAUNCHER intent and keeps its label
                // and package name in a PurchaseToken (token is the label, orderId the package);
                // labels are loaded through the application context's PackageManager.
                WhiteListActivity loadingActivity = (WhiteListActivity) this.target;
                PackageManager packageManager = loadingActivity.getPackageManager();
                Intent intent = new Intent("android.intent.action.MAIN", (Uri) null);
                intent.addCategory("android.intent.category.LAUNCHER");
                List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 131072);
                PackageManager appPackageManager = BaseApplication.context.getPackageManager();
                ArrayList apps = new ArrayList();
                for (ResolveInfo resolveInfo : queryIntentActivities) {
                    String label = resolveInfo.loadLabel(appPackageManager).toString();
                    String packageName = resolveInfo.activityInfo.packageName;
                    // Entries from the one hard-coded package name are skipped; an app with
                    // several launcher activities appears once per activity, since entries are not
                    // de-duplicated by package.
                    if (!packageName.equals("com.dallevia.pomodoro")) {
                        PurchaseToken purchaseToken = new PurchaseToken();
                        purchaseToken.token = label;
                        purchaseToken.orderId = packageName;
                        apps.add(purchaseToken);
                    }
                }
                loadingActivity.apps = apps;
                // Views are touched only in case 12, posted to the main looper with this runnable
                // as its target.
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(12, this));
                return;
            case 14:
                // Turns the spinner by 30 degrees per tick and wraps past 360: 345 + 30 = 375
                // becomes 15.
                com.kaopiz.kprogresshud.d_2 spinnerView = (com.kaopiz.kprogresshud.d_2) this.target;
                float rotation = spinnerView.a + 30.0f;
                spinnerView.a = rotation;
                spinnerView.a = rotation < 360.0f ? rotation : rotation - 360.0f;
                spinnerView.invalidate();
                // Keeps rescheduling itself every b milliseconds only while c is true; once c is
                // false, the loop stops after this frame.
                if (spinnerView.c) {
                    spinnerView.postDelayed(this, spinnerView.b);
                    return;
                }
                return;
            case 15:
                ReportManager reportManager = (ReportManager) this.target;
                DailyReportFragment daily = (DailyReportFragment) reportManager.delegate;
                // The rank text is written only while the daily fragment is still added.
                if (daily.isAdded()) {
                    ((DinCondTextView) reportManager.holder).setText("NO." + daily.rankText);
                    return;
                }
                return;
            case 16:
                // Picks the report image to share. The daily, week (only if added), month and
                // total fragments are tried in that order, and each present one overwrites the
                // bitmap, so the last present fragment wins, even when its capture returns null.
                final HistoryReportActivity1 historyReportActivity1 = ((ReportActionClickListener) this.target).activity;
                DailyReportFragment dailyReportFragment = historyReportActivity1.dailyReportFragment;
                if (dailyReportFragment != null) {
                    bitmap = dailyReportFragment.getReportBitmap();
                }
                Fragment fragment = historyReportActivity1.weekReportFragment;
                if (fragment != null && fragment.isAdded()) {
                    bitmap = historyReportActivity1.weekReportFragment.captureWeekReport();
                }
                MonthReportFragment monthReportFragment = historyReportActivity1.monthReportFragment;
                if (monthReportFragment != null) {
                    bitmap = monthReportFragment.captureReportBitmap();
                }
                TotalReportFragment totalReportFragment = historyReportActivity1.totalReportFragment;
                if (totalReportFragment != null) {
                    bitmap = totalReportFragment.captureContent();
                }
                // With no bitmap the branch ends without feedback; otherwise the bitmap goes to
                // the shared executor with code 16 and this runnable.
                if (bitmap == null) {
                    int shareErrorCode = HistoryReportActivity1.errorCode;
                    return;
                } else {
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new androidx.fragment.app.d_2(this, 16, bitmap));
                    return;
                }
            case 17:
                // Uses the same capture order and overwrite rule as case 16, but the executor task
                // gets code 17.
                final HistoryReportActivity1 savingActivity = ((ReportActionClickListener) this.target).activity;
                DailyReportFragment savingDailyReport = savingActivity.dailyReportFragment;
                if (savingDailyReport != null) {
                    bitmap = savingDailyReport.getReportBitmap();
                }
                Fragment savingFragment = savingActivity.weekReportFragment;
                if (savingFragment != null && savingFragment.isAdded()) {
                    bitmap = savingActivity.weekReportFragment.captureWeekReport();
                }
                MonthReportFragment savingMonthReport = savingActivity.monthReportFragment;
                if (savingMonthReport != null) {
                    bitmap = savingMonthReport.captureReportBitmap();
                }
                TotalReportFragment savingTotalReport = savingActivity.totalReportFragment;
                if (savingTotalReport != null) {
                    bitmap = savingTotalReport.captureContent();
                }
                if (bitmap == null) {
                    int saveErrorCode = HistoryReportActivity1.errorCode;
                    return;
                }
                ((Executor) ReminderNotifier.getExecutor().host).execute(new androidx.fragment.app.d_2(this, 17, bitmap));
                // The loading view is hidden (8 is View.GONE) and the saved toast is shown on this
                // thread right after queuing the save, rather than when the executor task
                // completes.
                savingActivity.loadingView.setVisibility(8);
                Toast.makeText(savingActivity, savingActivity.getString(R.string.report_share_saved), 0).show();
                return;
            case 18:
                // Rebuilds panel menu 0 from the window callback while item-change dispatch is
                // paused, so listeners see one update instead of one per added item.
                MenuHost menuHost = (MenuHost) this.target;
                Window.Callback callback = menuHost.callback;
                Menu menu = menuHost.getMenu();
                MenuBuilder optionMenu = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (optionMenu != null) {
                    optionMenu.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If either callback returns false, the menu is cleared again so no partly
                    // built items remain.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                        return;
                    }
                    return;
                } finally {
                    // Restarted in finally so dispatch resumes even if a callback throws; menus
                    // that are not MenuBuilder skip both calls.
                    if (optionMenu != null) {
                        optionMenu.startDispatchingItemsChanged();
                    }
                }
            case 19:
                // Sets the deadline to now. The calendar selection reads fields 1, 2 and 5 (YEAR,
                // MONTH, DAY_OF_MONTH) and adds one to the month, because Calendar months start at
                // 0 while CalendarDate is given 1 to 12.
                Date date = new Date();
                DeadlineDialog deadlineDialog = ((DeadlineClickListener) this.target).dialog;
                deadlineDialog.setSelectedDate(date);
                deadlineDialog.showDate(date);
                Calendar todayCalendar = Calendar.getInstance();
                todayCalendar.setTime(date);
                int year = todayCalendar.get(1);
                int month = todayCalendar.get(2) + 1;
                int day = todayCalendar.get(5);
                deadlineDialog.calendarAdapter.select(new CalendarDate(year, month, day));
                return;
            case 20:
                // Tomorrow is now plus 86400000 ms (24 hours), keeping the current time of day.
                Date tomorrow = new Date(new Date().getTime() + 86400000);
                DeadlineDialog tomorrowDialog = ((DeadlineClickListener) this.target).dialog;
                tomorrowDialog.setSelectedDate(tomorrow);
                tomorrowDialog.showDate(tomorrow);
                Calendar tomorrowCalendar = Calendar.getInstance();
                tomorrowCalendar.setTime(tomorrow);
                int tomorrowYear = tomorrowCalendar.get(1);
                int tomorrowMonth = tomorrowCalendar.get(2) + 1;
                int tomorrowDay = tomorrowCalendar.get(5);
                tomorrowDialog.calendarAdapter.select(new CalendarDate(tomorrowYear, tomorrowMonth, tomorrowDay));
                return;
            case 21:
                // 604800000 ms is 7 × 86400000, one week ahead at the same time of day.
                Date nextWeek = new Date(new Date().getTime() + 604800000);
                DeadlineDialog nextWeekDialog = ((DeadlineClickListener) this.target).dialog;
                nextWeekDialog.setSelectedDate(nextWeek);
                nextWeekDialog.showDate(nextWeek);
                Calendar nextWeekCalendar = Calendar.getInstance();
                nextWeekCalendar.setTime(nextWeek);
                int nextWeekYear = nextWeekCalendar.get(1);
                int nextWeekMonth = nextWeekCalendar.get(2) + 1;
                int nextWeekDay = nextWeekCalendar.get(5);
                nextWeekDialog.calendarAdapter.select(new CalendarDate(nextWeekYear, nextWeekMonth, nextWeekDay));
                return;
            case 22:
                // Clears the deadline and moves the calendar selection back to DimenUtils.today;
                // when that is null, the dialog is left unchanged.
                DeadlineDialog resetDialog = ((DeadlineClickListener) this.target).dialog;
                resetDialog.calendarAdapter.getClass();
                CalendarDate today = app.calendar.state.DimenUtils.today;
                if (today != null) {
                    resetDialog.setSelectedDate(null);
                    resetDialog.showDate(null);
                    resetDialog.calendarAdapter.select(today);
                    return;
                }
                return;
            // Closes the project dialog reached through the dispatcher's adapter.
            case 23:
                ((ProjectDialogFragment) ((ProjectDetailAdapter) ((ClickDispatcher) this.target).target).eventRecord).dismiss();
                return;
            // Codes 24 to 27 all do the same thing: dismiss the listener's callback.
            case 24:
                ((SearchPomodoroClickListener) this.target).callback.dismiss();
                return;
            case 25:
                ((SearchPomodoroClickListener) this.target).callback.dismiss();
                return;
            case 26:
                ((SearchPomodoroClickListener) this.target).callback.dismiss();
                return;
            case 27:
                ((SearchPomodoroClickListener) this.target).callback.dismiss();
                return;
            case 28:
                // Starts a search. It stores the trimmed input as keyword, marks searching and
                // shows the progress dialog if it is not already showing. It then runs
                // SearchRunnable code 1 on the shared executor with a SearchMoveCallback for the
                // activity.
                final SearchActivity searchActivity = (SearchActivity) ((EditorActionHandler) this.target).target;
                searchActivity.keyword = searchActivity.searchInput.getText().toString().trim();
                searchActivity.searching = true;
                com.kaopiz.kprogresshud.KProgressHUD hud = searchActivity.progressHud;
                if (hud != null) {
                    Dialog dialog = hud.a;
                    if (dialog == null || !dialog.isShowing()) {
                        dialog.show();
                    }
                }
                final SearchMoveCallback searchMoveCallback = new SearchMoveCallback(searchActivity);
                ((Executor) ReminderNotifier.getExecutor().host).execute(new SearchRunnable(searchActivity, 1, searchMoveCallback));
                return;
            // Every taskId above 28 or below 0 lands here and reloads the handler's activity.
            default:
                ((ReloadHandler) this.target).activity.reload();
                return;
        }
    }
}
