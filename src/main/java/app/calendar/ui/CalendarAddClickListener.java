/*
 * Click handler for the calendar screen that either starts adding an event or dismisses a panel,
 * depending on which constructor built it. In mode 0, on API levels below 24, it launches
 * EventInfoActivity with a prefilled EventRecord. On 24 and up, mode 0 instead shows targetView
 * and container, mounts a new SideTaskSelectorFragment in the task_picker_fragment slot and slides
 * targetView in. Mode 1 animates targetView out. Both modes ignore clicks that
 * DateScreenUtils.isRapidClick flags.
 */
package app.calendar.ui;

import app.UserSession;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.project.completed.EventInfoActivity;

import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;

import g9.RoundedOutlineProvider;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.model.EventRecord;

import app.cursor.CursorUtil;

import app.event.EventClickListener;

import app.listener.CallbackRouter;

public final class CalendarAddClickListener implements View.OnClickListener {
    public final int mode;
    public final CalendarActivity activity;
    public final View targetView;
    public final FrameLayout container;

    /**
     * Builds a mode 1 (dismiss) listener. Only the argument order tells it apart from the other
     * constructor, so swapping the arguments changes the behaviour.
     */
    public CalendarAddClickListener(CalendarActivity activity, FrameLayout frameLayout, View view) {
        this.mode = 1;
        this.activity = activity;
        this.container = frameLayout;
        this.targetView = view;
    }

    public CalendarAddClickListener(CalendarActivity activity, View view, FrameLayout frameLayout) {
        this.mode = 0;
        this.activity = activity;
        this.targetView = view;
        this.container = frameLayout;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        View targetView = this.targetView;
        switch (mode) {
            case 0:
                if (!DateScreenUtils.isRapidClick()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    CalendarActivity activity = this.activity;
                    if (sdkInt < 24) {
                        PomodoroFregment fragment = activity.pomodoroFragment;
                        if (fragment != null) {
                            fragment.closeOverlay();
                        }
                        Intent intent = new Intent(activity, EventInfoActivity.class);
                        Date calendarDate = CalendarActivity.toDate(activity.selectedDate);
                        Date startOfDay = DateScreenUtils.startOfDay(calendarDate);
                        Date endOfDay = DateScreenUtils.endOfDay(calendarDate);
                        // Pomodoro and break lengths in milliseconds, e.g. 25 minutes gives 25 ×
                        // 60 × 1000 = 1,500,000 ms.
                        long changeTime = UserSession.getInstance().getPomodoroMinutes() * 60 * 1000L;
                        long spaceTime = UserSession.getInstance().getBreakMinutes() * 60 * 1000L;
                        TaskStatistics.getInstance().getClass();
                        List records = TaskStatistics.listPlannedEvents(startOfDay, endOfDay);
                        Date newEndDate;
                        if (records.size() == 0) {
                            // With no planned events, the end is 32400000 ms (9 hours) after
                            // startOfDay plus one pomodoro. With 25-minute pomodoros that lands 9
                            // h 25 min after startOfDay.
                            newEndDate = new Date(startOfDay.getTime() + 32400000L + changeTime);
                        } else {
                            Date lastEndDate = ((EventRecord) records.get(records.size() - 1)).endDate;
                            // Otherwise the end falls one pomodoro plus one break after the last
                            // listed event ends, e.g. a last end of 14:00, a 25-minute pomodoro
                            // and a 5-minute break give 14:30.
                            newEndDate = new Date(lastEndDate.getTime() + changeTime + spaceTime);
                            if (newEndDate.after(endOfDay)) {
                                // If that would pass endOfDay, the same pomodoro-plus-break offset
                                // is measured from the selected date itself instead.
                                newEndDate = new Date(calendarDate.getTime() + changeTime + spaceTime);
                            }
                        }
                        String taskId = UUID.randomUUID().toString();
                        Date currentDate = new Date();
                        // Pomodoro length in seconds (minutes × 60), e.g. 25 gives 1500.
                        int durationMinutes = UserSession.getInstance().getPomodoroMinutes() * 60;
                        PomodoroFregment pomodoroFregment = AppState.pomodoroFragment;
                        Integer autoSetting = 1;
                        // The record gets a new random UUID as id, the current time as start, the
                        // computed end date, and 1 as its last argument.
                        EventRecord eventRecord = new EventRecord(null, taskId, currentDate, newEndDate, false, durationMinutes, "", "", autoSetting);
                        Bundle args = new Bundle();
                        args.putSerializable("event", eventRecord);
                        args.putSerializable("type", EventEditMode.Add);
                        intent.putExtras(args);
                        activity.startActivityForResult(intent, 99);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        targetView.setVisibility(0);
                        FrameLayout container = this.container;
                        container.setVisibility(0);
                        // Asks for a fresh insets pass so the container, now visible, receives
                        // window insets.
                        ViewCompat.requestApplyInsets(container);
                        container.setClipToOutline(true);
                        RoundedOutlineProvider outlineProvider = new RoundedOutlineProvider(1, this);
                        container.setOutlineProvider(outlineProvider);
                        SideTaskSelectorFragment taskPicker = new SideTaskSelectorFragment();
                        activity.taskPickerFragment = taskPicker;
                        taskPicker.taskData = new CallbackRouter(2, this);
                        taskPicker.showCompleted = true;
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        fragmentManager.getClass();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.task_picker_fragment, activity.taskPickerFragment, null);
                        fragmentTransaction.commit();
                        // Type 1 is Animation.RELATIVE_TO_SELF. In RTL layouts the view starts one
                        // full width to its left (-1.0) and slides to its resting place over 150
                        // ms.
                        if (DateScreenUtils.isRtlLayout()) {
                            Animation slideInAnim = new TranslateAnimation(1, -1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
                            slideInAnim.setDuration(150L);
                            slideInAnim.setFillEnabled(true);
                            slideInAnim.setFillAfter(false);
                            targetView.startAnimation(slideInAnim);
                        } else {
                            // In LTR layouts it starts one width to its right (1.0), so the panel
                            // enters from the end edge in both directions.
                            Animation slideOutAnim = new TranslateAnimation(1, 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
                            slideOutAnim.setDuration(150L);
                            slideOutAnim.setFillEnabled(true);
                            slideOutAnim.setFillAfter(false);
                            targetView.startAnimation(slideOutAnim);
                        }
                    }
                }
                return;
            default:
                if (!DateScreenUtils.isRapidClick()) {
                    // In mode 1 the view animates out with an EventClickListener (code 6) attached
                    // as the animation listener. The RTL variant is used for right-to-left
                    // layouts.
                    EventClickListener animatorListener = new EventClickListener(6, this);
                    if (DateScreenUtils.isRtlLayout()) {
                        CursorUtil.animateOutRtl(targetView, animatorListener);
                    } else {
                        CursorUtil.animateOut(targetView, animatorListener);
                    }
                }
        }
    }
}
