/*
 * Volley error listener with no visible effect; a non-null error's message is read and discarded.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class QuietErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        if (error != null) {
            error.getMessage();
        }
    }
}
