/*
 * Volley error listener that ignores a null error and otherwise only reads the error message,
 * discarding it.
 */
package app.sync;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogListener implements Response.ErrorListener {

    public ErrorLogListener() {
        super();
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (volleyError != null) {
            SyncManager2 syncManager2 = SyncManager2.instance;
            volleyError.getMessage();
        }
    }
}
