/*
 * Sends a POST with the session cookie as its only header, carrying the caller's old password plus
 * a freshly generated new password in both newPwd and confirmPwd. The reply headers go to the
 * session, and the UTF-8 body is handed to DeleteAccountResponseListener.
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
import java.util.UUID;

import app.UserSession;
import util.StringUtils;

/**
 * Sends a POST that sets the password to a random value that no one is told; only the old password
 * comes from the caller.
 */
public final class ResetToDefaultPasswordRequest extends StringRequest {
   public final String oldPassword;

   public ResetToDefaultPasswordRequest(String url, DeleteAccountResponseListener listener, ResetPasswordErrorListener2 errorListener, String oldPassword) {
      super(1, url, listener, errorListener);
      this.oldPassword = oldPassword;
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
      params.put("oldPwd", this.oldPassword);
      // A UUID string is 36 characters, and removing its four hyphens leaves 32 hex digits.
      // substring(0, 18) keeps the first 18, the top of the 6 to 18 range the change-password form
      // accepts. A new value is generated on every call to getParams.
      String newPassword = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
      params.put("newPwd", newPassword);
      // The same string goes into both fields, so they always agree.
      params.put("confirmPwd", newPassword);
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
         String body = new String(response.data, "UTF-8");
         Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
         result = Response.success(body, entry);
      } catch (UnsupportedEncodingException e) {
         result = StringUtils.errorResponse(e);
      }

      return result;
   }
}
