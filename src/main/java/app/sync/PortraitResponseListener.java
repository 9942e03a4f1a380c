/*
 * Parses a string response as JSON and stores its portrait in UserSession when status is 0. It
 * then posts a ProjectActionTask with code 3 to the project activity's UI thread, whatever the
 * status.
 */
package app.sync;

import com.android.volley.Response;
import com.dallevia.project.ProjectActivity;

import app.UserSession;
import app.support.AppState;
import app.project.ui.ProjectActionTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class PortraitResponseListener implements Response.Listener {

    public PortraitResponseListener() {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        String str = (String) response;
        // A null response does nothing.
        if (str != null) {
            SyncManager2 syncManager2 = SyncManager2.instance;
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.getInt("status") == 0) {
                    UserSession.getInstance().setPortrait(jSONObject.getString("portrait"));
                }
                // A missing status or portrait key throws JSONException and skips this post; a
                // null AppState.projectActivity would throw NullPointerException here.
                ProjectActivity activity = AppState.projectActivity;
                // The Thread is used only as a Runnable: runOnUiThread calls its run method, which
                // runs the ProjectActionTask on the UI thread without starting a new thread.
                activity.runOnUiThread(new Thread(new ProjectActionTask(activity, 3)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
