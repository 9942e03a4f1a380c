// Stand-in for AppCompat's action-mode fade-out listener (kind 2): hides the mode view and its popup when the fade ends.
package appcompat;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.compat.ReplyDao;

public class AnimationEndListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimationEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Unlike AppCompat's listener, this never calls killMode() and never requests insets on
        // the mode view's parent when there is no popup.
        ActionModeHost host = (ActionModeHost) ((ReplyDao) target).store;
        host.modeView.setAlpha(1.0f);
        host.modeView.setVisibility(View.GONE);
        if (host.modePopup != null) {
            host.modePopup.dismiss();
        }
        if (host.fadeAnimation != null) {
            host.fadeAnimation.setListener(null);
        }
        host.fadeAnimation = null;
        if (host.subDecor != null) {
            ViewCompat.requestApplyInsets(host.subDecor);
        }
    }
}
