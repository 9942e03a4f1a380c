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
 * Authenticated POST that sends the session identity and password with a "cancellation" flag.
 */
public final class CancelAccountRequest extends StringRequest {

    /** The password sent to the server as a POST parameter. */
    public final String password;

    /**
     * Construct the request object.
     *
     * @param url      URL of the request to make
     * @param listener A {@link CancelAccountResponseListener} object to notify of a result
     * @param errorListener A {@link NoOpErrorListener} object to notify if an error occurs.
     * @param password The password that the user has entered
     */
    public CancelAccountRequest(String url, CancelAccountResponseListener listener,
                                NoOpErrorListener errorListener, String password) {

        super(Method.POST, url, listener, errorListener);
        this.password = password;
    }

    /**
     * The session cookie authenticates this call.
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
        // Session values are read when Volley builds the body, not when the request is created.
        Map<String, String> params = new HashMap<String, String>();

        params.put("acct", UserSession.getInstance().getAccount());
        params.put("uid", UserSession.getInstance().getUserId());
        params.put("pid", UserSession.getInstance().getPid());
        // Only the key is meaningful; its value is always empty.
        params.put("cancellation", "");
        params.put("password", password);
        SyncManager2 syncManager = SyncManager2.instance;
        String clientId = syncManager.clientId;

        params.put("clientId", clientId);

        params.toString();

        return params;
    }

    /**
     * Headers are saved first so a new cookie is kept even if decoding fails.
     */
    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            Objects.toString(response.allHeaders);

            UserSession.getInstance().saveResponseHeaders(response.allHeaders);

            // UTF-8 is always supported on Java, so the catch never runs in practice.
            String jsonString = new String(response.data, "UTF-8");
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return StringUtils.errorResponse(e);
        }
    }
}
