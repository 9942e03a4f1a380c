/*
 * Animation listener that runs a follow-up UI change picked by an integer kind, with target
 * holding the object that kind acts on. When an animation ends, kinds 0 to 4 either swap in a done
 * drawable or call back into the target, and every other kind returns the pomodoro fragment's
 * timer to its small layout. Only that last group also does work when the animation starts, where
 * it fades the timer views out first. The target must be of the class its kind casts to, or the
 * cast throws ClassCastException.
 */
package app.ui2;

import androidx.core.content.ContextCompat;
import android.view.animation.Animation;

import app.focus.FragmentActionRunnable;
import app.focus.TimerDisplayMode;
import app.dispatch4.ToastHelper;
import app.ui4.ActionDispatcher;

import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskDetailActivity;

public final class AnimationEndListener implements Animation.AnimationListener {
    /**
     * Selects the branch in both callbacks; any value outside 0 to 4 falls to the timer branch.
     */
    public final int kind;
    /**
     * Holder, listener, dispatcher, helper or runnable, depending on kind.
     */
    public final Object target;

    public AnimationEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                ((TaskItemHolder2) this.target).completeButton.setBackgroundResource(R.drawable.complete_btn_done);
                return;
            case 1:
                ((TaskItemViewHolder) this.target).completeButton.setBackgroundResource(R.drawable.complete_btn_done);
                return;
            case 2:
                TaskCompleteClickListener taskCompleteClickListener = (TaskCompleteClickListener) this.target;
                // The image on the detail screen's holder is swapped before the activity is
                // notified, so the done icon is already in place when onCompleteAnimationEnd runs.
                taskCompleteClickListener.viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable((TaskDetailActivity) taskCompleteClickListener.owner.activity, R.drawable.complete_btn_done));
                ((TaskDetailActivity) taskCompleteClickListener.owner.activity).onCompleteAnimationEnd();
                return;
            case 3:
                ((ActionDispatcher) this.target).onDismissRequested();
                return;
            case 4:
                ((ToastHelper) this.target).refreshView();
                return;
            default:
                PomodoroFregment pomodoroFregment = ((FragmentActionRunnable) this.target).fragment;
                pomodoroFregment.resetTimerLayout();
                pomodoroFregment.updateTimerState(TimerDisplayMode.SmallTimer);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int kind = this.kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            default:
                PomodoroFregment pomodoroFregment = ((FragmentActionRunnable) this.target).fragment;
                pomodoroFregment.timerActionImage.setImageAlpha(0);
                pomodoroFregment.timerSecondaryImage.setImageAlpha(0);
                pomodoroFregment.focusStatisticsView.setAlpha(0.0f);
                pomodoroFregment.timerLabel.setAlpha(0.0f);
                pomodoroFregment.timerHint.setAlpha(0.0f);
                // Visibility 4 is View.INVISIBLE, so the hint keeps its space in the layout but is
                // hidden, on top of its zero alpha.
                pomodoroFregment.timerHint.setVisibility(4);
                return;
        }
    }
}
