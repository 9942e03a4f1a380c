/*
 * On click, reads the email and password fields and, when both are non-blank, queues an
 * AccountLoginRequest to the server's "v63/user" path. The password is trimmed, lower-cased and
 * passed through the helper's normalizeEmail before use. That processed value is sent both in the
 * request and to AccountChangeListener.
 */
package account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import app.support.AppUtils;
import app.support.PomodoroHelper;
import app.support.ServerUrlSwitcher;
import util.StringUtils;

public final class RegisterClickListener2 implements View.OnClickListener {
    public final EditText emailInput;
    public final EditText passwordInput;
    public final UserInfoEditClickListener owner;
    public final TextView emailError;
    public final TextView passwordError;
    public final AlertDialog progressDialog;

    public RegisterClickListener2(UserInfoEditClickListener owner, EditText emailInput, EditText passwordInput, TextView emailError, TextView passwordError, AlertDialog progressDialog) {
        this.owner = owner;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailError = emailError;
        this.passwordError = passwordError;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onClick(View v) {
        String emailValue = this.emailInput.getText().toString().trim();
        PomodoroHelper helper = PomodoroHelper.getInstance();
        String loweredValue = this.passwordInput.getText().toString().trim().toLowerCase();
        // For example, "  AbC " becomes "abc" before normalizeEmail runs, so letter case typed in
        // the password field is not kept.
        String passwordValue = helper.normalizeEmail(loweredValue);
        // Blank input ends the click with no message; emailError and passwordError are not touched
        // here.
        if (emailValue.equals("") || passwordValue.equals("")) {
            return;
        }

        String apiUrl = StringUtils.appendPath(new StringBuilder(), ServerUrlSwitcher.currentServerUrl, "v63/user");
        AppUtils.addToRequestQueue(new AccountLoginRequest(apiUrl, new AccountChangeListener(this, passwordValue), new AccountErrorListener(), emailValue, passwordValue));
    }
}
