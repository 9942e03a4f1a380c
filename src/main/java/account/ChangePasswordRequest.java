/*
 * Carries a password change to the server as a POST. The session cookie is the only header, and
 * the old, new and confirmation values become form fields. The reply body is decoded to a string
 * for ChangePasswordResponseListener, and each reply's headers are passed to the session before
 * that body is returned.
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
import util.StringUtils;

public final class ChangePasswordRequest extends StringRequest {
   public final String oldPassword;
   public final String newPassword;
   public final String confirmPassword;

   public ChangePasswordRequest(String url, ChangePasswordResponseListener listener, ChangePasswordErrorListener errorListener, String oldPassword, String newPassword, String confirmPassword) {
      // Method 1 is Volley's POST, so the three fields travel in the request body.
      super(1, url, listener, errorListener);
      this.oldPassword = oldPassword;
      this.newPassword = newPassword;
      this.confirmPassword = confirmPassword;
   }

   @Override
   public final Map getHeaders() {
      HashMap params = new HashMap();
      String key = "Cookie";
      UserSession session = UserSession.getInstance();
      String cookie = session.getCookie();
      params.put(key, cookie);
      UserSession.getInstance().getCookie();
      return params;
   }

   @Override
   public final Map getParams() {
      HashMap params = new HashMap();
      // The field names are oldPwd, newPwd and confirmPwd, and the values are the trimmed strings
      // the click listener checked.
      params.put("oldPwd", this.oldPassword);
      params.put("newPwd", this.newPassword);
      params.put("confirmPwd", this.confirmPassword);
      params.toString();
      return params;
   }

   @Override
   public final Response parseNetworkResponse(NetworkResponse response) {
      Response result;
      try {
         Objects.toString(response.allHeaders);
         UserSession session = UserSession.getInstance();
         session.saveResponseHeaders(response.allHeaders);
         // The body is read as UTF-8 whatever charset the reply declares.
         String body = new String(response.data, "UTF-8");
         Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
         result = Response.success(body, entry);
      } catch (UnsupportedEncodingException e) {
         result = StringUtils.errorResponse(e);
      }

      return result;
   }
}
