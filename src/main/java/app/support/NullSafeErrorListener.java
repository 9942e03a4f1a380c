/*
 * Receives request failures and reads the message of a non-null error, then discards it; a null
 * error is skipped entirely.
 */
package app.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NullSafeErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (volleyError != null) {
            volleyError.getMessage();
        }
    }

    public NullSafeErrorListener() {
    }
}
