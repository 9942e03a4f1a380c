/*
 * One click handler shared by several controls of the login screen, where the action code chosen
 * at construction selects what a click does. Codes 0 to 2 close the screen or open the
 * reset-password or registration screen with a slide transition. Code 3 toggles the policy
 * agreement, and any other code shows the privacy policy.
 */
package account;


import compat.DrawableUtils;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.view.View;

import com.dallevia.login.LoginActivity;
import com.dallevia.login.RegistActivity;
import com.dallevia.login.ResetPasswordActivity;
import com.dallevia.pomodoro.R;

import app.UserSession;

public final class LoginActivityClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int action;

    public LoginActivityClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(activity, ResetPasswordActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            case 2:
                activity.startActivity(new Intent(activity, RegistActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            // Flips the stored policy flag and swaps the checkbox image to match, so the image
            // mirrors UserSession.isPolicyChecked after each click; LoginClickListener reads that
            // flag before logging in.
            case 3:
                boolean isChecked = UserSession.getInstance().isPolicyChecked();
                if (isChecked) {
                    activity.policyImage.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.policy_unchecked));
                    UserSession.getInstance().setPolicyChecked(false);
                    return;
                }
                activity.policyImage.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.policy_checked));
                UserSession.getInstance().setPolicyChecked(true);
                return;
            default:
                LoginActivity.showPrivacyPolicy(this.activity);

        }
    }
}
