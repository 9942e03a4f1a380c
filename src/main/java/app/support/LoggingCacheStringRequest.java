/*
 * Volley string request that hands every response's headers to UserSession before decoding the
 * body as UTF-8. The body is then cached according to its HTTP cache headers.
 */
package app.support;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

import app.UserSession;
import util.StringUtils;

public final class LoggingCacheStringRequest extends StringRequest {
    public LoggingCacheStringRequest(int i, String str, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        String parsed;
        try {
            String.valueOf(networkResponse.allHeaders);
            UserSession.getInstance().saveResponseHeaders(networkResponse.allHeaders);
            // The body is always decoded as UTF-8, whatever charset the Content-Type header names.
            parsed = new String(networkResponse.data, "UTF-8");
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkResponse));

        } catch (UnsupportedEncodingException e) {
            // The exception becomes an error response, so the request's error listener runs
            // instead of its success listener.
            return StringUtils.errorResponse(e);
        }
    }
}
