/*
 * One class serves many callback interfaces: keyboard visibility, swipe menus, calendar selection,
 * OkHttp responses, window insets and wheel pickers. Each instance carries an int mode and an
 * untyped target fixed at construction. Each callback casts target to the type it expects, so an
 * instance must only be registered where its target matches, or a ClassCastException follows. Mode
 * chooses between variants only inside onResponse, onFailure, onItemSelected and toString. There,
 * mode 6 serves a ForestRankFragment and other modes a RankFocusTimeFragment.
 */
package app.listener;

import calendar.view.EmptyViewLongPressListener;
import calendar.view.CreatePomodoroListener;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import app.UserSession;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.MultiTypeAdapter;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelAreaPicker;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.samsung.android.sdk.iap.lib.activity.PaymentActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.project.completed.CompletedActivity1;
import com.dallevia.project.completed.PomodoroInfoActivity;

import app.support.AppState;
import app.support.DateScreenUtils;

import app.ui2.DateCallback;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;

import app.model.PomodoroRecord;

import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.keyboard.KeyboardCallback;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ldf.calendar.interf.OnSelectDateListener;

import com.ldf.calendar.model.CalendarDate;

import app.project.ui.TaskWrapper;

import app.calendar.ui.InfoActivityMode;
import app.calendar.ui.PomodoroEditClickListener;
import app.calendar.ui.TaskListAdapter;
import app.calendar.ui.WeekViewHolder;

import app.rank.HideRankViewTask;
import app.rank.RankFocusTimeFragment;
import app.rank.ForestRankFragment;

import app.report2.ReportClickListener2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallbackRouter implements KeyboardCallback, OnSelectDateListener, SwipeMenuCreator, EmptyViewLongPressListener, CreatePomodoroListener, DateCallback, Callback, OnApplyWindowInsetsListener, y2.a_2, y5.h_2, WheelPicker.OnItemSelectedListener {
    public final int mode;
    public final Object target;

    /**
     * Stores the int array as target with mode 9, for wheel selections. The listener argument is
     * not kept.
     */
    public CallbackRouter(ReportClickListener2 listener, int[] values) {
        this.mode = 9;
        this.target = values;
    }

    @Override
    public void onKeyboardHidden() {
        // Keyboard hidden: clears the padding that onKeyboardShown put on W and d0.
        ImagePreviewActivity activity = (ImagePreviewActivity) this.target;
        activity.W.setPadding(0, 0, 0, 0);
        activity.d0.setPadding(0, 0, 0, 0);
    }

    @Override
    public final void onCreateMenu(SwipeMenu left, SwipeMenu builder, int position) {
        CompletedActivity1 completedActivity1 = (CompletedActivity1) this.target;
        // The menu width is 50 dp in pixels. The EditText is never shown; it only supplies a Paint
        // with 10 dp text (unit 1 is TypedValue.COMPLEX_UNIT_DIP) for measuring the label.
        int computedWidth = DateScreenUtils.dpToPx(completedActivity1, 50);
        TextView textPlaceholder = new EditText(completedActivity1);
        textPlaceholder.setTextSize(1, 10.0F);
        // Only positions 0, 1 and 2 get a menu item; any other value leaves both menus empty.
        if (position != 2 && position != 1 && position != 0) {
            return;
        }
        // The delete label is cut with a trailing ellipsis so it fits the 50 dp width at the
        // measuring text size.
        String deleteLabel = TextUtils.ellipsize(completedActivity1.getString(R.string.task_detail_menu_delete), textPlaceholder.getPaint(), computedWidth, TextUtils.TruncateAt.END).toString();
        SwipeMenuItem item = new SwipeMenuItem(completedActivity1);
        item.setImage(R.drawable.delete_right_menu);
        item.setText(deleteLabel);
        item.setTextColor(ContextCompat.getColor(completedActivity1, R.color.textDesc));
        item.setTextSize(10);
        item.setWidth(computedWidth);
        // Height -1 is the match-parent value, so the item fills the row height. It goes into the
        // second menu, not into left.
        item.setHeight(-1);
        builder.addMenuItem(item);
    }

    @Override
    public final void onEmptyViewLongPress(Calendar calendar) {
        Objects.toString(calendar);
        if (DateScreenUtils.isRapidClick()) {
            return;
        }
        // A long press on an empty slot of the week view opens PomodoroInfoActivity for a new
        // pomodoro. It launches from the holder's host activity with request code 99.
        WeekViewHolder holder = (WeekViewHolder) this.target;
        Activity hostActivity = holder.host.activity;
        Intent intent = new Intent(hostActivity, PomodoroInfoActivity.class);
        String taskId = UUID.randomUUID().toString();
        Date now = new Date();
        long startTime = calendar.getTime().getTime();
        // The end time is the pressed time plus one pomodoro: pressing at 14:00 with 25-minute
        // pomodoros gives 14:00 + 1,500,000 ms = 14:25. The record's start argument is the current
        // time, not the pressed time.
        long endTime = UserSession.getInstance().getPomodoroMinutes() * 60000L + startTime;
        Date endDate = new Date(endTime);
        // Both duration values are in seconds (minutes × 60).
        int durationMinutes = UserSession.getInstance().getPomodoroMinutes() * 60;
        Integer secondsValue = UserSession.getInstance().getPomodoroMinutes() * 60;
        PomodoroFregment pomodoroFregment = AppState.pomodoroFragment;
        PomodoroRecord pomodoroRecord = new PomodoroRecord(taskId, now, endDate, false, durationMinutes, "", true, "", secondsValue);
        Bundle args = new Bundle();
        args.putSerializable("pomodoro", pomodoroRecord);
        args.putSerializable("type", InfoActivityMode.Add);
        intent.putExtras(args);
        hostActivity.startActivityForResult(intent, 99);
        hostActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final void onCreatePomodoroAt(Calendar calendar) {

    }

    @Override
    public final void onDateChosen(Date date) {
        PomodoroEditClickListener editClickListener = (PomodoroEditClickListener) this.target;
        Objects.toString(date);
        MultiTypeAdapter adapter = editClickListener.adapter;
        // adapter.extra must hold a PomodoroRecord. Its duration, in seconds, is kept, and endDate
        // moves to the chosen date plus that duration, e.g. 10:00 with 1500 s gives 10:25.
        PomodoroRecord record = (PomodoroRecord) adapter.extra;
        long newStartTime = date.getTime();
        long currentDuration = ((PomodoroRecord) adapter.extra).duration * 1000L;
        long newEndTime = newStartTime + currentDuration;
        record.endDate = new Date(newEndTime);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onResponse(Call call, Response result) throws IOException {
        // Runs on OkHttp's callback thread. Parsed users are therefore appended through a
        // main-looper Handler, while the loading flags are cleared directly on this thread.
        switch (this.mode) {
            case 6:
                String bodyString = result.body().string();
                ForestRankFragment forestRankFragment = (ForestRankFragment) this.target;
                try {
                    JSONObject jsonResponse = new JSONObject(bodyString);
                    int statusCode = jsonResponse.getInt("status");
                    // Only status 0 counts as success. Any other status appends nothing, yet the
                    // flag is still cleared and, in mode 6, the hide task still posts.
                    if (statusCode == 0) {
                        JSONArray userArray = jsonResponse.getJSONArray("users");
                        int userCount = userArray.length();
                        new Handler(Looper.getMainLooper()).post(() -> ForestRankFragment.appendRankUsers(forestRankFragment, userArray));
                    }
                } catch (JSONException e) {
                    // A malformed body is logged and otherwise handled like a non-zero status.
                    e.printStackTrace();
                    String errorMessage = e.getLocalizedMessage();
                }
                forestRankFragment.isLoading = false;
                // Mode 6 posts HideRankViewTask with code 1 after a response and code 0 after a
                // failure. Other modes post nothing.
                new Handler(Looper.getMainLooper()).post(new HideRankViewTask(this, 1));
                return;
            default:
                String bodyString2 = result.body().string();
                RankFocusTimeFragment rankFocusTimeFragment = (RankFocusTimeFragment) this.target;
                try {
                    JSONObject jsonResponse = new JSONObject(bodyString2);
                    int statusCode = jsonResponse.getInt("status");
                    if (statusCode == 0) {
                        JSONArray userArray = jsonResponse.getJSONArray("users");
                        int userCount = userArray.length();
                        new Handler(Looper.getMainLooper()).post(() -> RankFocusTimeFragment.appendRankData(rankFocusTimeFragment, userArray));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    String errorMessage = e.getLocalizedMessage();
                }
                rankFocusTimeFragment.loadingMore = false;
        }
    }

    @Override
    public final void onItemSelected(WheelPicker picker, Object selectedItem, int selectedIndex) {
        switch (this.mode) {
            case 9:
                ((int[]) this.target)[0] = selectedIndex;
                return;
            default:
                WheelAreaPicker wheelAreaPicker = (WheelAreaPicker) this.target;

                wheelAreaPicker.b.get(selectedIndex).getClass();
                throw new ClassCastException();
        }
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        // On failure no rank data changes. Only the flag is reset and, for mode 6, the hide task
        // is posted.
        switch (this.mode) {
            case 6:
                ForestRankFragment forestRankFragment = (ForestRankFragment) this.target;
                String message = exception.getMessage();
                forestRankFragment.isLoading = false;
                new Handler(Looper.getMainLooper()).post(new HideRankViewTask(this, 0));
                return;
            default:
                RankFocusTimeFragment rankFocusTimeFragment = (RankFocusTimeFragment) this.target;
                String msg = exception.getMessage();
                rankFocusTimeFragment.loadingMore = false;
        }
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        ImagePreviewActivity activity = (ImagePreviewActivity) this.target;
        // setPadding takes left, top, right and bottom, so the keyboard height becomes the right
        // padding of both W and d0.
        activity.W.setPadding(0, 0, keyboardHeight, 0);
        activity.d0.setPadding(0, 0, keyboardHeight, 0);
    }

    @Override
    public void onSelectOtherMonth(int status) {
        int responseType = status;
        CalendarActivity calendarActivity = (CalendarActivity) this.target;
        // Forwards the status unchanged to the calendar view's E method.
        calendarActivity.calendarView.E(responseType);
    }

    @Override
    public void o() {
        ((PaymentActivity) this.target).finish();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
        // Insets count only when the toolbar fits system windows, and layout is requested only
        // when they differ from the view's root insets.
        WindowInsetsCompat insetsCandidate = collapsingToolbarLayout.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(ViewCompat.getRootWindowInsets(collapsingToolbarLayout), insetsCandidate)) {
            collapsingToolbarLayout.requestLayout();
        }
        // The returned copy has its system window insets consumed, so views dispatched after this
        // see them as zero.
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public void onSelectDate(CalendarDate date) {
        CalendarActivity calendarActivity = (CalendarActivity) this.target;
        Date[] calendarRange = calendarActivity.dateRange;
        Objects.toString(date);
        Objects.toString(calendarActivity.pagerAdapter.state);
        Calendar calendar = Calendar.getInstance();
        calendarActivity.selectedDate = date;
        calendarActivity.titleView.setText(calendarActivity.formatTitle(date));
        calendarActivity.updateSelectedDay(date);
        // Until the adapter exists and both bounds of dateRange are set, a selection only updates
        // the date, title and highlighted day above.
        if (calendarActivity.taskAdapter == null || calendarRange[0] == null || calendarRange[1] == null) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, calendarActivity.selectedDate.year);
        cal.set(Calendar.MONTH, calendarActivity.selectedDate.month - 1);
        cal.set(Calendar.DAY_OF_MONTH, calendarActivity.selectedDate.day);
        // The tests are strict: the day counts as loaded only if dateRange starts before its start
        // and ends after its end. A day touching either bound is treated as outside.
        boolean inRange = calendarRange[0].before(DateScreenUtils.startOfDay(cal.getTime()))
                && calendarRange[1].after(DateScreenUtils.endOfDay(cal.getTime()));
        // For loaded days the adapter's calendar just moves and item 0 refreshes. Other days start
        // a new thread running TaskWrapper with code 12.
        if (inRange) {
            Calendar currentSelectedDate = Calendar.getInstance();
            currentSelectedDate.set(date.year, date.month - 1, date.day);
            TaskListAdapter adapter = calendarActivity.taskAdapter;
            adapter.calendar = currentSelectedDate;
            adapter.notifyItemChanged(0);
        } else {
            new Thread(new TaskWrapper(this, 12, date)).start();
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 10:
                // Mode 10 appends the target, cast to y5.f, to the default description.
                return super.toString() + "{fragment=" + ((y5.f) this.target) + "}";
            default:
                String originalResult = super.toString();
                return originalResult;
        }
    }

    /**
     * General constructor. The mode decides behaviour only in the methods that switch on it, and
     * target must fit every callback the instance is registered for.
     */
    public CallbackRouter(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
