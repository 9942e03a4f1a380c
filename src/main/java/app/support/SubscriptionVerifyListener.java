/*
 * Handles a subscription verification response: on a JSON status of 0 it stores expiredDate as the
 * valid timestamp, refreshes the session and clears the retry token; other statuses and a null
 * response change nothing.
 */
package app.support;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.UserSession;

public final class SubscriptionVerifyListener implements Response.Listener {
    @Override
    public final void onResponse(Object response) {
        String s = (String)response;
        if(s != null) {
            try {
                JSONObject json = new JSONObject(s);
                // getInt and getLong throw JSONException for a missing or non-numeric key, which
                // skips every update that follows.
                if(json.getInt("status") == 0) {
                    UserSession session = UserSession.getInstance();
                    long expiredDate = json.getLong("expiredDate");
                    ((PrefixedEditor)session.editor).putLong("ValidTimeStamp", expiredDate);
                    ((PrefixedEditor)session.editor).apply();
                    UserSession.getInstance().refresh();
                    UserSession.getInstance().setRetryToken("");
                    UserSession retrySession = UserSession.getInstance();
                    ((PrefixedEditor)retrySession.editor).putString("RetryToken", "");
                    ((PrefixedEditor)retrySession.editor).apply();
                }
            }
            catch(JSONException e) {
                // Malformed or incomplete JSON is only printed, and the session is left as it was.
                e.printStackTrace();
            }
        }
    }
}
