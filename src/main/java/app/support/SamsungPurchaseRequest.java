/*
 * Sends a stored, unfinished purchase to the server again. The session cookie goes as the "Cookie"
 * header, and the purchase ID and product ID read from preferences go as form parameters. When a
 * response arrives, its headers are stored in the session first, and then the body is decoded as
 * UTF-8 and passed to the listener along with cache entries parsed from the headers. The HTTP
 * method, URL and listeners come from the caller; StartupTask passes method 1 and a
 * PurchaseResponseListener.
 */
package app.support;

import util.StringUtils;
import app.UserSession;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class SamsungPurchaseRequest extends StringRequest {
    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("Cookie", UserSession.getInstance().getCookie());
        UserSession.getInstance().getCookie();
        return hashMap;
    }

    @Override
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        // Both values are read when the request is built into a body, not when it is created. A
        // missing key gives an empty string.
        hashMap.put("purchaseID", ((Preferences) UserSession.getInstance().preferences).getString("RetrySamsungPurchaseID", ""));
        hashMap.put("productId", ((Preferences) UserSession.getInstance().preferences).getString("RetrySku", ""));
        return hashMap;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            Objects.toString(networkResponse.allHeaders);
            // This runs before Response.success, so the session already holds these headers when
            // the listener is called.
            UserSession.getInstance().saveResponseHeaders(networkResponse.allHeaders);
            return Response.success(new String(networkResponse.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            // If the charset cannot be decoded, the request is delivered to the error listener
            // instead of the response listener.
            return StringUtils.errorResponse(e);
        }
    }

    public SamsungPurchaseRequest(int i, String str, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
    }
}
