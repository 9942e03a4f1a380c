/*
 * Volley error callback that swallows the error; no retry, log or user feedback follows.
 */
package app.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LogErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        if (error != null){
            error.getMessage();
        }
    }
}
