/*
 * Shows the running Pomodoro timer as a full-screen pair of flip cards and mirrors the timer's
 * control buttons. Views are looked up and sized by setupLayout after each setContentView, for
 * either the portrait or the landscape layout. Each control forwards its click to the matching
 * button on the shared AppState.pomodoroFragment, while AppState.timerService supplies the state
 * and the seconds shown. Two local broadcast receivers refresh the time and the buttons, and a tap
 * shows an overlay that a Timer hides again after five seconds unless the state waits for user
 * input.
 */
package com.dallevia.pomodoro.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.netcosports.flip.FlipCountdownView;
import com.dallevia.common.AppSettings;
import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;

import java.util.Timer;
import java.util.TimerTask;

import broadcast.LocalBroadcasts;
import support.AppState;
import support.BroadcastActions;
import support.ScreenUtils;
import support.SessionStatus;
import support.WindowUtils;

/**
 * Activity that holds no timer state of its own; every value it shows is read from
 * AppState.timerService when a refresh runs.
 */
public class PomodoroClock extends BaseActivity {
    private FlipCountdownView flipLeft;
    private FlipCountdownView flipRight;
    private TextView labelHours;
    private TextView labelMinutes;
    private View overlay;
    private ImageButton btnAction;
    private ImageButton btnStart;
    private ImageButton btnWork;
    private ImageButton btnPause;
    private ImageButton btnStop;
    private ImageButton btnWaitBreak;
    private ImageButton btnBreak;
    /**
     * Both receivers are kept in fields so onDestroy can unregister the same instances it
     * registered.
     */
    private UpdateClockReceiver updateClockReceiver;
    private PomodoroStateChangeReceiver stateChangeReceiver;
    /**
     * Pending auto-hide of the overlay; null when no hide is scheduled.
     */
    private Timer hideTimer;

    @Override
    public void finish() {
        super.finish();
    }
    /**
     * Rebinds every view field and listener for the layout just inflated, so it must run after
     * each setContentView; the old views are discarded on rotation and the fields would otherwise
     * point at them.
     */
    public void setupLayout(boolean isPortrait) {

        flipLeft = (FlipCountdownView) findViewById(R.id.flip_hour_target);
        flipRight = (FlipCountdownView) findViewById(R.id.flip_min_target);
        labelMinutes = findViewById(R.id.label_min);
        labelHours = findViewById(R.id.label_hr);

        // Both sizes are in dp; the card size is computed in dp and converted to pixels only where
        // a layout size is set.
        int screenWidth = ScreenUtils.getScreenWidthDp();
        int screenHeight = ScreenUtils.getScreenHeightDp();

        View mainLayout = findViewById(R.id.mainLayout);
        if (isPortrait) {
            int minMargin = 16;
            // In portrait the height is treated as the span for both cards stacked and the width
            // as the limit for a single card.
            int clockWidthPair = screenHeight;
            int clockWidthSingle = screenWidth;
            int clockMargin = 8;
            // Example with width 400, height 800 and a bar height of 24: (800 - 96 - 16 - 48) / 2
            // = 320 dp per card.
            int clockSize = (Math.max(clockWidthSingle, clockWidthPair) - 96 - minMargin - ScreenUtils.getBarHeightDp()*2)/2;
            // Caps the card at the shorter side less 48 dp; for the example, min(320, 400 - 48 =
            // 352) keeps 320.
            int clockWidth = Math.min(clockSize, Math.min(clockWidthSingle, clockWidthPair)-clockMargin*6);

            int clocksize = ScreenUtils.dpToPx(this, clockWidth);

            new StringBuilder().append("onStart: ").append(screenWidth).append(screenHeight);
            new StringBuilder().append("onStart: ").append(clockWidth).append(clocksize);

            // Digits take 73% of the card width in dp, so a 320 dp card gets a text size of 233.6.
            flipLeft.setNumberTextSize(clockWidth * 0.73f);
            flipRight.setNumberTextSize(clockWidth * 0.73f);

            // Both cards start at 0 with a 500 ms flip; updateTime at the end of setupLayout
            // replaces 0 with the real value when a timer service exists.
            flipLeft.setDuration(500);
            flipLeft.setValue(0);

            flipRight.setDuration(500);
            flipRight.setValue(0);

            ConstraintSet set = new ConstraintSet();
            set.o((ConstraintLayout) mainLayout);

            // Size both flip cards
            set.t(R.id.flip_hour_target, clocksize);
            set.u(R.id.flip_hour_target, clocksize);

            set.t(R.id.flip_min_target, clocksize);
            set.u(R.id.flip_min_target, clocksize);

            set.i((ConstraintLayout) mainLayout);
        } else {
            int minMargin = 96;
            int clockMargin = 8;
            // Landscape example with width 800 and height 400: pair = 400 - 96 = 304, single =
            // (800 - 112) / 2 = 344, so each card is min(304, 344) = 304 dp.
            int clockWidthPair = Math.min(screenWidth, screenHeight)-minMargin;
            int clockWidthSingle = (Math.max(screenWidth, screenHeight)-14*clockMargin)/2;
            int clockSize = Math.min(clockWidthPair, clockWidthSingle);
            int clocksize = ScreenUtils.dpToPx(this, clockSize);
            new StringBuilder().append("onStart: ").append(screenWidth).append(screenHeight);
            new StringBuilder().append("onStart: ").append(clockSize).append(clocksize);

            flipLeft.setNumberTextSize(clockSize * 0.73f);
            flipRight.setNumberTextSize(clockSize * 0.73f);

            flipLeft.setDuration(500);
            flipLeft.setValue(0);

            // New params replace those from the XML, so every constraint the landscape card needs
            // is set here in code.
            ConstraintLayout.LayoutParams flipLeftLayoutParams = new ConstraintLayout.LayoutParams(clocksize, clocksize);
            flipLeftLayoutParams.width = clocksize;
            flipLeftLayoutParams.height = clocksize;
            flipLeftLayoutParams.i = 0;
            flipLeftLayoutParams.l = 0;
            flipLeftLayoutParams.topMargin = 0;
            flipLeftLayoutParams.bottomMargin = 0;
            flipLeftLayoutParams.u = R.id.menu_cover;

            // The 8 dp margin sits on the side of each card that faces the other card.
            flipLeftLayoutParams.rightMargin = ScreenUtils.dpToPx(this, clockMargin);
            flipLeft.setLayoutParams(flipLeftLayoutParams);

            flipRight.setDuration(500);
            flipRight.setValue(0);

            ConstraintLayout.LayoutParams flipRightLayoutParams = new ConstraintLayout.LayoutParams(clocksize, clocksize);
            flipRightLayoutParams.width = clocksize;
            flipRightLayoutParams.height = clocksize;
            flipRightLayoutParams.i = 0;
            flipRightLayoutParams.l = 0;
            flipRightLayoutParams.topMargin = 0;
            flipRightLayoutParams.bottomMargin = 0;
            flipRightLayoutParams.s = R.id.menu_cover;
            flipRightLayoutParams.leftMargin = ScreenUtils.dpToPx(this, clockMargin);
            flipRight.setLayoutParams(flipRightLayoutParams);

        }
        // A tap anywhere on the background shows the controls and restarts the five-second hide.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOverlay();
                scheduleHideOverlay();
            }
        });
        btnAction = findViewById(R.id.btnAction);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called from the UI thread, runOnUiThread runs the block at once rather than
                // posting it.
                PomodoroClock.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the other controls, the action button does not call updateButtons
                        // after forwarding the click.
                        if (AppState.pomodoroFragment != null) {
                            AppState.pomodoroFragment.actionButton.performClick();
                        }
                    }
                });
            }
        });
        btnStart = (ImageButton)findViewById(R.id.IDM_Start);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PomodoroClock.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no fragment registered the click does nothing; updateButtons then
                        // reads whatever state the timer service holds after the forwarded click.
                        if (AppState.pomodoroFragment != null) {
                            AppState.pomodoroFragment.startButton.performClick();
                            updateButtons();
                        }
                    }
                });
            }
        });

        btnWork = (ImageButton)findViewById(R.id.IDM_Work);
        btnWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PomodoroClock.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AppState.pomodoroFragment != null) {
                            AppState.pomodoroFragment.workButton.performClick();
                            updateButtons();
                        }
                    }
                });
            }
        });

        btnPause = (ImageButton)findViewById(R.id.IDM_Pause);
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PomodoroClock.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AppState.pomodoroFragment != null) {
                            AppState.pomodoroFragment.pauseButton.performClick();
                            updateButtons();
                        }
                    }
                });
            }
        });

        btnStop = (ImageButton)findViewById(R.id.IDM_Stop);
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PomodoroClock.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Stopping is the only control handled here instead of forwarded, and it
                        // asks for confirmation first.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(PomodoroClock.this);

                        // Title asking to confirm the stop
                        alertDialog.r(getString(R.string.confirm_stop_session));

                        // Confirm button stops the session
                        alertDialog.n(getString(R.string.confirm_yes),new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {

                                // Without a fragment the confirmed stop is dropped before anything
                                // is recorded or stopped.
                                if (AppState.pomodoroFragment == null) {
                                    return;
                                }
                                // The session is recorded before stopTimer is called, so it reads
                                // the service's startTime and currentTask as they stand before the
                                // stop.
                                AppState.timerService.recordSession(AppState.timerService.startTime, AppState.timerService.currentTask);

                                AppState.timerService.stopTimer();

                                // Countdown mode decides on time spent (total minus remaining);
                                // the other mode uses elapsedSeconds and the current service
                                // state.
                                if (AppSettings.getInstance().isCountdownMode()){
                                    if (AppSettings.getInstance().isStopWithoutBreak() == true) {
                                        AppState.pomodoroFragment.setState(PomodoroFregment.PomodoroState.Initial);
                                    } else {
                                        // Example: totalSeconds 1500 and remainingSeconds 1400
                                        // give 100 s spent, at least 60, so a break follows; at
                                        // 1460 remaining only 40 s are spent and the state returns
                                        // to Initial.
                                        if (AppState.timerService.totalSeconds - AppState.timerService.remainingSeconds >= 60) {
                                            if (AppSettings.getInstance().isAutoStartBreak()) {
                                                AppState.pomodoroFragment.setState(PomodoroFregment.PomodoroState.Break);
                                            } else {
                                                AppState.pomodoroFragment.setState(PomodoroFregment.PomodoroState.WaitingForBreak);
                                            }
                                        } else {
                                            AppState.pomodoroFragment.setState(PomodoroFregment.PomodoroState.Initial);
                                        }
                                    }
                                    AppState.pomodoroFragment.updateViews();
                                    // The paused time is cleared only in countdown mode.
                                    AppSettings.getInstance().setPausedTime(0L);
                                } else {
                                    // In the elapsed-time mode, states other than Work, Initial
                                    // and Pause are left unchanged; only the views are refreshed.
                                    if ((AppState.timerService.state == PomodoroFregment.PomodoroState.Work) || (AppState.timerService.state == PomodoroFregment.PomodoroState.Initial)  || (AppState.timerService.state == PomodoroFregment.PomodoroState.Pause))
                                    {
                                        // A break follows only when stopping without a break is
                                        // off and at least 60 s have elapsed; otherwise the state
                                        // returns to Initial.
                                        if ( (AppSettings.getInstance().isStopWithoutBreak() == false) && (AppState.timerService.elapsedSeconds >= 60)) {
                                            if (AppSettings.getInstance().isAutoStartBreak()) {
                                                AppState.pomodoroFragment.setState(PomodoroFregment.PomodoroState.Break);
                                            } else {
                                                AppState.pomodoroFragment.setState(PomodoroFregment.PomodoroState.WaitingForBreak);
                                            }
                                        } else {
                                            AppState.pomodoroFragment.setState(PomodoroFregment.PomodoroState.Initial);
                                        }
                                    }
                                    AppState.pomodoroFragment.updateViews();
                                }
                                // Every confirmed stop that reaches this point sets the status to
                                // 0 and refreshes the buttons.
                                SessionStatus.getInstance().setStatus(0);
                                updateButtons();
                            }
                        });

                        // Cancel button only closes the dialog
                        alertDialog.i(getString(R.string.confirm_no), null);

                        // Show the dialog
                        alertDialog.u();
                    }
                });
            }
        });

        btnWaitBreak = (ImageButton)findViewById(R.id.IDM_WaitBreak);
        btnWaitBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PomodoroClock.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AppState.pomodoroFragment != null) {
                            AppState.pomodoroFragment.waitBreakButton.performClick();
                            updateButtons();
                        }
                    }
                });
            }
        });

        btnBreak = (ImageButton)findViewById(R.id.IDM_Break);
        btnBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PomodoroClock.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AppState.pomodoroFragment != null) {
                            AppState.pomodoroFragment.breakButton.performClick();
                            updateButtons();
                        }
                    }
                });
            }
        });

        // Runs after all buttons and cards are found, because both updates write to them; the
        // overlay is looked up afterwards and updateOverlay runs last since it uses it.
        updateTime(); // Show current time
        updateButtons();

        overlay = findViewById(R.id.overlay);

        updateOverlay();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // On API 27 and later the back press also requests sensor-driven portrait orientation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    private boolean isPortrait(Context context) {
        // A square or undefined orientation yields false, so onCreate then picks the landscape
        // layout.
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape or portrait leaves the current layout and views in
        // place.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.pomodoro_clock_horizontal);
            setupLayout(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.pomodoro_clock_portrait);
            setupLayout(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the sensor rotate the screen; each rotation that reaches onConfigurationChanged
        // rebuilds the layout.
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Keep-screen-on and full-screen flags are set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowUtils.configure(this);

        if (isPortrait(this)) {
            setContentView(R.layout.pomodoro_clock_portrait);
            setupLayout(true);
        } else {
            setContentView(R.layout.pomodoro_clock_horizontal);
            setupLayout(false);
        }

        // Receivers are registered only after setupLayout, so broadcasts never reach views that
        // have not been found yet.
        registerReceivers();
    }

    private void registerReceivers(){
        // The clock-tick action is matched by a literal string, while the state change uses the
        // BroadcastActions constant.
        IntentFilter intentFilter = new IntentFilter("updateClock");
        updateClockReceiver = new UpdateClockReceiver();
        LocalBroadcasts.getInstance(this).registerReceiver(updateClockReceiver, intentFilter);

        IntentFilter stateFilter = new IntentFilter(BroadcastActions.STATE_CHANGED);
        stateChangeReceiver = new PomodoroStateChangeReceiver();
        LocalBroadcasts.getInstance(this).registerReceiver(stateChangeReceiver, stateFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy that happens before registerReceivers has run.
        if (updateClockReceiver != null) {
            LocalBroadcasts.getInstance(this).unregisterReceiver(updateClockReceiver);
        }
        if (stateChangeReceiver != null) {
            LocalBroadcasts.getInstance(this).unregisterReceiver(stateChangeReceiver);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Refreshes only the digits on each tick; buttons and overlay are left as they are.
     */
    public class UpdateClockReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateTime();
        }
    }

    /**
     * A state change can alter the digits, the visible buttons and the overlay rule, so all three
     * are refreshed together on the UI thread.
     */
    public class PomodoroStateChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PomodoroClock.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateTime();
                    updateButtons();
                    updateOverlay();
                }
            });

        }
    }

    /**
     * Hides all seven buttons and then shows those matching the state; with no timer service none
     * stay visible.
     */
    private void updateButtons() {
        btnStart.setVisibility(View.GONE);
        btnWork.setVisibility(View.GONE);
        btnPause.setVisibility(View.GONE);
        btnStop.setVisibility(View.GONE);
        btnWaitBreak.setVisibility(View.GONE);
        btnBreak.setVisibility(View.GONE);
        btnAction.setVisibility(View.GONE);

        if (AppState.timerService == null) {
            return;
        }

        // States are checked one after another with no else, but only one can match, so each state
        // shows a single control except Pause.
        if (AppState.timerService.state == PomodoroFregment.PomodoroState.Initial) {
            btnStart.setVisibility(View.VISIBLE);
        }

        if (AppState.timerService.state == PomodoroFregment.PomodoroState.Work) {
            btnWork.setVisibility(View.VISIBLE);
            updateActionButton(true);
        }

        if (AppState.timerService.state == PomodoroFregment.PomodoroState.Break) {
            btnBreak.setVisibility(View.VISIBLE);
            updateActionButton(true);
        }

        if (AppState.timerService.state == PomodoroFregment.PomodoroState.WaitingForBreak) {
            btnWaitBreak.setVisibility(View.VISIBLE);
        }

        // Pause is the only state that shows Stop, so a stop can be confirmed only from a paused
        // session.
        if (AppState.timerService.state == PomodoroFregment.PomodoroState.Pause) {
            btnPause.setVisibility(View.VISIBLE);
            btnStop.setVisibility(View.VISIBLE);
            updateActionButton(true);
        }
    }

    /**
     * Cancelling discards the pending hide; clearing the field lets scheduleHideOverlay make a new
     * Timer, since a cancelled Timer cannot be reused.
     */
    private void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    /**
     * Any earlier hide is cancelled first, so repeated taps push the hide five seconds past the
     * last tap.
     */
    private void scheduleHideOverlay() {
        cancelHideTimer();
        if (hideTimer == null) {
            hideTimer = new Timer();
            // The task runs on the Timer's own thread, which is why hideOverlay posts its view
            // changes to the UI thread.
            hideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    hideOverlay();
                }
            }, 5000);
        }
    }

    /**
     * Hiding the overlay also hides the action button, so it appears only while the controls are
     * shown.
     */
    private void hideOverlay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                overlay.setVisibility(View.INVISIBLE);
                updateActionButton(false);
            }
        });
    }

    /**
     * Showing the overlay asks for the action button, which updateActionButton still filters by
     * mode, setting and state.
     */
    private void showOverlay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                overlay.setVisibility(View.VISIBLE);
                updateActionButton(true);
            }
        });
    }

    /**
     * With no timer service the cards keep their current values.
     */
    private void updateTime() {
        if (AppState.timerService == null) {
            return;
        } else {
            int hour = 0;
            int minute = 0;
            int second = 0;
            // Countdown mode and breaks show the remaining time, otherwise the elapsed time
            if (AppSettings.getInstance().isCountdownMode() == true || AppState.timerService.state == PomodoroFregment.PomodoroState.WaitingForBreak || AppState.timerService.state == PomodoroFregment.PomodoroState.Break) {
                // minute holds total minutes, not the minute within the hour; 3725 s gives hour 1,
                // minute 62, second 5.
                hour = AppState.timerService.remainingSeconds / 3600;
                minute = AppState.timerService.remainingSeconds / 60;
                second = AppState.timerService.remainingSeconds % 60;
            } else {
                hour = AppState.timerService.elapsedSeconds / 3600;
                minute = AppState.timerService.elapsedSeconds / 60;
                second = AppState.timerService.elapsedSeconds % 60;
            }

            // Under an hour the cards show minutes and seconds; 125 s shows 2 and 5 with the hour
            // and minute labels hidden.
            if (hour == 0) {
                flipLeft.setValue(minute);
                flipRight.setValue(second);
                labelHours.setVisibility(View.GONE);
                labelMinutes.setVisibility(View.GONE);
            } else {
                flipLeft.setValue(hour);
                labelHours.setVisibility(View.VISIBLE);
                // From an hour up the cards show hours and minutes, dropping seconds; for 3725 s
                // the right card shows 62 - 60 = 2.
                flipRight.setValue(minute-hour*60);
                labelMinutes.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The action button can appear only in countdown mode with the action button setting on; any
     * other combination hides it.
     */
    private void updateActionButton(boolean isVisible) {
        if (AppSettings.getInstance().isCountdownMode() && AppSettings.getInstance().isActionButtonEnabled()) {
            // Even when asked to show it, the button stays hidden unless the service exists and is
            // in Pause, Work or Break.
            if (isVisible && AppState.timerService != null && (AppState.timerService.state == PomodoroFregment.PomodoroState.Pause || AppState.timerService.state == PomodoroFregment.PomodoroState.Work || AppState.timerService.state == PomodoroFregment.PomodoroState.Break)) {
                btnAction.setVisibility(View.VISIBLE);
            } else {
                btnAction.setVisibility(View.GONE);
            }
        } else {
            btnAction.setVisibility(View.GONE);
        }
    }

    private void updateOverlay() {
        // In Initial, WaitingForBreak and Pause the controls stay on screen with no hide pending.
        if (AppState.timerService != null && (AppState.timerService.state == PomodoroFregment.PomodoroState.WaitingForBreak || AppState.timerService.state == PomodoroFregment.PomodoroState.Initial || AppState.timerService.state == PomodoroFregment.PomodoroState.Pause)) {
            showOverlay();
            cancelHideTimer();
        } else {
            // In every other state, including when there is no timer service, the overlay keeps
            // its current visibility until the five-second hide runs.
            scheduleHideOverlay();
        }
    }
}
