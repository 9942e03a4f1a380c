/*
 * Adapts a single object to many callback interfaces so one small class can answer keyboard,
 * calendar, paging, network, window-inset, accessibility, billing and activity-result events for
 * different screens. The int `kind` picks a branch inside the methods that switch on it, and
 * `target` holds the screen, adapter or view that a method acts on. Most methods cast `target` to
 * the one type they expect, so an instance only works for the interface its `kind` and `target`
 * were built for. The week-view methods turn a shared list of record maps into `WeekViewEvent`s,
 * and the network methods pass parsed results to the main thread.
 */
package app.ui5;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.ldf.calendar.view.Calendar;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.samsung.android.sdk.iap.lib.activity.PaymentActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.CompletedActivity;
import com.dallevia.settings.UpgradeActivity2;

import app.ui2.DateCallback;
import app.ui2.MultiTypeListAdapter;
import app.ui2.ProjectDetailAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.material.internal.ViewUtils.RelativePadding;

import app.rank.FocusTimeRankFragment;
import app.rank.RankFocusTimeFragment;
import rank.RankRunnable;

import app.report2.ReportFragment;

import app.UserSession;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.interf.OnSelectDateListener;
import calendar.view.WeekViewEvent;
import calendar.view.WeekViewLoader;
import okhttp3.Call;
import okhttp3.Response;
import androidx.fragment.app.FragmentTransaction;
import app.calendar.ui.CalendarAddClickListener;
import app.keyboard.KeyboardCallback;
import app.listener.CallbackRouter;
import app.model.EventRecord;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;
import app.calendar.PageCallback;
import panel.DismissCallback;
import payment.PaymentCallback;
import app.project.ui.TaskWrapper;
import app.calendar.ui.EventInfoClickListener;
import app.calendar.ui.ListItem;
import app.calendar.ui.TaskListAdapter;
import app.support.AppState;
import app.support.PomodoroHelper;

/**
 * Each overridden method reads `target` through a cast, so using an instance for an interface
 * whose target type differs ends in a ClassCastException at that cast.
 */
public final class MultiCallback implements ActivityResultCallback, KeyboardCallback, PaymentCallback, WeekViewLoader, OnSelectDateListener,
        DateCallback, okhttp3.Callback, androidx.core.view.OnApplyWindowInsetsListener, PageCallback, DismissCallback,
        androidx.core.view.accessibility.AccessibilityViewCommand, com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener {

    /**
     * Selects the branch in the methods that switch on it; the values tested here are 2, 5 and 10,
     * and any other value takes each method's default branch.
     */
    public final int kind;
    /**
     * Untyped receiver of every callback that needs one; it stays mutable so it can be set after
     * construction.
     */
    public Object target;

    /**
     * With this constructor `target` stays null until it is assigned, so any method that casts it
     * needs the field set first.
     */
    public MultiCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                break;
            default:
                target = null;
                break;
        }
    }

    /**
     * Usual form: binds the branch selector and the object the callbacks act on in one step.
     */
    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps the page index around the adapter's items, so the pager can report positions beyond
     * the list size; the list must not be empty, because the modulo divides by its size.
     */
    @Override
    public final void onPageSelected(int position) {
        ReportFragment fragment = (ReportFragment) target;
        ArrayList<Calendar> items = fragment.calendarAdapter.items;
        // Example: with 12 items, position 25 gives index 1.
        Calendar calendar = items.get(position % items.size());
        if (calendar == null) {
            return;
        }
        // The selected page's seed date becomes the fragment's date before the title and chart are
        // rebuilt from it.
        fragment.selectedDate = calendar.getSeedDate();
        fragment.selectedDate.toString();
        fragment.monthText.setText(fragment.formatMonthTitle(fragment.selectedDate));
        // Chart loading runs after `selectedDate` is set, so it reads the newly chosen month.
        fragment.loadChartData();
    }

    /**
     * Builds the events for the week view from the first list item's value, which must be a list
     * of maps keyed "type", "event"/"pomodoro", "task" and "project".
     */
    @Override
    public final List<WeekViewEvent> onMonthChange(int position) {
        switch (kind) {
            // Kind 5 takes the entries whose "type" is not 0 and reads them as event records.
            case 5:
                ArrayList<WeekViewEvent> items = new ArrayList<>();
                TaskListAdapter taskListAdapter = (TaskListAdapter) target;
                ArrayList<HashMap<String, Object>> value =
                        (ArrayList<HashMap<String, Object>>) ((ListItem) taskListAdapter.items.get(0)).value;
                value.size();
                for (int index = 0; index < value.size(); index++) {
                    HashMap<String, Object> hashMap = value.get(index);
                    Objects.toString(hashMap);
                    if (((Integer) hashMap.get("type")).intValue() != 0) {
                        EventRecord event = (EventRecord) hashMap.get("event");
                        Date date = event.startDate;
                        // The second time lies `progress` seconds before the start; for a start at
                        // 10:30:00 and progress 1500 it is 10:05:00.
                        Date date2 = new Date(date.getTime() - (event.progress * 1000L));
                        Task2 task = (Task2) hashMap.get("task");
                        String str = (task == null ? "" : task.name);
                        // Color falls back to the first palette entry when no project is attached;
                        // the "#"-prefixed string must parse with Color.parseColor, which throws
                        // on an invalid value.
                        String strColor = "#" + AppState.colorsHex.get(0);
                        Project project = (Project) hashMap.get("project");
                        if (project != null) {
                            strColor = "#" + project.color;
                        }
                        java.util.Calendar startDate = java.util.Calendar.getInstance();
                        startDate.setTime(date);
                        java.util.Calendar endDate = java.util.Calendar.getInstance();
                        endDate.setTime(date2);
                        // Both calendars are unpacked as year, 1-based month (Calendar.MONTH plus
                        // 1), day of month, hour of day, minute, second and millisecond; the
                        // earlier time is passed first and the record's own start second, and
                        // events pass 1 as the third argument while pomodoros pass 0.
                        WeekViewEvent calendarEvent = new WeekViewEvent(event.name, str, 1, endDate.get(1), endDate.get(2) + 1, endDate.get(5), endDate.get(11), endDate.get(12), endDate.get(13), endDate.get(14), startDate.get(1), startDate.get(2) + 1, startDate.get(5), startDate.get(11), startDate.get(12), startDate.get(13), startDate.get(14));
                        calendarEvent.color = Color.parseColor(strColor);
                        String strThemeColor = "#" + AppState.colorsHex.get(0);
                        if (project != null) {
                            // The theme color comes from the project's color through the helper,
                            // with the same palette fallback as the main color.
                            strThemeColor = "#" + PomodoroHelper.resolveThemeName(project.color);
                        }
                        calendarEvent.themeColor = Color.parseColor(strThemeColor);
                        // identity comparison against the boxed zero
                        calendarEvent.completed = event.reminderHour == Integer.valueOf(0);
                        items.add(calendarEvent);
                        Objects.toString(endDate.getTime());
                        Objects.toString(startDate.getTime());
                    }
                }
                return items;
            // The other kinds read every entry as a pomodoro record, with no type filter, and use
            // its uuid as the event name.
            default:
                ArrayList<WeekViewEvent> pomodoroItems = new ArrayList<>();
                MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) target;
                ArrayList<HashMap<String, Object>> pomodoroValue =
                        (ArrayList<HashMap<String, Object>>) ((ListItem) multiTypeListAdapter.items.get(0)).value;
                pomodoroValue.size();
                // A missing "pomodoro" entry makes the start-time read throw, so each map must
                // carry one.
                for (int index = 0; index < pomodoroValue.size(); index++) {
                    HashMap<String, Object> entry = pomodoroValue.get(index);
                    Objects.toString(entry);
                    PomodoroRecord pomodoro = (PomodoroRecord) entry.get("pomodoro");
                    Date date3 = pomodoro.startTime;
                    Date date4 = new Date(date3.getTime() - (pomodoro.duration * 1000L));
                    Task2 task2 = (Task2) entry.get("task");
                    String str2 = (task2 == null ? "" : task2.name);
                    String strColor2 = "#" + AppState.colorsHex.get(0);
                    Project project = (Project) entry.get("project");
                    if (project != null) {
                        strColor2 = "#" + project.color;
                    }
                    java.util.Calendar startDate2 = java.util.Calendar.getInstance();
                    startDate2.setTime(date3);
                    java.util.Calendar endDate2 = java.util.Calendar.getInstance();
                    endDate2.setTime(date4);
                    WeekViewEvent calendarEvent2 = new WeekViewEvent(pomodoro.uuid, str2, 0, endDate2.get(1), endDate2.get(2) + 1, endDate2.get(5), endDate2.get(11), endDate2.get(12), endDate2.get(13), endDate2.get(14), startDate2.get(1), startDate2.get(2) + 1, startDate2.get(5), startDate2.get(11), startDate2.get(12), startDate2.get(13), startDate2.get(14));
                    calendarEvent2.color = Color.parseColor(strColor2);
                    pomodoroItems.add(calendarEvent2);
                    Objects.toString(endDate2.getTime());
                    Objects.toString(startDate2.getTime());
                }
                return pomodoroItems;
        }
    }

    /**
     * Undoes onKeyboardShown: kind 2 hides the placeholder view (GONE), the other kind clears the
     * padding it added.
     */
    @Override
    public final void onKeyboardHidden() {
        switch (kind) {
            case 2:
                ((ImagePreviewActivity) target).e0.setVisibility(8);
                return;
            default:
                ImagePreviewDelActivity imagePreviewDelActivity = (ImagePreviewDelActivity) target;
                imagePreviewDelActivity.W.setPadding(0, 0, 0, 0);
                return;
        }
    }

    /**
     * Accessibility action that closes an open drawer with animation and reports whether it acted.
     */
    @Override
    public final boolean perform(View view, androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments arguments) {
        DrawerLayout drawerLayout = (DrawerLayout) target;
        // Drawers that are not open, or whose lock mode is 2 (locked open), are left as they are
        // and the call reports false.
        if (!drawerLayout.isDrawerOpen(view) || drawerLayout.getDrawerLockMode(view) == 2) {
            return false;
        }
        drawerLayout.closeDrawer(view, true);
        return true;
    }

    /**
     * Same shape as onMonthChange, but kind 5 keeps the entries whose "type" is not 1 and reads
     * them as pomodoros; if types are only 0 and 1, each entry appears in exactly one of the two
     * lists.
     */
    @Override
    public final List<WeekViewEvent> getEventsForDay(int position) {
        switch (kind) {
            case 5:
                ArrayList<WeekViewEvent> items = new ArrayList<>();
                TaskListAdapter taskListAdapter = (TaskListAdapter) target;
                ArrayList<HashMap<String, Object>> value =
                        (ArrayList<HashMap<String, Object>>) ((ListItem) taskListAdapter.items.get(0)).value;
                value.size();
                for (int index = 0; index < value.size(); index++) {
                    HashMap<String, Object> hashMap = value.get(index);
                    Objects.toString(hashMap);
                    // Entries of type 1 are skipped here because onMonthChange renders them as
                    // events.
                    if (((Integer) hashMap.get("type")).intValue() != 1) {
                        PomodoroRecord pomodoro = (PomodoroRecord) hashMap.get("pomodoro");
                        Date date = pomodoro.startTime;
                        Date date2 = new Date(date.getTime() - (pomodoro.duration * 1000L));
                        Task2 task = (Task2) hashMap.get("task");
                        String str = (task == null ? "" : task.name);
                        String strColor = "#" + AppState.colorsHex.get(0);
                        Project project = (Project) hashMap.get("project");
                        if (project != null) {
                            strColor = "#" + project.color;
                        }
                        java.util.Calendar startDate = java.util.Calendar.getInstance();
                        startDate.setTime(date);
                        java.util.Calendar endDate = java.util.Calendar.getInstance();
                        endDate.setTime(date2);
                        WeekViewEvent calendarEvent = new WeekViewEvent(pomodoro.uuid, str, 0, endDate.get(1), endDate.get(2) + 1, endDate.get(5), endDate.get(11), endDate.get(12), endDate.get(13), endDate.get(14), startDate.get(1), startDate.get(2) + 1, startDate.get(5), startDate.get(11), startDate.get(12), startDate.get(13), startDate.get(14));
                        calendarEvent.color = Color.parseColor(strColor);
                        items.add(calendarEvent);
                        Objects.toString(endDate.getTime());
                        Objects.toString(startDate.getTime());
                    }
                }
                return items;
            default:
                // Kinds other than 5 supply no per-day events and return null, so callers must
                // handle a null list.
                return null;
        }
    }

    @Override
    public final void onDateChosen(Date date) {
        EventInfoClickListener eventInfoClickListener = (EventInfoClickListener) target;
        Objects.toString(date);
        // The new start is the chosen date plus `progress` seconds, the inverse of the subtraction
        // used when building week-view events; choosing 09:00 with progress 1500 stores 09:25, and
        // the adapter is then refreshed to redraw it.
        ProjectDetailAdapter projectDetailAdapter = eventInfoClickListener.adapter;
        ((EventRecord) projectDetailAdapter.eventRecord).startDate = new Date(date.getTime() + (((EventRecord) projectDetailAdapter.eventRecord).progress * 1000L));
        projectDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Kind 2 ignores the keyboard height and shows a placeholder sized to the navigation bar; the
     * other kind uses the height as right padding.
     */
    @Override
    public final void onKeyboardShown(int height) {
        int result = 0;
        switch (kind) {
            case 2:
                ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) target;
                View view = imagePreviewActivity.e0;
                view.setVisibility(0);
                ViewGroup.LayoutParams lp = imagePreviewActivity.e0.getLayoutParams();
                // The placeholder is sized only on the first show, while its height is still 0;
                // later shows just make it visible again.
                if (lp.height == 0) {
                    // size the placeholder to the system navigation bar
                    int resourceId = imagePreviewActivity.getResources()
                            .getIdentifier("navigation_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        result = imagePreviewActivity.getResources().getDimensionPixelSize(resourceId);
                    }
                    // If the system dimension is not found the identifier is 0, `result` stays 0
                    // and the placeholder keeps zero height.
                    lp.height = result;
                    imagePreviewActivity.e0.requestLayout();
                    break;
                }
                return;
            // setPadding takes left, top, right and bottom, so the keyboard height lands in the
            // right padding.
            default:
                ((ImagePreviewDelActivity) target).W.setPadding(0, 0, height, 0);
                return;
        }
    }

    /**
     * Forwards the month status from the calendar to the activity's calendar view unchanged.
     */
    @Override
    public final void onSelectOtherMonth(int status) {
        ((CompletedActivity) target).calendarView.E(status);
    }

    /**
     * Reaches the panel through the router's own target, so `target` must be a CallbackRouter
     * whose target is a CalendarAddClickListener.
     */
    @Override
    public final void fetchNew() {
        // remove the shown child fragment and hide the panel views
        CalendarAddClickListener panel = (CalendarAddClickListener) ((CallbackRouter) target).target;
        // The removal must be queued while the fragment reference is still set; the field is
        // cleared only after commit.
        FragmentManager fragmentManager = panel.activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(panel.activity.taskPickerFragment);
        transaction.commit();
        // Clearing the reference lets later code treat the picker as closed even though commit
        // applies the removal asynchronously.
        panel.activity.taskPickerFragment = null;
        panel.container.setVisibility(8);
        panel.targetView.setVisibility(8);
    }

    /**
     * Both kinds compute the same value, so `kind` has no effect here.
     */
    @Override
    public final double getHourPosition(java.util.Calendar date) {
        // milliseconds to days
        switch (kind) {
            case 5:
                // The result is fractional days since the epoch; 43,200,000 ms gives 0.5.
                return date.getTimeInMillis() / 86400000.0;
            default:
                return date.getTimeInMillis() / 86400000.0;
        }
    }

    /**
     * OkHttp calls this off the main thread; it only resets the paging flag so another request may
     * start, and kind 10 posts no UI work.
     */
    @Override
    public final void onFailure(Call call, IOException iOException) {
        switch (kind) {
            case 10:
                iOException.getMessage();
                ((FocusTimeRankFragment) target).loading = false;
                return;
            default:
                iOException.getMessage();
                ((RankFocusTimeFragment) target).loadingMore = false;
                // The runnable goes to the main looper with 0 for failure; onResponse posts the
                // same runnable with 1.
                new Handler(Looper.getMainLooper()).post(new RankRunnable(this, 0));
                return;
        }
    }

    /**
     * The body can be read only once, so it is read into a string before parsing; if that read
     * throws IOException the method exits before the flag is reset.
     */
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        switch (kind) {
            case 10:
                String body = response.body().string();
                FocusTimeRankFragment focusTimeRankFragment = (FocusTimeRankFragment) target;
                try {
                    JSONObject jSONObject = new JSONObject(body);
                    // Only status 0 is treated as success; other statuses and a missing "users"
                    // array post nothing.
                    if (jSONObject.getInt("status") == 0) {
                        JSONArray jSONArray = jSONObject.getJSONArray("users");
                        jSONArray.length();
                        // Adding users touches views, so it is posted to the main looper rather
                        // than run on the network thread.
                        new Handler(Looper.getMainLooper()).post(() -> FocusTimeRankFragment.prependUsers(focusTimeRankFragment, jSONArray));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    e.getLocalizedMessage();
                }
                // The flag is cleared after the post is queued but before the posted prepend runs,
                // and also after a JSON error.
                focusTimeRankFragment.loading = false;
                return;
            default:
                String body2 = response.body().string();
                RankFocusTimeFragment rankFocusTimeFragment = (RankFocusTimeFragment) target;
                try {
                    JSONObject jSONObject2 = new JSONObject(body2);
                    if (jSONObject2.getInt("status") == 0) {
                        JSONArray jSONArray2 = jSONObject2.getJSONArray("users");
                        jSONArray2.length();
                        new Handler(Looper.getMainLooper()).post(() -> RankFocusTimeFragment.prependRankData(rankFocusTimeFragment, jSONArray2));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    e.getLocalizedMessage();
                }
                rankFocusTimeFragment.loadingMore = false;
                // Runs on every parsed or failed-to-parse response in this branch, after the flag
                // is cleared.
                new Handler(Looper.getMainLooper()).post(new RankRunnable(this, 1));
                return;
        }
    }

    @Override
    public final void onScrollStart() {
    }

    /**
     * When the bar fits system windows, it checks whether the left or right padding differs from
     * the matching system inset; if neither differs, nothing changes.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View insets, WindowInsetsCompat initialInsets, RelativePadding initialPadding) {
        boolean changed1;
        boolean changed;
        BottomAppBar bottomAppBar = (BottomAppBar) target;
        if (bottomAppBar.getFitsSystemWindows()) {
            int bottomInset = initialInsets.getSystemWindowInsetBottom();
        }
        if (bottomAppBar.getFitsSystemWindows()) {
            // A bar that does not fit system windows counts as unchanged on both sides.
            changed = bottomAppBar.getPaddingLeft() != initialInsets.getSystemWindowInsetLeft();
            int leftInset = initialInsets.getSystemWindowInsetLeft();
        } else {
            changed = false;
        }
        if (bottomAppBar.getFitsSystemWindows()) {
            changed1 = bottomAppBar.getPaddingRight() != initialInsets.getSystemWindowInsetRight();
            int rightInset = initialInsets.getSystemWindowInsetRight();
        } else {
            changed1 = false;
        }
        // The insets are returned unconsumed on both paths, so other listeners still see them.
        if (!changed) {
            if (!changed1) {
                return initialInsets;
            }
        }
        Animator animator = null;
        if (animator != null) {
            animator.cancel();
        }
        Animator animator2 = null;
        if (animator2 != null) {
            animator2.cancel();
        }
        // A differing side triggers a new layout pass and redraw of the bar.
        bottomAppBar.requestLayout();
        bottomAppBar.invalidate();
        return initialInsets;
    }

    /**
     * Receives the billing flow's activity result, reports it to the waiting ResultReceiver and
     * then closes the proxy activity.
     */
    @Override
    public final void onActivityResult(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
        ActivityResult activityResult = (ActivityResult) obj;
        Bundle bundleExtras = null;
        Intent intent = activityResult.getData();
        if (intent != null) {
            bundleExtras = intent.getExtras();
        }
        int resultCode = activityResult.getResultCode();
        // -1 is Activity.RESULT_OK; any other code adds the error reason and a message with that
        // code to the extras, creating a bundle if the intent carried none.
        if (resultCode != -1) {
            if (bundleExtras == null) {
                bundleExtras = new Bundle();
            }
            int ignored = com.google.android.gms.internal.play_billing.v_2.a;
            bundleExtras.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            bundleExtras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: " + resultCode);
        }
        // The response code is derived from the result intent by the billing library's helper, not
        // from `resultCode`.
        int responseCode = com.google.android.gms.internal.play_billing.v_2.e(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.N;
        // Without a receiver the result is dropped, but the activity still finishes.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, bundleExtras);
        }
        proxyBillingActivityV2.finish();
    }

    /**
     * Closes the payment screen once the payment callback reports completion.
     */
    @Override
    public final void onPaymentDone() {
        ((PaymentActivity) target).finish();
    }

    /**
     * Insets are kept only when the app bar fits system windows, otherwise null is compared and
     * used.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) target;
        WindowInsetsCompat newInsets = null;
        if (appBarLayout.getFitsSystemWindows()) {
            newInsets = insets;
        }
        // Work is skipped when the kept insets equal the root insets already on the view.
        if (!Objects.equals(ViewCompat.getRootWindowInsets(appBarLayout), newInsets)) {
            WindowInsetsCompat lastInsets = newInsets;
            // Drawing is enabled only when a status-bar foreground exists and the top inset is
            // positive; a top inset of 0 leaves setWillNotDraw(true).
            boolean drawTopInsetForeground =
                    appBarLayout.getStatusBarForeground() != null && newInsets != null && newInsets.getSystemWindowInsetTop() > 0;
            appBarLayout.setWillNotDraw(!drawTopInsetForeground);
            appBarLayout.requestLayout();
        }
        // Returns the incoming insets unchanged, whatever was kept.
        return insets;
    }

    @Override
    public final void onScrolled() {
    }

    /**
     * Checks the picked date against today using java.util.Calendar year, month and day of month.
     */
    @Override
    public final void onSelectDate(CalendarDate pomodoroDate) {
        CompletedActivity completedActivity = (CompletedActivity) target;
        Objects.toString(pomodoroDate);
        Objects.toString(completedActivity.calendarController.currentDate);
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // only today is open without premium; other dates lead to the upgrade screen
        if (!(pomodoroDate.year == cal.get(1) && pomodoroDate.month - 1 == cal.get(2) && pomodoroDate.day == cal.get(5)) && !UserSession.getInstance().isPremium()) {
            completedActivity.startActivity(new Intent(completedActivity, UpgradeActivity2.class));
            completedActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            // On the upgrade path the calendar and label are reset to a new CalendarDate, so the
            // rejected date is not kept as the selection.
            CalendarDate resetDate = new CalendarDate();
            completedActivity.calendarController.notifyDataChanged(resetDate);
            completedActivity.dateText.setText(completedActivity.formatDate(resetDate));
            return;
        }
        completedActivity.selectedDate = pomodoroDate;
        completedActivity.dateText.setText(completedActivity.formatDate(pomodoroDate));
        // Without a pending date, the selection updates only the stored date and the label.
        if (completedActivity.pendingDate == null) {
            return;
        }
        // The follow-up work runs on a new thread with this object, selector 15 and the picked
        // date, so it must not touch views directly.
        new Thread(new TaskWrapper(this, 15, pomodoroDate)).start();
    }
}
