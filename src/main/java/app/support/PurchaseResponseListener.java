/*
 * Handles the body of the pending-purchase retry that StartupTask sends. When the server's JSON
 * status is 0, it saves the returned expiry as "ValidTimeStamp", refreshes the session and clears
 * both stored retry values. Any other status leaves everything unchanged, so the retry is sent
 * again on a later launch.
 */
package app.support;

import app.UserSession;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseResponseListener implements Response.Listener {
    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);
                // Only status 0 counts as success. If the status or expiredDate field is missing,
                // getInt or getLong throws JSONException, which is caught below, and nothing is
                // saved.
                if (json.getInt("status") == 0) {
                    UserSession session = UserSession.getInstance();
                    ((PrefixedEditor) session.editor).putLong("ValidTimeStamp", json.getLong("expiredDate"));
                    ((PrefixedEditor) session.editor).apply();
                    UserSession.getInstance().refresh();
                    // Clearing the SKU and the stored purchase ID stops StartupTask from sending
                    // this retry again, because it only sends it while the stored purchase ID is
                    // not empty.
                    UserSession.getInstance().setRetrySku("");
                    UserSession session2 = UserSession.getInstance();
                    ((PrefixedEditor) session2.editor).putString("RetrySamsungPurchaseID", "");
                    ((PrefixedEditor) session2.editor).apply();
                }
            } catch (JSONException e) {
                // A malformed body is printed and then ignored, so the retry values stay set.
                e.printStackTrace();
            }
        }
    }

    public PurchaseResponseListener() {
    }
}
