/*
 * Error callback for the username request; failures are dropped and the label keeps its text.
 */
package account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UsernameErrorListener implements Response.ErrorListener {
    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
