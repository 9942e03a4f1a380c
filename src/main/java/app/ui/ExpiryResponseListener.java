/*
 * Handles a Volley string response holding a JSON object: when status is 0, it stores expiredDate
 * as the ValidTimeStamp preference, applies it, then refreshes the activity.
 */
package app.ui;

import com.android.volley.Response;
import com.dallevia.settings.UpgradeActivity2;

import org.json.JSONException;
import org.json.JSONObject;

import app.UserSession;
import core.PreferenceEditor;

public final class ExpiryResponseListener implements Response.Listener {

    public final UpgradeActivity2 activity;

    public ExpiryResponseListener(UpgradeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String string = (String) response;
        // A null response, any non-zero status, or a JSON error such as a missing key leaves both
        // stored state and the activity untouched; parse errors are only printed.
        if (string != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(string);
                int status = jsonObject.getInt("status");
                switch (status) {
                    case 0:
                        UserSession session = UserSession.getInstance();
                        long expired = jsonObject.getLong("expiredDate");
                        ((PreferenceEditor) session.editor).putLong("ValidTimeStamp", expired);
                        ((PreferenceEditor) session.editor).apply();
                        this.activity.refreshStatus();
                        return;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
