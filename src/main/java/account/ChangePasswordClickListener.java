/*
 * Dialog button handler that queues a ResetToDefaultPasswordRequest to user/change-password on the
 * current server URL when the trimmed password field is not blank. It passes itself to
 * DeleteAccountResponseListener, so the response side can reach the host ProjectPickerDialog and
 * the input. Errors go to ResetPasswordErrorListener2.
 */
package account;

import android.content.DialogInterface;
import android.widget.EditText;

import app.support.AppUtils;
import app.support.ServerUrlSwitcher;
import task.ProjectPickerDialog;
import util.StringUtils;

public final class ChangePasswordClickListener implements DialogInterface.OnClickListener {


    public final EditText passwordInput;
    public final ProjectPickerDialog host;

    public ChangePasswordClickListener(ProjectPickerDialog host, EditText editText) {
        this.host = host;
        this.passwordInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        String password = this.passwordInput.getText().toString().trim();
        if (!password.equals("")) {
            StringBuilder builder = new StringBuilder();

            AppUtils.addToRequestQueue(new ResetToDefaultPasswordRequest(
                    StringUtils.appendPath(builder, ServerUrlSwitcher.currentServerUrl, "user/change-password"),
                    new DeleteAccountResponseListener(this),
                    new ResetPasswordErrorListener2(), password));
        }
    }
}
