/*
 * Handles a Volley request failure by reading the error's message, with no other action.
 */
package app.support;

import com.android.volley.VolleyError;

public final class LoggingErrorListener2 implements com.android.volley.Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
    }
}
