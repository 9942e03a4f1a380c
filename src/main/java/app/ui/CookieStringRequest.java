/*
 * Builds Volley string requests that carry the session cookie out and bring response headers back
 * into the same session. getHeaders reads the cookie from the UserSession singleton each time
 * headers are requested. parseNetworkResponse stores the response headers there and then decodes
 * the body as UTF-8. As a result, cookies captured from one response reach later requests.
 */
package app.ui;

import app.UserSession;
import util.StringUtils;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.dallevia.settings.UpgradeActivity2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class CookieStringRequest extends StringRequest {

    public CookieStringRequest(int method, String url, Response.Listener<String> listener,
                        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A new map is built on each call, so the cookie sent is the one current when Volley asks
        // for headers, not the one present at construction.
        Map<String, String> headers = new HashMap<>();
        String cookie = UserSession.getInstance().getCookie();
        headers.put("Cookie", cookie);

        int upgradeVersion = UpgradeActivity2.REQUEST_CODE;
        String test = UserSession.getInstance().getCookie();

        return headers;
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Headers are saved before decoding, so the session keeps them even if decoding the
            // body fails below.
            UserSession.getInstance().saveResponseHeaders(response.allHeaders);
            String responseData = new String(response.data, "UTF-8");

            // Cache metadata is parsed from the same response headers, so Volley's cache follows
            // the server's cache directives.
            return Response.success(responseData, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it does, the caller gets an error response instead of an exception.
            return StringUtils.errorResponse(e);
        }

    }
}
