package account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallevia.login.ResetPasswordActivity;
import com.dallevia.pomodoro.R;

import app.support.ServerUrlSwitcher;

/**
 * A network failure shows a connection error, switches to the other server for the retry and
 * enables the button again (as LoginErrorListener does for login).
 */
public final class ForgetPasswordOnErrorListener11 implements Response.ErrorListener {
    public final ForgetPasswordClickListener owner;

    public ForgetPasswordOnErrorListener11(ForgetPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ResetPasswordActivity activity = this.owner.activity;
        ResetPasswordActivity.showError(activity, activity.getString(R.string.err_network_connection));
        // The server is switched on every failure, so repeated failures alternate servers. The
        // next tap posts to whichever server is then current.
        ServerUrlSwitcher.getInstance().toggleServer();
        // The button is enabled last, so a retry can only start after the switch.
        this.owner.submitButton.setEnabled(true);
    }
}
