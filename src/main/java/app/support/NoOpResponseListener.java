/*
 * Volley success listener that discards the response body.
 */
package app.support;

import com.android.volley.Response;

/**
 * 忽略服务器响应体的空回调。
 */
public final class NoOpResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
    }
}
