/*
 * Volley success listener that stores server properties from a JSON response through UserSession's
 * editor. The "version" string is saved as VersionName, the whole object as Properties and the
 * "timestamp" long as ServerTimeStamp, with an apply after each. It then calls PomodoroHelper's
 * resetValidTimestamp, even for a null or unparsable response.
 */
package app.project.ui;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.UserSession;
import app.support.PomodoroHelper;
import app.support.PrefixedEditor;

public final class VersionResponseListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        if (response != null) {
            try {
                JSONObject properties = new JSONObject(response);
                UserSession session = UserSession.getInstance();
                // Keys are read one at a time. A missing "version" therefore stores nothing, while
                // a missing "timestamp" throws after VersionName and Properties are already
                // applied.
                String version = properties.getString("version");
                ((PrefixedEditor) session.editor).putString("VersionName", version);
                ((PrefixedEditor) session.editor).apply();
                UserSession session1 = UserSession.getInstance();
                // Properties holds the parsed object serialised again, not the raw response text.
                String propertiesText = properties.toString();
                ((PrefixedEditor) session1.editor).putString("Properties", propertiesText);
                ((PrefixedEditor) session1.editor).apply();
                UserSession session2 = UserSession.getInstance();
                long timestamp = properties.getLong("timestamp");
                ((PrefixedEditor) session2.editor).putLong("ServerTimeStamp", timestamp);
                ((PrefixedEditor) session2.editor).apply();
                String properties2 = properties.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        PomodoroHelper.getInstance().resetValidTimestamp();
    }
}
