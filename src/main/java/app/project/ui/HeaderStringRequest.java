/*
 * Volley StringRequest that passes every response's full header list to
 * UserSession.saveResponseHeaders before decoding the body. The body is always decoded as UTF-8,
 * whatever charset the headers name, and the cache entry comes from
 * HttpHeaderParser.parseCacheHeaders.
 */
package app.project.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import app.UserSession;
import util.StringUtils;

public final class HeaderStringRequest
        extends StringRequest {
    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        try {
            Objects.toString(response.allHeaders);

            UserSession session = UserSession.getInstance();

            // Headers are saved before decoding, so they are kept even when decoding fails.
            session.saveResponseHeaders(response.allHeaders);

            return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is reached only in theory; it
            // returns StringUtils.errorResponse for the exception.
            return StringUtils.errorResponse(e);
        }
    }

    public HeaderStringRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
