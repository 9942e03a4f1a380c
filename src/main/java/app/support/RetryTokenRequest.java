/*
 * Volley string request that sends the session cookie as a header and the stored retry token and
 * product id as form parameters, then saves the response headers to the session before returning
 * the body as UTF-8 text.
 */
package app.support;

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

public final class RetryTokenRequest extends StringRequest {
    public RetryTokenRequest(int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override  // com.android.volley.Request
    public final Map getHeaders() {
        // A new map is built on each call, so the cookie sent reflects the session at the time
        // Volley asks for headers.
        Map headers = new HashMap();
        headers.put("Cookie", UserSession.getInstance().getCookie());
        UserSession.getInstance().getCookie();
        return headers;
    }

    @Override  // com.android.volley.Request
    public final Map getParams() {
        Map params = new HashMap();
        // Missing preferences fall back to empty strings, so both parameters are always present in
        // the form body.
        params.put("token", ((Preferences) UserSession.getInstance().preferences).getString("RetryToken", ""));
        params.put("productId", ((Preferences) UserSession.getInstance().preferences).getString("RetrySku", ""));
        return params;
    }

    @Override  // com.android.volley.toolbox.StringRequest
    public final Response parseNetworkResponse(NetworkResponse response) {
        try {
            Objects.toString(response.allHeaders);
            // Headers are saved before the body is decoded, so they are kept even when decoding
            // fails; cache metadata comes from HttpHeaderParser.
            UserSession.getInstance().saveResponseHeaders(response.allHeaders);
            return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
        }
        catch(UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch only converts the checked exception into
            // an error response.
            return StringUtils.errorResponse(e);
        }
    }
}
