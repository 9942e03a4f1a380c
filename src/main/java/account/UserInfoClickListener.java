/*
 * Confirm handler for account cancellation that, given a non-blank trimmed password, queues a
 * CancelAccountRequest to v63/user. That request posts the session ids, client id, cookie,
 * password and a cancellation field. CancelAccountResponseListener receives this listener and uses
 * its activity, dialog and message view for the outcome, and NoOpErrorListener ignores network
 * errors.
 */
package account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevia.login.UserInfoActivity;

import app.support.AppUtils;
import app.support.ServerUrlSwitcher;
import androidx.appcompat.app.AlertDialog;
import util.StringUtils;

public final class UserInfoClickListener implements View.OnClickListener {


    public final TextView messageView;
    public final UserInfoActivity activity;
    public final AlertDialog dialog;
    public final EditText passwordInput;

    public UserInfoClickListener(UserInfoActivity activity, EditText editText, TextView message, AlertDialog dialog) {
        this.activity = activity;
        this.passwordInput = editText;
        this.messageView = message;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String password = this.passwordInput.getText().toString().trim();
        if (!password.equals("")) {
            StringBuilder builder = new StringBuilder();

            AppUtils.addToRequestQueue(new CancelAccountRequest(StringUtils.appendPath(
                    builder, ServerUrlSwitcher.currentServerUrl, "v63/user"), new CancelAccountResponseListener(this),
                    new NoOpErrorListener(), password));
        }
    }
}
