/*
 * Sends the trimmed password to the server's v63/user endpoint as a ResetPasswordRequest, which
 * posts it with the session account ids, client id, cookie and a reset field. The listener hands
 * itself to VerifyPasswordResponseListener, so the reply side can reach the message view, dialog
 * and input. Errors go to GenericErrorListener.
 */
package account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.support.AppUtils;
import app.support.ServerUrlSwitcher;
import androidx.appcompat.app.AlertDialog;
import util.StringUtils;

public final class AccountCheckClickListener implements View.OnClickListener {


    public final TextView messageView;
    public final AlertDialog dialog;
    public final EditText passwordInput;

    public AccountCheckClickListener(EditText editText, TextView message, AlertDialog dialog) {
        this.passwordInput = editText;
        this.messageView = message;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String password = this.passwordInput.getText().toString().trim();
        // Blank or whitespace-only input sends nothing.
        if (!password.equals("")) {
            StringBuilder builder = new StringBuilder();

            AppUtils.addToRequestQueue(new ResetPasswordRequest(StringUtils.appendPath(
                    builder, ServerUrlSwitcher.currentServerUrl, "v63/user"), new VerifyPasswordResponseListener(this),
                    new GenericErrorListener(), password));
        }
    }
}
