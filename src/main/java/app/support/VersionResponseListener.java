/*
 * Volley success callback that saves a server JSON reply. Its version field goes to the
 * VersionName preference, and the whole object, re-serialized, goes to Properties. A null body is
 * ignored.
 */
package app.support;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.UserSession;

public final class VersionResponseListener implements Response.Listener<String> {
    @Override
    public final void onResponse(String data) {
        if (data != null) {
            try {
                JSONObject json = new JSONObject(data);
                final UserSession session = UserSession.getInstance();
                // A missing version field throws JSONException here, so neither preference is
                // written for that reply.
                final String version = json.getString("version");
                ((PrefixedEditor) session.editor).putString("VersionName", version);
                ((PrefixedEditor) session.editor).apply();
                final UserSession propertiesSession = UserSession.getInstance();
                final String properties = json.toString();
                ((PrefixedEditor) propertiesSession.editor).putString("Properties", properties);
                ((PrefixedEditor) propertiesSession.editor).apply();
                json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
