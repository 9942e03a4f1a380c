/*
 * Handles the server's reply to an avatar upload. The JSON body is parsed, and the avatar
 * timestamp is saved to the session's preferences only when the status is 0 and the body carries
 * that key.
 */
package account;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.UserSession;
import app.support.PrefixedEditor;

public final class AvatarTimestampResponseListener implements Response.Listener {
   @Override
   public final void onResponse(Object response) {
      // A null body is ignored. A body without "status" throws JSONException, which is only
      // printed.
      String body = (String) response;
      if(body != null) {
         try {
            JSONObject object = new JSONObject(body);
            int status = object.getInt("status");
            if(status == 0) {
               String key = "avatarTimestamp";
               if(object.has(key)) {
                  UserSession session = UserSession.getInstance();
                  // The value is read from "avatarTimestamp" but written under "AvatarTimeStamp",
                  // so readers of the saved value must use the second spelling.
                  long timestamp = object.getLong(key);
                  ((PrefixedEditor) session.editor).putLong("AvatarTimeStamp", timestamp);
                  ((PrefixedEditor) session.editor).apply();
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
   }
}
