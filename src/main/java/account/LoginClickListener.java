/*
 * Login button handler that checks the inputs and the policy flag, validates the account as an
 * email, and then queues a LoginRequest on the activity's request queue. The request reads the
 * account and password back from this listener's fields when it builds its POST body, and
 * LoginResponseListener and LoginErrorListener reach the activity through it. The login button
 * stays disabled while a request is in flight. The empty-input and bad-format paths here re-enable
 * it, and the two listeners do so on failure.
 */
package account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dallevia.login.LoginActivity;
import com.dallevia.pomodoro.R;

import app.UserSession;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.PrefixedEditor;
import app.support.ServerUrlSwitcher;
import util.StringUtils;

public final class LoginClickListener implements View.OnClickListener {


    public final EditText accountInput;
    public final EditText passwordInput;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, EditText accountInput, EditText passwordInput) {
        this.activity = activity;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onClick(View v) {
        if (!DateScreenUtils.isRapidClick()) {

            // 更新同步标志位
            UserSession session = UserSession.getInstance();
            ((PrefixedEditor) session.editor).putLong("SyncTimeStamp", 0L);
            ((PrefixedEditor) session.editor).apply();

            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);

            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }

            boolean isChecked = UserSession.getInstance().isPolicyChecked();
            // Proceeds when the policy is agreed or when either field is blank; only with both
            // fields filled and the policy unchecked is the privacy policy shown instead.
            if (isChecked || accountInput.getText().toString().trim().equals("") || passwordInput.getText().toString().trim().equals("")) {
                this.accountInput.clearFocus();
                this.passwordInput.clearFocus();
                this.activity.loginButton.setEnabled(false);


                if (accountInput.getText().toString().trim().equals("") || passwordInput.getText().toString().trim().equals("")) {
                    this.activity.loginButton.setEnabled(true);
                } else {
                    boolean isValid = false;
                    // Validation normalizes the untrimmed text, while LoginRequest trims before
                    // normalizing.
                    String normalized = PomodoroHelper.getInstance().normalizeEmail(accountInput.getText().toString());
                    if (!TextUtils.isEmpty(normalized)) {
                        isValid = normalized.matches("^[a-zA-Z0-9_!#$%&’*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$");
                    }

                    String showAcct = accountInput.getText().toString();
                    if (!isValid) {
                        LoginActivity.showErrorMessage(this.activity, this.activity.getString(R.string.error_email_format));
                        this.activity.loginButton.setEnabled(true);
                        return;
                    }

                    StringBuilder builder = new StringBuilder();

                    // 触发登录操作
                    LoginRequest loginRequest = new LoginRequest(this, StringUtils.appendPath(
                            builder, ServerUrlSwitcher.currentServerUrl, "v63/user/login"), new LoginResponseListener(this),
                            new LoginErrorListener(this));

                    LoginActivity.requestQueue.add(loginRequest);
                }

            } else {

                LoginActivity.showPrivacyPolicy(this.activity);

            }
        }
    }
}
