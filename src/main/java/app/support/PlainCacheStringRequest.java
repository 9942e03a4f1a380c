/*
 * Volley string request that saves each response's headers in UserSession, then delivers the body
 * as a UTF-8 string with a cache entry built from the response headers.
 */
package app.support;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

import app.UserSession;
import util.StringUtils;

public final class PlainCacheStringRequest extends StringRequest {
    public PlainCacheStringRequest(int i, String str, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        String parsed;
        try {
            // Headers are saved before decoding, so they are kept even when decoding fails.
            UserSession.getInstance().saveResponseHeaders(networkResponse.allHeaders);
            parsed = new String(networkResponse.data, "UTF-8");

            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            // A decoding failure is turned into an error response for the error listener.
            return StringUtils.errorResponse(e);
        }
    }
}
