package account;

import com.android.volley.Response;
import com.dallevia.login.ResetPasswordActivity;
import com.dallevia.pomodoro.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the forget-password reply: a non-negative status tells the user the reset mail is on
 * its way, an unknown account is reported; the button is enabled again either way.
 */
public final class ForgetPasswordListener9 implements Response.Listener<String> {
    public final ForgetPasswordClickListener owner;

    public ForgetPasswordListener9(ForgetPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(String response) {
        ResetPasswordActivity activity = this.owner.activity;
        // The button is enabled again before the reply is parsed. It stays usable after a null
        // reply, a reply that is not JSON, or an unknown errMsg.
        this.owner.submitButton.setEnabled(true);
        if (response != null) {
            try {
                JSONObject jb = new JSONObject(response);
                if (jb.getInt("status") >= 0) {
                    // The success prompt goes through showError, the same path the errors use.
                    ResetPasswordActivity.showError(activity, activity.getString(R.string.forget_password_prompt));
                } else if (jb.getString("errMsg").equals("err_acct_not_exist")) {
                    ResetPasswordActivity.showError(activity, activity.getString(R.string.err_acct_not_exist));
                }
            } catch (JSONException e) {
                // A reply that cannot be read is only logged; the user sees no message.
                e.printStackTrace();
            }
        }
    }
}
