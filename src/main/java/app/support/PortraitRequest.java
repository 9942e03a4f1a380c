/*
 * Volley POST request that uploads an avatar string. It sends the session cookie as a header,
 * posts portrait and the sync client id as form parameters, stores the response headers in the
 * session, and decodes the body as UTF-8 for AvatarResponseListener.
 */
package app.support;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import app.sync.SyncManager2;
import app.UserSession;
import util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 头像上传 POST 请求：参数 portrait + clientId，解析成功回 String。
 */
public final class PortraitRequest extends StringRequest {
    public final String portrait;

    public PortraitRequest(String str, AvatarResponseListener listener, EmptyErrorListener errorListener, String portrait) {
        // Method 1 is Volley's POST, so the map from getParams is sent form-encoded as the body.
        super(1, str, listener, errorListener);
        this.portrait = portrait;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("Cookie", UserSession.getInstance().getCookie());
        UserSession.getInstance().getCookie();
        return hashMap;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("portrait", this.portrait);
        hashMap.put("clientId", SyncManager2.instance.clientId);
        hashMap.toString();
        return hashMap;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            Objects.toString(networkResponse.allHeaders);
            // Response headers are handed to the session before the body is decoded.
            UserSession.getInstance().saveResponseHeaders(networkResponse.allHeaders);
            return Response.success(new String(networkResponse.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected in practice; it returns
            // an error response built by StringUtils.
            return StringUtils.errorResponse(e);
        }
    }
}
