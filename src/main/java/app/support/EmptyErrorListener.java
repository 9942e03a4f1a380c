/*
 * Volley error listener that ignores failures, so a failed request has no visible effect.
 */
package app.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 空错误回调，忽略 Volley 请求失败。
 */
public final class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
