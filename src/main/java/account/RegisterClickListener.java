/*
 * Runs at most one registration attempt per tap. It stops at the first failed check, otherwise
 * queues the request and leaves the outcome to the two callbacks. Both callbacks share the
 * activity's register button as the sign that a request is pending.
 */
package account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dallevia.login.RegistActivity;
import com.dallevia.pomodoro.R;

import app.UserSession;
import app.support.AppUtils;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.ServerUrlSwitcher;
import util.StringUtils;

/**
 * Register button of the registration screen: checks the policy consent and the email format,
 * then posts the account and password to v63/user. RegisterResponseListener handles the reply.
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final RegistActivity activity;
    public final EditText accountInput;
    public final EditText passwordInput;

    public RegisterClickListener(RegistActivity activity, EditText accountInput, EditText passwordInput) {
        this.activity = activity;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onClick(View v) {
        // Repeated taps in quick succession are dropped before any other work is done.
        if (DateScreenUtils.isRapidClick()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // The keyboard is hidden on every tap that passes the guard, even when a later check
            // stops the attempt.
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        if (!UserSession.getInstance().isPolicyChecked()) {
            RegistActivity.showPolicyPrompt(this.activity);
            return;
        }
        String account = PomodoroHelper.normalizeEmail(this.accountInput.getText().toString().trim());
        String password = this.passwordInput.getText().toString().trim();
        // An empty field, after trimming, ends the attempt silently, without showing the format
        // message.
        if (account.equals("") || password.equals("")) {
            return;
        }
        if (TextUtils.isEmpty(account) || !account.matches("^[a-zA-Z0-9_!#$%&’*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$")) {
            RegistActivity.showMessage(this.activity, this.activity.getString(R.string.error_email_format));
            return;
        }
        // Disabled while the request is pending; RegisterResponseListener enables it again on a
        // refused or unreadable reply, the error listener on a network failure.
        this.activity.registerButton.setEnabled(false);
        // The base URL is read at this point, so a server switch made by an earlier failed attempt
        // applies to this tap.
        String apiUrl = StringUtils.appendPath(new StringBuilder(), ServerUrlSwitcher.currentServerUrl, "v63/user");
        AppUtils.addToRequestQueue(new AccountLoginRequest(apiUrl, new RegisterResponseListener(this),
                error -> {
                    // On a network failure the typed values stay in the fields, and the user
                    // retries with another tap, which then goes to the other server.
                    RegistActivity.showMessage(this.activity, this.activity.getString(R.string.err_network_connection));
                    ServerUrlSwitcher.getInstance().toggleServer();
                    this.activity.registerButton.setEnabled(true);
                }, password, account));
    }
}
