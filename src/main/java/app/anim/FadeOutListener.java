package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.report2.GanteItemViewHolder;

/**
 * Hides a faded Gantt row date once its fade-out animation ends (kind 1).
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public FadeOutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((GanteItemViewHolder) target).dateText.setVisibility(View.INVISIBLE);
    }
}
