/*
 * Receives request failures, reads the message and discards it, so an error has no other effect.
 */
package app.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoggingErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
    }
}
