/*
 * Handles the clicks on the registration screen, choosing one of three behaviours from the action
 * code fixed at construction, so one listener class can serve several buttons. Code 0 closes the
 * activity with a slide animation. Code 1 flips the privacy-policy checkbox, keeping its image and
 * the session's policy flag in step. Any other code asks the activity to show its policy prompt.
 */
package account;


import compat.DrawableUtils;
import androidx.core.content.ContextCompat;
import android.view.View;

import app.UserSession;

import com.dallevia.common.BaseActivity;
import com.dallevia.login.RegistActivity;
import com.dallevia.pomodoro.R;

public final class RegistClickListener implements View.OnClickListener {
    public final int action;
    public final RegistActivity activity;

    public RegistClickListener(RegistActivity registActivity, int action) {
        this.action = action;
        this.activity = registActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The switch reads the final action value, so the behaviour of an instance never changes
        // after construction.
        switch (this.action) {
            case 0:
                BaseActivity baseActivity = this.activity;
                baseActivity.finish();
                // This call comes after finish so that the closing transition uses these slide
                // animations instead of the default one.
                baseActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            case 1:
                // The stored flag is the source of truth: when it is true the box is cleared,
                // otherwise it is set, and the image and flag change together.
                if (UserSession.getInstance().isPolicyChecked()) {
                    RegistActivity registActivity = this.activity;
                    registActivity.policyCheckbox.setImageDrawable(DrawableUtils.getDrawable(registActivity, R.drawable.policy_unchecked));
                    UserSession.getInstance().setPolicyChecked(false);
                    return;
                } else {
                    RegistActivity registActivity = this.activity;
                    registActivity.policyCheckbox.setImageDrawable(DrawableUtils.getDrawable(registActivity, R.drawable.policy_checked));
                    UserSession.getInstance().setPolicyChecked(true);
                    return;
                }
            // Every value other than 0 or 1 lands here, negative numbers included.
            default:
                RegistActivity.showPolicyPrompt(this.activity);
                return;
        }
    }
}
