/*
 * Performs a plain string request. Every response's headers are stored in the session before the
 * body is decoded as UTF-8 and returned with cache entries built by HttpHeaderParser. Headers,
 * parameters, method and listeners all come from the base request and the constructor.
 */
package app.support;

import util.StringUtils;
import app.UserSession;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

public final class StringResponseRequest extends StringRequest {
    public StringResponseRequest(int i, String str, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            Objects.toString(networkResponse.allHeaders);
            UserSession.getInstance().saveResponseHeaders(networkResponse.allHeaders);
            // The headers are saved before success is returned, so the listener sees the session
            // as updated by this response.
            return Response.success(new String(networkResponse.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            return StringUtils.errorResponse(e);
        }
    }
}
