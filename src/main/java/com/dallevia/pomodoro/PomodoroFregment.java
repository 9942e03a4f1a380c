package com.dallevia.pomodoro;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dallevia.common.BaseApplication;
import com.dallevia.common.RoundImageView;
import com.dallevia.login.LoginActivity;
import com.dallevia.login.UserInfoActivity;

import java.util.Timer;
import java.util.concurrent.Executor;

import app.UserSession;
import app.clock.FullscreenGuard;
import app.focus.FocusEvent;
import app.focus.FocusModeDialog;
import app.focus.FragmentActionRunnable;
import app.focus.PomodoroAnimationListener;
import app.focus.PomodoroClickListener;
import app.focus.PomodoroRunnable;
import app.focus.TaskSelectorDialog;
import app.focus.TimerDisplayMode;
import app.focus.TimerServiceManager;
import app.focus.WhiteNoiseAdapter;
import app.model.Subtask;
import app.model.Task2;
import app.runner.DispatchRunnable;
import app.support.AppState;
import app.support.PomodoroHelper;
import app.support.ReminderNotifier;
import app.ui2.Instances;

/**
 * The timer screen (hosted by ProjectActivity, and as a small timer bar by TaskActivity,
 * TaskDetailActivity and SearchActivity). The resumed one is AppState.pomodoroFragment. Its
 * buttons are PomodoroClickListener kinds; the timer itself runs in TimerService.
 */
public class PomodoroFregment extends Fragment {
    /** The timer states in the order of TimerService.state 1..5. */
    public enum PomodoroState { Initial, Work, WaitingForBreak, Break, Pause }

    /** The "add time" button shown in the last minutes of a count-down: its label is titleText. */
    public static class AddTimeView extends LinearLayout {
        public final TextView titleText;

        public AddTimeView(Context context) {
            super(context);
            titleText = new TextView(context);
            titleText.setTextColor(0xffffffff);
            addView(titleText);
        }
    }

    public View contentView;
    public FrameLayout reminder;
    public RoundImageView preview_background_image;
    public View preview_layout;
    public View countdown_layout;
    public View progress_layout;
    public View linearLayout;
    public View project_info;
    public TimerView timerView;
    /** The small timer bar (SmallTimer display). */
    public TimerView floatingTimer;
    /** The small bar's content: it pops in when the timer shrinks to the bar. */
    public View moveChild;
    public ProgressView progressView;
    public PomodoroTaskView taskView;
    public AddTimeView addTimeView;
    public RoundCornerButton startButton;
    public RoundCornerButton pauseButton;
    public RoundCornerButton continueButton;
    public RoundCornerButton stopButton;
    public RoundCornerButton startBreakButton;
    public RoundCornerButton completeBreakButton;
    public RoundCornerButton skipButton;
    /** In Pause the stop (left) and continue (right) buttons stand side by side. */
    public RoundCornerButton leftActionButton;
    public RoundCornerButton rightActionButton;
    public View actionButton;
    public ImageView timerActionImage;
    public ImageView timerSecondaryImage;
    public TextView focusStatisticsView;
    public TextView timerLabel;
    public TextView timerHint;
    /**
     * The display mode stays Invisible until onCreateView switches it to BigTimer.
     */
    public TimerDisplayMode displayMode = TimerDisplayMode.Invisible;
    public boolean animating;
    public boolean mPomodoroTimerAnimating;
    public TaskSelectorDialog taskSelectorDialog;
    public FocusModeDialog focusModeDialog;
    public WhiteNoiseAdapter whiteNoiseAdapter;
    public Timer delayTimer;
    /** Opens the full-screen clock a few seconds into a session (TaskRunner 21 checks the setting). */
    public final FullscreenGuard fullscreenGuard = new FullscreenGuard();
    /** The timer state the views show. */
    public int shownState;
    /**
     * The receiver is registered in onCreateView and unregistered in onDestroyView.
     */
    public final BroadcastReceiver addTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshAddTimeView();
        }
    };

    /** Scales a view up from 90 % to full size in 300 ms. */
    public static ValueAnimator createScaleAnimator(PomodoroFregment fragment, final View view) {
        // The animator is only built here; the caller starts it.
        ValueAnimator animator = ValueAnimator.ofFloat(0.9f, 1.0f);
        animator.setDuration(300L);
        animator.addUpdateListener(animation -> {
            float scale = (Float) animation.getAnimatedValue();
            view.setScaleX(scale);
            view.setScaleY(scale);
        });
        return animator;
    }

    /** Makes room for the small timer bar to pop in: the big timer parts go, the bar comes to the front. */
    public static void reveal(PomodoroFregment fragment, View view) {
        fragment.countdown_layout.setVisibility(View.GONE);
        fragment.linearLayout.setVisibility(View.GONE);
        fragment.floatingTimer.setVisibility(View.VISIBLE);
        view.bringToFront();
    }

    /** Fades a view of the timer screen in. */
    public static void showTaskView(PomodoroFregment fragment, View view) {
        // Alpha is set to 0 before the view turns visible, so it never flashes at full opacity.
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(200L).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pomodoro_fregment, container, false);
        contentView = root;
        reminder = root.findViewById(R.id.reminder_base_view);
        preview_background_image = root.findViewById(R.id.preview_background_image);
        preview_layout = root.findViewById(R.id.preview_layout);
        countdown_layout = root.findViewById(R.id.countdown_layout);
        progress_layout = root.findViewById(R.id.progress_layout);
        linearLayout = root.findViewById(R.id.timer_btns_base_view);
        project_info = root.findViewById(R.id.project_info);
        timerView = root.findViewById(R.id.timer_view);
        floatingTimer = root.findViewById(R.id.small_timer_view);
        // moveChild and timerLabel come from floatingTimer, so the small timer must be found
        // first.
        moveChild = floatingTimer.contentView;
        progressView = root.findViewById(R.id.progress_view);
        taskView = root.findViewById(R.id.task_view);
        startButton = root.findViewById(R.id.start_btn);
        pauseButton = root.findViewById(R.id.pause_btn);
        continueButton = root.findViewById(R.id.continue_btn);
        stopButton = root.findViewById(R.id.stop_btn);
        startBreakButton = root.findViewById(R.id.start_break_btn);
        completeBreakButton = root.findViewById(R.id.complete_break_btn);
        skipButton = root.findViewById(R.id.skip_btn);
        // These are aliases of the stop and continue buttons; refreshControls resets their
        // translation.
        leftActionButton = stopButton;
        rightActionButton = continueButton;
        actionButton = root.findViewById(R.id.timer_action_btn);
        timerActionImage = root.findViewById(R.id.timer_action_img);
        timerSecondaryImage = root.findViewById(R.id.timer_secondary_img);
        focusStatisticsView = root.findViewById(R.id.focus_statistics);
        timerLabel = floatingTimer.timerLabel;
        timerHint = root.findViewById(R.id.timer_hint);
        addTimeView = new AddTimeView(getContext());
        addTimeView.titleText.setText("+5:00");
        // The button stays hidden until refreshAddTimeView decides to show it.
        addTimeView.setVisibility(View.GONE);
        ((ViewGroup) root.findViewById(R.id.add_time_btn_base_view)).addView(addTimeView);

        pauseButton.setOnClickListener(new PomodoroClickListener(this, 0));
        continueButton.setOnClickListener(new PomodoroClickListener(this, 1));
        stopButton.setOnClickListener(new PomodoroClickListener(this, 2));
        startBreakButton.setOnClickListener(new PomodoroClickListener(this, 3));
        completeBreakButton.setOnClickListener(new PomodoroClickListener(this, 4));
        // Skip and complete break share kind 4.
        skipButton.setOnClickListener(new PomodoroClickListener(this, 4));
        floatingTimer.setOnClickListener(new PomodoroClickListener(this, 5));
        root.findViewById(R.id.pomodoro_settings_btn).setOnClickListener(new PomodoroClickListener(this, 6));
        root.findViewById(R.id.pomodoro_clear_task).setOnClickListener(new PomodoroClickListener(this, 7));
        taskView.completeButton.setOnClickListener(new PomodoroClickListener(this, 8));
        taskView.setOnClickListener(new PomodoroClickListener(this, 9));
        root.findViewById(R.id.white_noise_selector).setOnClickListener(new PomodoroClickListener(this, 10));
        root.findViewById(R.id.flip_timer).setOnClickListener(new PomodoroClickListener(this, 11));
        // The flip button and the secondary image share kind 11.
        timerSecondaryImage.setOnClickListener(new PomodoroClickListener(this, 11));
        root.findViewById(R.id.focus_mode).setOnClickListener(new PomodoroClickListener(this, 12));
        root.findViewById(R.id.count_timer).setOnClickListener(new PomodoroClickListener(this, 13));
        actionButton.setOnClickListener(new PomodoroClickListener(this, 14));
        addTimeView.setOnClickListener(new PomodoroClickListener(this, 15));
        startButton.setOnClickListener(new PomodoroClickListener(this, 16));

        // The face is built before updateTimerState triggers a full refresh of the views.
        reloadTimerSettings();
        updateTimerState(TimerDisplayMode.BigTimer);
        // Registration uses the application context, the same one onDestroyView unregisters from.
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(addTimeReceiver, new IntentFilter("ShowAddTimeButton"));
        // Until the service is bound, AppState.timerService may be null, so every method below
        // checks it.
        TimerServiceManager.bindTimerService(getContext(), null);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, so the most recently resumed timer screen receives updates.
        AppState.pomodoroFragment = this;
        refreshViews();
    }

    @Override
    public void onPause() {
        // A pending full-screen clock must not open once this screen is left.
        fullscreenGuard.cancel();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(BaseApplication.context).unregisterReceiver(addTimeReceiver);
        // The reference is cleared only if it is still this fragment, so a newer screen's
        // registration survives.
        if (AppState.pomodoroFragment == this) {
            AppState.pomodoroFragment = null;
        }
        super.onDestroyView();
    }

    /** Moves the timer to a state (1 Initial, 2 Work, 3 WaitingForBreak, 4 Break, 5 Pause) and shows it. */
    public void switchMode(int state) {
        TimerService service = AppState.timerService;
        if (service == null) {
            return;
        }
        // The service is started only for the running states, and only once.
        if ((state == 2 || state == 4) && !TimerServiceManager.isStarted) {
            TimerServiceManager.startTimerService(BaseApplication.context);
        }
        // The previous state is read before setTimerState overwrites it, to tell a fresh start
        // from a resume. For example, Pause → Work does not schedule the clock, while
        // WaitingForBreak → Break does.
        int previous = service.state;
        service.setTimerState(state);
        if (state == 2 || state == 4) {
            timerView.start();
            progressView.start(state == 2);
            if (previous != 2 && previous != 5) {
                fullscreenGuard.schedule(3000L);
            }
            // animating blocks a second expand until it is cleared.
            if (previous != 2 && previous != 5 && contentView != null && !animating) {
                // The preview card grows into the running timer.
                animating = true;
                ValueAnimator expand = ValueAnimator.ofFloat(0.0f, 1.0f);
                expand.setDuration(300L);
                expand.addListener(new PomodoroAnimationListener(this, 0));
                expand.start();
            }
        } else {
            fullscreenGuard.cancel();
            timerView.stop();
            progressView.stop();
        }
        refreshViews();
    }

    /**
     * The user stops the session: a counted minute or more is recorded, then the timer goes to
     * the break (or back to the start), as the full-screen clock's stop does.
     */
    public void stopTimer() {
        TimerService service = AppState.timerService;
        if (service == null) {
            return;
        }
        // The state is read before stopTimer, so the choice below uses the state the user stopped
        // from.
        int state = service.state;
        service.stopTimer();
        FocusEvent event = service.pomodoroStore.getCurrentPomodoro();
        // Only events of 60 to 28800 s (one minute to eight hours) are handed on.
        if (event != null && event.duration >= 60 && event.duration <= 28800) {
            ((Executor) ReminderNotifier.getExecutor().host).execute(new DispatchRunnable(13, event));
        }
        UserSession session = UserSession.getInstance();
        // In count-down mode, interval 1500 with 1380 remaining gives 120 counted seconds.
        int counted = session.isCountdownMode() ? service.interval - service.remainingSeconds : service.elapsedSeconds;
        // A stop during a break, with breaks off, or under a minute returns to Initial; otherwise
        // the timer goes to Break if auto-start is on, else WaitingForBreak.
        if (state == 3 || state == 4 || session.isDisableBreak() || counted < 60) {
            switchMode(1);
        } else {
            switchMode(session.isAutoStartBreak() ? 4 : 3);
        }
        refreshTimerView();
        PomodoroHelper.pullTasksAsync(0);
    }

    /** Times a task: it becomes the current task and the timer starts (a running timer goes on for it). */
    public void startTask(Task2 task) {
        Instances.instance.setCurrentTask(task);
        refreshCurrentTask();
        // The start is posted, so it runs after the current task has been set and shown.
        new Handler(Looper.getMainLooper()).post(new PomodoroRunnable(this, 1));
    }

    /** Times a subtask, as startTask. */
    public void startSubtask(Subtask subtask) {
        Instances.instance.setCurrentTask(subtask);
        refreshCurrentTask();
        new Handler(Looper.getMainLooper()).post(new PomodoroRunnable(this, 1));
    }

    /** The timer display was tapped: it switches between the small bar and the big timer. */
    public void onTimerClick() {
        if (displayMode == TimerDisplayMode.SmallTimer) {
            updateTimerState(TimerDisplayMode.BigTimer);
        } else {
            // The small bar pops in (FragmentActionRunnable 3), then the small display is set.
            new FragmentActionRunnable(this, 3).run();
        }
    }

    /** The small bar's button: the next step of the timer (start, pause, continue, break). */
    public void onQuickAction() {
        TimerService service = AppState.timerService;
        // No service counts as Initial, which leads to the start button.
        int state = service == null ? 1 : service.state;
        switch (state) {
            case 2:
                // performClick runs the big timer's listener even while that button is hidden, so
                // both paths behave alike.
                pauseButton.performClick();
                return;
            case 3:
                startBreakButton.performClick();
                return;
            case 4:
                completeBreakButton.performClick();
                return;
            case 5:
                continueButton.performClick();
                return;
            default:
                startButton.performClick();
        }
    }

    /** Opens the account screen (the user's info, or the login when signed out). */
    public void showAccount() {
        // A detached fragment has no activity to start from.
        if (getActivity() == null) {
            return;
        }
        Class<?> screen = UserSession.getInstance().isLoggedIn() ? UserInfoActivity.class : LoginActivity.class;
        startActivity(new Intent(getActivity(), screen));
        // The transition must follow startActivity to apply to it.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** Lets the host screen refresh its lists after a timer change. */
    public void refreshHost() {
        new FragmentActionRunnable(this, 0).run();
    }

    /** Closes what lies over the timer (the length picker) before another screen opens. */
    public void closeOverlay() {
        if (timerView != null && timerView.wheelPicker != null) {
            timerView.removeView(timerView.wheelPicker);
            timerView.wheelPicker = null;
            // Controls are updated after the picker is removed and the field cleared.
            timerView.updateControls();
        }
    }

    /** Shows the timer big (ProjectActivity), as the small bar (other screens) or not at all. */
    public void updateTimerState(TimerDisplayMode mode) {
        // The mode is stored even without a view, so refreshTimerDisplay can reapply it later.
        displayMode = mode;
        if (contentView == null) {
            return;
        }
        boolean big = mode == TimerDisplayMode.BigTimer;
        int bigVisibility = big ? View.VISIBLE : View.GONE;
        countdown_layout.setVisibility(bigVisibility);
        progress_layout.setVisibility(bigVisibility);
        linearLayout.setVisibility(bigVisibility);
        project_info.setVisibility(bigVisibility);
        reminder.setVisibility(bigVisibility);
        floatingTimer.setVisibility(mode == TimerDisplayMode.SmallTimer ? View.VISIBLE : View.GONE);
        // Invisible hides the whole screen, not just its parts.
        contentView.setVisibility(mode == TimerDisplayMode.Invisible ? View.GONE : View.VISIBLE);
        refreshViews();
    }

    public void refreshTimerDisplay() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
            // updateTimerState may hide the screen again if the stored mode is Invisible.
            updateTimerState(displayMode);
        }
    }

    /** The soft keyboard opened (TaskDetailActivity): the timer bar steps aside. */
    public void onKeyboardShown() {
        hideTimerDisplay();
    }

    /** The soft keyboard closed: the timer bar is back. */
    public void onKeyboardHidden() {
        refreshTimerDisplay();
    }

    public void hideTimerDisplay() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /** After the small bar popped in: its labels show again. */
    public void resetTimerLayout() {
        // clearAnimation stops any pop-in still running before the labels are reset to full
        // opacity.
        moveChild.clearAnimation();
        timerActionImage.setImageAlpha(255);
        timerSecondaryImage.setImageAlpha(255);
        focusStatisticsView.setAlpha(1.0f);
        timerLabel.setAlpha(1.0f);
        timerHint.setAlpha(1.0f);
        timerHint.setVisibility(View.VISIBLE);
    }

    /** The timer settings changed (count-down or count-up, timer style): the timer face is built again. */
    public void reloadTimerSettings() {
        // There is no timerView before onCreateView.
        if (timerView != null) {
            timerView.setupFace(UserSession.getInstance().getTimerStyle());
            refreshTimerView();
        }
    }

    /** Everything on the timer screen shows the current state. */
    public void refreshViews() {
        if (contentView == null) {
            return;
        }
        refreshControls();
        refreshTimerView();
        refreshCurrentTask();
        refreshAddTimeView();
    }

    /** The timer state may have changed elsewhere: the screen follows it. */
    public void refreshState() {
        TimerService service = AppState.timerService;
        if (contentView == null || service == null) {
            return;
        }
        // This follows the service state without changing it, unlike switchMode.
        if (service.state == 2 || service.state == 4) {
            timerView.start();
            progressView.start(service.state == 2);
        } else {
            timerView.stop();
            progressView.stop();
        }
        refreshViews();
    }

    /** A finished pomodoro was recorded: its counts show, and the rank info goes up (as for the watch's). */
    public void handleTimerUpdate() {
        if (contentView != null) {
            refreshTaskView();
            refreshFocusStatistics();
        }
        PomodoroHelper.syncTasks();
    }

    /** The state's colours: work, pause and the start show red, the break blue. */
    public void refreshTimerState() {
        TimerService service = AppState.timerService;
        if (contentView == null || service == null) {
            return;
        }
        // Initial and Pause take the work background.
        boolean rest = service.state == 3 || service.state == 4;
        reminder.setBackgroundResource(rest ? R.drawable.timer_bg0_break : R.drawable.timer_bg0_work);
    }

    /** The buttons of the current state: Initial start; Work pause and stop; Pause continue and stop; WaitingForBreak start break and skip; Break complete break. */
    public void refreshControls() {
        TimerService service = AppState.timerService;
        int state = service == null ? 1 : service.state;
        // The shown state is recorded so refreshTimerView can spot a state change made elsewhere.
        shownState = state;
        startButton.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        // In timer mode 1 there is no pause button, even in Work.
        showOrFadeOut(pauseButton, state == 2 && UserSession.getInstance().getTimerMode() != 1, 1);
        showOrFadeOut(stopButton, state == 2 || state == 5, 2);
        showOrFadeOut(continueButton, state == 5, 3);
        startBreakButton.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        skipButton.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        completeBreakButton.setVisibility(state == 4 ? View.VISIBLE : View.GONE);
        leftActionButton.setTranslationX(0.0f);
        rightActionButton.setTranslationX(0.0f);
        timerActionImage.setImageResource(state == 2 || state == 4 ? R.drawable.pause_timer : R.drawable.play_timer);
        refreshTimerState();
    }

    /** Shows a button, or fades a shown one out (PomodoroAnimationListener stage 1 pause, 2 stop, 3 continue hide it at the end). */
    private void showOrFadeOut(View button, boolean show, int stage) {
        if (show) {
            // Cancel comes before setting alpha and visibility, so anything the cancelled fade
            // does on its way out is overwritten.
            button.animate().cancel();
            button.setAlpha(1.0f);
            button.setVisibility(View.VISIBLE);
        } else if (button.getVisibility() == View.VISIBLE && button.getAlpha() == 1.0f) {
            button.animate().alpha(0.0f).setDuration(200L).setListener(new PomodoroAnimationListener(this, stage)).start();
        }
    }

    /** The time on the big timer and on the small bar. */
    public void refreshTimerView() {
        if (contentView == null) {
            return;
        }
        timerView.refresh();
        floatingTimer.refresh();
        TimerService service = AppState.timerService;
        // Progress shows only in Work, Break and Pause with a positive interval, which also avoids
        // dividing by zero. For example, interval 1500 with 300 remaining gives 0.8.
        if (service != null && service.interval > 0 && service.state != 1 && service.state != 3) {
            progressView.setProgress((service.interval - service.remainingSeconds) / (float) service.interval);
        } else {
            progressView.setProgress(0.0f);
        }
        // A state changed outside switchMode still updates the buttons.
        if (service != null && service.state != shownState) {
            refreshControls();
        }
    }

    /** A count-down tick. */
    public void updateCountdown() {
        refreshTimerView();
    }

    /** A count-up tick. */
    public void updateOvertime() {
        refreshTimerView();
    }

    /** A count-up cycle ended and was counted as a pomodoro. */
    public void onOvertimeReset() {
        refreshTimerView();
        refreshFocusStatistics();
    }

    /** The current task changed: the task view shows it. */
    public void refreshCurrentTask() {
        if (contentView == null) {
            return;
        }
        taskView.refresh();
        timerHint.setText(taskView.titleText.getText());
        // The project info is faded in only when a task is set, the timer is big, and the info is
        // not already showing.
        if (!Instances.instance.isNone() && displayMode == TimerDisplayMode.BigTimer && project_info.getVisibility() != View.VISIBLE) {
            new Handler(Looper.getMainLooper()).post(new app.newtask.DispatchRunnable(this, 4, project_info));
        }
    }

    /** The current task's pomodoro count. */
    public void refreshTaskView() {
        if (contentView != null) {
            taskView.refreshPomodoros();
        }
    }

    /** The add-time button shows in a running count-down when adding time is on, from the last five minutes or on request. */
    public void refreshAddTimeView() {
        TimerService service = AppState.timerService;
        boolean show = service != null && (service.state == 2 || service.state == 5)
                && UserSession.getInstance().isCountdownMode() && UserSession.getInstance().isAddTimeEnabled();
        addTimeView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The colour is set again on every refresh.
        addTimeView.titleText.setTextColor(ContextCompat.getColor(BaseApplication.context, R.color.themeRed));
    }

    /** Today's focus time on the small bar. */
    public void refreshFocusStatistics() {
        TimerService service = AppState.timerService;
        int seconds = service == null ? 0 : service.currentTask.countTime;
        // Integer minutes, rounded down. For example, 150 s shows 2.
        focusStatisticsView.setText(String.valueOf(seconds / 60));
    }
}
