/*
 * OkHttp callback for a sync upload: when the server answers with status 0, it stores the focus
 * time and power value that were sent as the last synced figures. Failures and unreadable replies
 * leave the stored figures unchanged.
 */
package app.support;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.UserSession;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SyncResultCallback implements Callback {
    public final float focusTime;
    public final int powerValue;

    public SyncResultCallback(int powerValue, float focusTime) {
        this.focusTime = focusTime;
        this.powerValue = powerValue;
    }

    @Override
    public final void onResponse(Call call, Response result) throws IOException {
        // Reading the body can throw IOException, which leaves this method before anything is
        // stored.
        String readString = result.body().string();
        try {
            JSONObject j = new JSONObject(readString);
            // Any status other than 0 stores nothing.
            if (j.getInt("status") == 0) {
                UserSession session = UserSession.getInstance();
                float focus = focusTime;
                ((PrefixedEditor) session.editor).putFloat("LastSyncAllFocusTime", focus);
                ((PrefixedEditor) session.editor).apply();
                UserSession s = UserSession.getInstance();
                int p = powerValue;
                ((PrefixedEditor) s.editor).putInt("LastSyncPowerValue", p);
                ((PrefixedEditor) s.editor).apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Network failures are dropped without retry.
        e.getMessage();
    }
}
