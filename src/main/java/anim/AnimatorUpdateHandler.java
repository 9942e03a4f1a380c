package anim;

import android.animation.ValueAnimator;

import app.focus.PomodoroAnimationListener;

/**
 * Update listener of a timer-screen animator; the kind picks the job. Kind 7: while the reminder
 * expands, the project info row fades in with the animated value (0 to 1).
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Only kind 7 acts; every other kind ignores the update.
        switch (kind) {
            case 7:
                ((PomodoroAnimationListener) target).fragment.project_info.setAlpha((Float) animation.getAnimatedValue());
                return;
            default:
                return;
        }
    }
}
