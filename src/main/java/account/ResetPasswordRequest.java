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

/**
 * Authenticated POST that sends the current session identity plus a password, with a "reset" flag
 * parameter.
 */
public final class ResetPasswordRequest extends StringRequest {


    /** The password sent to the server as a POST parameter. */
    public final String password;

    /**
     * Construct the request object.
     *
     * @param url      URL of the request to make
     * @param listener A {@link VerifyPasswordResponseListener} object to notify of a result
     * @param errorListener A {@link GenericErrorListener} object to notify if an error occurs.
     * @param password The password that the user has entered
     */
    public ResetPasswordRequest(String url, VerifyPasswordResponseListener listener,
                                GenericErrorListener errorListener, String password) {

        super(Method.POST, url, listener, errorListener);
        this.password = password;
    }

    /**
     * The session cookie is sent on every call so the server ties the request to the logged-in
     * account.
     */
    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Cookie", UserSession.getInstance().getCookie());

        UserSession.getInstance().getCookie();
        return params;
    }

    /** Returns the POST data that should be sent to the server. */
    @Override
    public final Map<String, String> getParams() {
        // Values come from the session at send time, not at construction, so a session change in
        // between is reflected.
        Map<String, String> params = new HashMap<String, String>();

        params.put("acct", UserSession.getInstance().getAccount());
        params.put("uid", UserSession.getInstance().getUserId());
        params.put("pid", UserSession.getInstance().getPid());
        // The key is what matters here; its value is always empty.
        params.put("reset", "");
        params.put("password", password);
        SyncManager2 syncManager = SyncManager2.instance;
        String clientId = syncManager.clientId;

        params.put("clientId", clientId);

        params.toString();

        return params;
    }

    /**
     * Response headers are saved before decoding so a refreshed cookie is stored even when the
     * body then fails.
     */
    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            Objects.toString(response.allHeaders);

            UserSession.getInstance().saveResponseHeaders(response.allHeaders);

            // The body is decoded as UTF-8; this charset is always present on Java, so the catch
            // only exists to satisfy the checked exception.
            String jsonString = new String(response.data, "UTF-8");
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return StringUtils.errorResponse(e);
        }
    }
}
