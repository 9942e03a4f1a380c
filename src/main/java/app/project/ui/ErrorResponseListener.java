/*
 * Volley error listener that, for any error, calls PomodoroHelper's resetValidTimestamp, the same
 * call VersionResponseListener makes after a response.
 */
package app.project.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.support.PomodoroHelper;

public final class ErrorResponseListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null) {
            String errorMessage = error.getMessage();
        }
        PomodoroHelper.getInstance().resetValidTimestamp();
    }
}
