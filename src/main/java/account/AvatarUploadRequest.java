/*
 * Builds the avatar upload POST. The session cookie goes in the headers, and the portrait string
 * and the sync client id go in the form parameters. The reply body is decoded for
 * AvatarTimestampResponseListener, and each reply's headers are handed to the session before that
 * body is returned.
 */
package account;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.UserSession;
import app.sync.SyncManager2;
import util.StringUtils;

public final class AvatarUploadRequest extends StringRequest {
   public final String portrait;

   public AvatarUploadRequest(String url, AvatarTimestampResponseListener listener, AvatarUploadErrorListener errorListener, String portrait) {
      // Method 1 is Volley's POST, so the map from getParams is sent as the form-encoded body.
      super(1, url, listener, errorListener);
      this.portrait = portrait;
   }

   @Override
   public final Map getHeaders() {
      HashMap headers = new HashMap();
      String key = "Cookie";
      UserSession session = UserSession.getInstance();
      String cookie = session.getCookie();
      headers.put(key, cookie);
      UserSession.getInstance().getCookie();
      return headers;
   }

   @Override
   public final Map getParams() {
      HashMap params = new HashMap();
      params.put("portrait", this.portrait);
      // clientId is read from the sync manager's singleton each time getParams runs, not when the
      // request is built.
      params.put("clientId", SyncManager2.instance.clientId);
      params.toString();
      return params;
   }

   @Override
   public final Response parseNetworkResponse(NetworkResponse response) {
      Response result;
      try {
         Objects.toString(response.allHeaders);
         UserSession session = UserSession.getInstance();
         // Headers are saved before decoding, so they are stored even if decoding fails.
         session.saveResponseHeaders(response.allHeaders);
         String body = new String(response.data, "UTF-8");
         Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
         // The cache entry is built from the reply's own cache headers.
         result = Response.success(body, entry);
      } catch (UnsupportedEncodingException e) {
         result = StringUtils.errorResponse(e);
      }

      return result;
   }
}
