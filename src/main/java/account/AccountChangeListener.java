package account;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On success shows the new account in the label of the screen that opened the dialog and closes
 * the dialog; a known error shows the error view of its field.
 */
public final class AccountChangeListener implements Response.Listener<String> {
    public final RegisterClickListener2 owner;
    public final String account;

    public AccountChangeListener(RegisterClickListener2 owner, String account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public final void onResponse(String response) {
        if (response != null) {
            try {
                JSONObject jb = new JSONObject(response);
                // A non-negative status means the server took the change: the row's label then
                // shows the new account and the progress dialog closes. A negative status with an
                // errMsg other than the two below changes nothing on screen.
                if (jb.getInt("status") >= 0) {
                    this.owner.owner.dialogListener.label.setText(this.account);
                    this.owner.progressDialog.dismiss();
                } else {
                    String errMsg = jb.getString("errMsg");
                    // The account is the value read from passwordInput, the password the one read
                    // from emailInput (see RegisterClickListener2), so each error view goes with
                    // the field whose value was refused.
                    if (errMsg.equals("err_acct_exist")) {
                        this.owner.passwordError.setVisibility(View.VISIBLE);
                    } else if (errMsg.equals("err_pwd")) {
                        this.owner.emailError.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                // A reply that is not JSON or lacks status or errMsg is only logged. The dialog
                // stays open, as it does for a null reply.
                e.printStackTrace();
            }
        }
    }
}
