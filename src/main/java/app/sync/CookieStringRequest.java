/*
 * Volley string request whose outgoing headers carry the cookie read from UserSession at send
 * time. Its response side passes every response header to UserSession, then decodes the body as
 * UTF-8 and attaches the cache entry that HttpHeaderParser derives from the response.
 */
package app.sync;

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

/**
 * StringRequest variant that sends the stored cookie with each request and hands the response
 * headers to the user session.
 */
public final class CookieStringRequest extends StringRequest {

    public CookieStringRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public final Map getHeaders() {
        // A new map is built on each call and holds only the Cookie header, so any headers from
        // the base request are not included.
        HashMap headers = new HashMap();
        headers.put("Cookie", UserSession.getInstance().getCookie());
        SyncManager2 syncManager2 = SyncManager2.instance;
        UserSession.getInstance().getCookie();
        return headers;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        try {
            SyncManager2 syncManager2 = SyncManager2.instance;
            Objects.toString(response.allHeaders);
            // Headers are saved before the body is decoded, so they are stored even when decoding
            // fails.
            UserSession.getInstance().saveResponseHeaders(response.allHeaders);
            // Java always supports the UTF-8 charset name; if the decode throws
            // UnsupportedEncodingException, the error response built by StringUtils is returned
            // instead.
            return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return StringUtils.errorResponse(e);
        }
    }
}
