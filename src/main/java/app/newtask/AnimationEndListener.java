package app.newtask;

import android.view.animation.Animation;

/**
 * Listener of the new-task screen's closing fade (EditorActionHandler); the animation keeps its
 * end state (fillAfter) and nothing else happens at its start, end or repeat.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    /**
     * None of the callbacks act; the result depends only on the animation's own settings.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
