package account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network errors of the account change are ignored; the dialog stays open for a retry.
 */
public final class AccountErrorListener implements Response.ErrorListener {
    /**
     * No message is shown, and no view or button is changed.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
