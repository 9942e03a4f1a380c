/*
 * Handles the server's reply to the account-cancellation request queued by UserInfoClickListener,
 * reaching its activity, dialog and message view through the owner.
 */
package account;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.SyncManager2;

public final class CancelAccountResponseListener implements Response.Listener<String> {
    public final UserInfoClickListener owner;


    public CancelAccountResponseListener(UserInfoClickListener owner) {
        this.owner = owner;
    }


    @Override
    public final void onResponse(String response) {
        if (response != null) {
            try {
                JSONObject jb = new JSONObject(response);
                int error = jb.getInt("status");
                // Status 0 clears local account data, then finishes the activity and dismisses the
                // dialog; any other status shows the message view only when errMsg is err_pwd.
                if (error == 0) {
                    SyncManager2 syncManager = SyncManager2.instance;
                    syncManager.resetAccountData();

                    this.owner.activity.finish();
                    this.owner.dialog.dismiss();
                } else if (jb.getString("errMsg").equals("err_pwd")) {
                    this.owner.messageView.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
