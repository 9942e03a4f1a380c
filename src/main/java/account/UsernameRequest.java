/*
 * Volley POST request that sends the new username and this client's sync id as form parameters,
 * with the session cookie as a header. When the reply arrives it saves the response headers in the
 * session, decodes the body as UTF-8 and passes the string on. It also parses the cache headers.
 */
package account;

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

public final class UsernameRequest extends StringRequest {
    public final String username;

    public UsernameRequest(String url, UsernameChangeListener usernameChangeListener, UsernameErrorListener usernameErrorListener, String username) {
        // Method 1 is Volley's POST, so the parameters from getParams are sent form-encoded in the
        // body.
        super(1, url, usernameChangeListener, usernameErrorListener);
        this.username = username;
    }

    @Override // com.android.volley.Request
    public final Map<String, String> getHeaders() {
        HashMap map = new HashMap();
        // The cookie comes from the session on each call, so it matches the session's state when
        // Volley builds the request.
        map.put("Cookie", UserSession.getInstance().getCookie());
        UserSession.getInstance().getCookie();
        return map;
    }

    @Override // com.android.volley.toolbox.StringRequest, com.android.volley.Request
    public final Map<String, String> getParams() {
        HashMap map = new HashMap();
        map.put("username", this.username);
        // clientId is read from the sync manager's shared instance when the parameters are built.
        map.put("clientId", SyncManager2.instance.clientId);
        map.toString();
        return map;
    }

    @Override // com.android.volley.toolbox.StringRequest, com.android.volley.Request
    public final Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            Objects.toString(networkResponse.allHeaders);
            // The headers are saved before the body is decoded. Volley calls this on its network
            // thread, ahead of delivering the result to the listener.
            UserSession.getInstance().saveResponseHeaders(networkResponse.allHeaders);
            // The body is always decoded as UTF-8, and the cache headers come from the same
            // response.
            return Response.success(new String(networkResponse.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            // Only an unsupported charset is caught here, and it becomes an error response for the
            // error listener.
            return StringUtils.errorResponse(e);
        }
    }
}
