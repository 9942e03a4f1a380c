/*
 * Handles the server reply to a registration request made through a RegisterClickListener, reading
 * the typed account from that owner. A null reply does nothing. A JSON reply with a non-negative
 * status counts as success. It saves the normalized account, the portrait and the expiry timestamp
 * in the session, schedules syncs, and then either calls onRegistered or broadcasts
 * "RegistSuccess" and closes the screen. A negative status re-enables the register button and
 * shows a message for two known error codes. A parse failure is logged and also re-enables the
 * button.
 */
package account;

import android.content.Intent;

import com.android.volley.Response;
import com.dallevia.login.RegistActivity;
import com.dallevia.pomodoro.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.UserSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.support.PomodoroHelper;
import app.support.PrefixedEditor;
import app.sync.SyncManager2;

public final class RegisterResponseListener implements Response.Listener<String> {
    public final RegisterClickListener owner;

    public RegisterResponseListener(RegisterClickListener registerClickListener) {
        this.owner = registerClickListener;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(String response) {
        RegisterClickListener registerClickListener = this.owner;
        RegistActivity registActivity = registerClickListener.activity;
        if (response != null) {
            try {
                JSONObject jSONObject = new JSONObject(response);
                // Zero and positive values both take the success path; for example, status -1 goes
                // to the error branch.
                if (jSONObject.getInt("status") >= 0) {
                    jSONObject.getString("portrait");
                    UserSession userSession = UserSession.getInstance();
                    // The saved account comes from the text the user typed, trimmed and then
                    // normalized, not from a field in the reply.
                    String account = PomodoroHelper.getInstance().normalizeEmail(registerClickListener.accountInput.getText().toString().trim());
                    ((PrefixedEditor) userSession.editor).putString("LastLoginAccount", account);
                    ((PrefixedEditor) userSession.editor).apply();
                    UserSession.getInstance().setPortrait(jSONObject.getString("portrait"));
                    // getLong throws JSONException when the key is missing, which lands in the
                    // catch below after the account and portrait have already been saved.
                    long expiredDate = jSONObject.getLong("expiredDate");
                    UserSession timeStampSession = UserSession.getInstance();
                    ((PrefixedEditor) timeStampSession.editor).putLong("ValidTimeStamp", expiredDate);
                    ((PrefixedEditor) timeStampSession.editor).apply();
                    UserSession.getInstance().getValidTimeStamp();
                    // Both the immediate and the delayed sync are scheduled before the screen is
                    // left, whichever branch follows.
                    SyncManager2 syncManager = SyncManager2.instance;
                    syncManager.scheduleSync();
                    syncManager.scheduleDelayedSync();
                    // The branch depends on the timestamp read back through the session after the
                    // write above. A non-zero value goes to onRegistered. Zero instead broadcasts
                    // "RegistSuccess" locally and finishes the activity.
                    if (UserSession.getInstance().getValidTimeStamp() != 0) {
                        RegistActivity.onRegistered(registActivity);
                    } else {
                        LocalBroadcastManager.getInstance(registActivity).sendBroadcast(new Intent("RegistSuccess"));
                        registActivity.finish();
                    }
                } else {
                    // The button is enabled again so the user can retry after any server-side
                    // error, even one with no matching message.
                    registActivity.registerButton.setEnabled(true);
                    String string = jSONObject.getString("errMsg");
                    // The two checks are independent; any other errMsg value shows no message.
                    if (string.equals("err_acct_exist")) {
                        RegistActivity.showMessage(registActivity, registActivity.getString(R.string.err_acct_exist));
                    }
                    if (string.equals("err_pwd_format")) {
                        RegistActivity.showMessage(registActivity, registActivity.getString(R.string.err_pwd_format));
                    }
                }
            } catch (JSONException e) {
                // A malformed body or any missing key ends here, so a half-processed success also
                // re-enables the button.
                e.printStackTrace();
                registActivity.registerButton.setEnabled(true);
            }
        }
    }
}
