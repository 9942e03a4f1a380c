/*
 * Handles every Volley failure of the login request the same way. It shows the network-connection
 * error, calls toggleServer on ServerUrlSwitcher, and re-enables the login button that
 * LoginClickListener disabled.
 */
package account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallevia.login.LoginActivity;
import com.dallevia.pomodoro.R;

import app.support.ServerUrlSwitcher;

public final class LoginErrorListener implements Response.ErrorListener {

    public final LoginClickListener owner;

    public LoginErrorListener(LoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String errMsg = error.getLocalizedMessage();

        LoginActivity activity = this.owner.activity;


        LoginActivity.showErrorMessage(activity, activity.getString(R.string.err_network_connection));
        ServerUrlSwitcher.getInstance().toggleServer();
        activity.loginButton.setEnabled(true);

    }
}
