/*
 * Handles the avatar upload response: when the JSON body has status 0 and carries avatarTimestamp,
 * that timestamp is stored under the AvatarTimeStamp preference through the session's editor. A
 * null body is ignored; malformed JSON or a missing or non-numeric status is caught and only
 * printed.
 */
package app.support;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.UserSession;

/**
 * 上传头像请求的成功回调。返回 status==0 且含 avatarTimestamp 时保存到本地。
 */
public final class AvatarResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        if (response == null) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (jSONObject.getInt("status") == 0 && jSONObject.has("avatarTimestamp")) {
                UserSession session = UserSession.getInstance();
                long avatarTimestamp = jSONObject.getLong("avatarTimestamp");
                ((PrefixedEditor) session.editor).putLong("AvatarTimeStamp", avatarTimestamp);
                ((PrefixedEditor) session.editor).apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
