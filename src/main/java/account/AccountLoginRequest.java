/*
 * A Volley string request whose parts Volley calls in turn: getHeaders and getParams when the
 * request is sent, parseNetworkResponse on its worker thread when the reply arrives, and then the
 * listener passed to the constructor with the decoded body.
 */
package account;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.io.UnsupportedEncodingException;

import app.UserSession;
import app.sync.SyncManager2;
import util.StringUtils;

/**
 * POST to v63/user with an account and its password: registers the account, or, sent with the
 * session cookie of a signed-in user, binds the new account to that user. The reply's cookies
 * become the session.
 */
public final class AccountLoginRequest extends StringRequest {
    public final String password;
    public final String account;

    public AccountLoginRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String password, String account) {
        super(Method.POST, url, listener, errorListener);
        this.password = password;
        this.account = account;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // The cookie is read from the shared session when Volley sends the request, not when the
        // request is built, so a sign-in finished in between is included.
        headers.put("Cookie", UserSession.getInstance().getCookie());
        return headers;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", this.account);
        params.put("password", this.password);
        params.put("client", "android");
        // SyncManager2.instance must exist by the time the request is sent; its clientId goes out
        // with the account.
        params.put("clientId", SyncManager2.instance.clientId);
        return params;
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Headers are stored before the body is read, for every reply that reaches this
            // method, whatever status its JSON later reports.
            UserSession.getInstance().saveResponseHeaders(response.allHeaders);
            // The body is decoded as UTF-8; that charset is always present in Java, so the catch
            // below only satisfies the String constructor's declared exception.
            return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return StringUtils.errorResponse(e);
        }
    }
}
