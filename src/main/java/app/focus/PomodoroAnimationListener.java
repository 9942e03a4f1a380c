/*
 * An Animator listener whose behaviour is fixed by the stage passed at construction. For stage 0,
 * the start of the animation stretches the reminder view to fill its parent and swaps the preview
 * views for the countdown views. It then starts a set of scale and dismiss animators and posts two
 * TimerStateRunnable steps, at 80 ms and at 400 ms. At the end of the animation, stage 0 refreshes
 * the timer view and may wait for the next layout pass. Every other stage posts a TaskRunner, with
 * a code that depends on the stage, to the main thread. Cancel and repeat events change nothing.
 */
package app.focus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.TimerService;

import anim.AnimatorUpdateHandler;
import app.dispatch2.TaskRunner;
import app.support.AppState;
import app.ui2.DeferredLayoutListener;

public final class PomodoroAnimationListener implements Animator.AnimatorListener {
    public final int stage;
    public final PomodoroFregment fragment;

    public PomodoroAnimationListener (PomodoroFregment fragment, int stage) {
        this.stage = stage;
        this.fragment = fragment;
    }

    private void ignoreAnimation1(Animator animation) {}
    private void ignoreAnimation2(Animator animation) {}
    private void ignoreAnimation3(Animator animation) {}
    private void ignoreAnimation4(Animator animation) {}
    private void ignoreAnimation5(Animator animation) {}
    private void ignoreAnimation6(Animator animation) {}
    private void ignoreAnimation7(Animator animation) {}
    private void ignoreAnimation8(Animator animation) {}
    private void ignoreAnimation9(Animator animation) {}
    private void ignoreAnimation10(Animator animation) {}
    private void ignoreAnimation11(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {
        switch (stage) {
            case 0 : {
                // The params object is edited in place and then handed back through
                // setLayoutParams so the view applies the zero margins and the MATCH_PARENT size.
                // The cast throws ClassCastException unless the reminder's params are FrameLayout
                // params.
                FrameLayout.LayoutParams reminder_param = (FrameLayout.LayoutParams) fragment.reminder.getLayoutParams();
                reminder_param.topMargin = 0;
                reminder_param.bottomMargin = 0;
                reminder_param.setMarginStart(0);
                reminder_param.setMarginEnd(0);
                reminder_param.width = FrameLayout.LayoutParams.MATCH_PARENT;
                reminder_param.height = FrameLayout.LayoutParams.MATCH_PARENT;
                fragment.reminder.setLayoutParams(reminder_param);
                fragment.reminder.requestLayout();

                // The corner radius and visibility changes are made before the scale animators
                // below are created, so countdown_layout is already visible when it starts
                // scaling. GONE takes the preview out of the layout entirely.
                fragment.preview_background_image.setCornerRadius(0);
                fragment.countdown_layout.setVisibility(View.VISIBLE);
                fragment.project_info.setVisibility(View.VISIBLE);
                fragment.preview_layout.setVisibility(View.GONE);

                //determine the views to be scaled
                ValueAnimator bt1 = PomodoroFregment.createScaleAnimator(fragment, fragment.countdown_layout);
                ValueAnimator bt2 = PomodoroFregment.createScaleAnimator(fragment, fragment.progress_layout);
                ValueAnimator bt3 = PomodoroFregment.createScaleAnimator(fragment, fragment.linearLayout);

                // This animator reports progress from 0 to 1 to an update handler that receives
                // this listener.
                ValueAnimator dismissAnimator = ValueAnimator.ofFloat(0, 1);
                dismissAnimator.addUpdateListener(new AnimatorUpdateHandler(7, this));
                dismissAnimator.setStartDelay(100);
                dismissAnimator.setDuration(300);

                // play().with() starts all four animators together. Because the dismiss animator
                // has its own 100 ms start delay and lasts 300 ms, it runs from 100 ms to 400 ms
                // after the set starts, which is the same moment as the second post below.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet
                        .play( bt1 )
                        .with( bt2 )
                        .with( bt3 )
                        .with( dismissAnimator );
                animatorSet.start();

                new Handler(Looper.getMainLooper()).postDelayed(new TimerStateRunnable(this, 0), 80 );

                // The flag is set before refreshTimerState is called, so that call sees an
                // animation in progress.
                fragment.mPomodoroTimerAnimating = true;
                // A Handler built with no looper binds to the calling thread's looper. Animator
                // callbacks are delivered on a looper thread, so this works from here.
                new Handler().postDelayed(new TimerStateRunnable(this, 1), 400);
                fragment.refreshTimerState();
                break;
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (stage) {
            case 0 : {
                // The global layout listener is added only when a timer service exists and its
                // state is 5. Its work therefore waits for the content view's next layout pass
                // rather than running inside this callback.
                fragment.timerView.refresh();
                TimerService tm = AppState.timerService;
                if (tm != null && tm.state == 5) {
                    fragment.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new DeferredLayoutListener(9, this));
                }
                break;
            }
            // Posting instead of running directly lets the TaskRunner run after this callback
            // returns. Stages 1, 2 and any other value use codes 9, 10 and 11.
            case 1 : {
                new Handler(Looper.getMainLooper()).post(new TaskRunner(9, this));
                break;
            }
            case 2 : {
                new Handler(Looper.getMainLooper()).post(new TaskRunner(10, this));
                break;
            }
            default : {
                new Handler(Looper.getMainLooper()).post(new TaskRunner(11, this));
                break;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel leaves the stage-0 layout and visibility changes in place. Nothing is undone
        // here.
        switch (stage) {
            case 0 : {
                break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (stage) {
            case 0 : {
                break;
            }
        }
    }
}
